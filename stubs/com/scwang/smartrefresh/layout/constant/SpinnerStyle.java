package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how a footer moves with the content. The
 * stand-in layout moves its footer with the content (Translate).
 */
public enum SpinnerStyle {
    /**
     * Only Translate here; the library also has Scale, FixedBehind and FixedFront.
     */
    Translate
}

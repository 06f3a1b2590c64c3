package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshKernel: what a footer may ask of the layout that
 * holds it.
 */
public interface RefreshKernel {

    /**
     * Asks the layout to fill the area the footer uncovers with this colour.
     */
    RefreshKernel requestDrawBackgoundForFooter(int backgroundColor);
}

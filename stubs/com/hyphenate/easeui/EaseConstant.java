// Stand-in for EaseUI's EaseConstant: the message attribute keys of EaseUI's own messages.
package com.hyphenate.easeui;

public class EaseConstant {

    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
}

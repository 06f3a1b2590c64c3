// Stand-in for the Hyphenate chat SDK's EMError: the error codes the stand-in reports (its own
// numbering; no server sends any).
package com.hyphenate;

public class EMError {

    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    /**
     * From here on the values differ from the SDK's.
     */
    public static final int INVALID_USER_NAME = 2;
    public static final int INVALID_PASSWORD = 3;
    public static final int USER_NOT_LOGIN = 4;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 5;
    public static final int USER_REMOVED = 6;
    public static final int GROUP_INVALID_ID = 7;
    public static final int GROUP_PERMISSION_DENIED = 8;
    public static final int CHATROOM_INVALID_ID = 9;
    public static final int CALL_SERVICE_NOT_READY = 10;
    public static final int CALL_NO_ACTIVE_CALL = 11;
    public static final int USER_MUTED = 12;
}

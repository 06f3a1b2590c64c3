/*
 * Checks phone-number strings with whole-string regex matches; null or empty input gives false.
 */
package com.elrevio.coin.commonpart.utils;

import android.text.TextUtils;

/**
 * 手机号码
 */
public class PhoneVerificationUtil {
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        // Accepts an optional 3–4 digit area code and dash before 7–8 digits, as in 010-12345678.
        // It also accepts an 11-digit number that starts with 1 followed by 3, 5, 7 or 8.
        String telRegex = "(^(\\d{3,4}-)?\\d{7,8})$|[1][3578]\\d{9}";  // 电话或者手机号码
        if (mobiles.matches(telRegex))
            return true;
        else
            return false;
    }

    public static boolean isMobile(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        // Accepts only the 11-digit form: 13812345678 passes, and 14612345678 fails on its second
        // digit.
        String telRegex = "[1][3578]\\d{9}";  // 手机号码
        if (mobiles.matches(telRegex))
            return true;
        else
            return false;
    }
}

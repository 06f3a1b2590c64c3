/*
 * Validates Chinese resident ID numbers by shape, province prefix and birth date, and checks the
 * weighted check character on 18-digit numbers. verify picks the rule by matching a pattern, then
 * combines the PROVINCES lookup with isBirthday and getCheckCode. verify is not static, so callers
 * need an instance, which holds no state.
 */
package com.elrevio.coin.commonpart.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 居民身份证号校验（GB 11643）：省份代码、出生日期，18 位的还校验最后一位校验码
 */
public class IDCardUtils {
    /**
     * 省级行政区代码（前两位）
     */
    private static final List<String> PROVINCES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91");
    /**
     * 前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和除以 11 的余数 0-10 对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位（最后一位可为 x/X）或 15 位的身份证号是否有效，e.g. "11010519491231002X" is valid.
     */
    public boolean verify(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and uppercasing first lets " …x " match the same pattern as a capital X.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.matches("\\d{17}[\\dX]")) {
            // The regex already ensures that the first 17 chars are digits, which getCheckCode
            // depends on. Chars 7–14 hold the yyyyMMdd birth date.
            return PROVINCES.contains(id.substring(0, 2))
                    && isBirthday(id.substring(6, 14))
                    && getCheckCode(id) == id.charAt(17);
        }
        if (id.matches("\\d{15}")) {
            // 15 位旧号码的出生年份只有两位，都是 19xx 年
            return PROVINCES.contains(id.substring(0, 2)) && isBirthday("19" + id.substring(6, 12));
        }
        return false;
    }

    /**
     * 由前 17 位算出的校验码
     */
    private char getCheckCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder 0–10 indexes CHECK_CODES directly, e.g. a sum of 189 leaves 189 % 11 = 2,
        // which gives 'X'.
        return CHECK_CODES[sum % 11];
    }

    /**
     * yyyyMMdd 是否是一个真实存在且不晚于今天的日期
     */
    private boolean isBirthday(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing throws on dates such as 19490231 instead of rolling them into March,
        // so those dates fail.
        format.setLenient(false);
        try {
            Date birthday = format.parse(date);
            return !birthday.after(new Date()) && Integer.parseInt(date.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}

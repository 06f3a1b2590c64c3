package com.elrevio.coin.commonpart.utils;

import java.util.Locale;

/**
 * 名字的拼音和首字母，给按字母分组的列表和字母索引条用
 */
public class PinyinUtils {

    /**
     * 汉字转拼音（CharacterParser），e.g. "张三" gives "zhangsan"; null gives "".
     */
    public static String getPinYin(String name) {
        return CharacterParser.getInstance().getSelling(name);
    }

    /**
     * 大写首字母，e.g. "zhangsan" gives "Z"; an empty text or one not starting with a letter gives
     * "#", the last group of the index bar.
     */
    public static String getFirstLetter(String pinyin) {
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        // Locale.US keeps the uppercasing independent of the device language. Only A-Z counts as a
        // letter, so a leading digit, symbol or Chinese character also goes to "#".
        String letter = pinyin.substring(0, 1).toUpperCase(Locale.US);
        return letter.matches("[A-Z]") ? letter : "#";
    }
}

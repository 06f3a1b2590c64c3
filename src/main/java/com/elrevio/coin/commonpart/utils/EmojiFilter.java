/*
 * Treats any char outside a whitelist of text characters as emoji. isEmojiCharacter returns true
 * for chars to keep, so containsEmoji reports on the first rejected char and filterEmoji copies
 * only the accepted ones.
 */
package com.elrevio.coin.commonpart.utils;

public class EmojiFilter {
    /**
     * 检测是否有emoji字符
     *
     * @param source 待检测字符串
     * @return 含有emoji字符则返回true
     */
    public static boolean containsEmoji(String source) {
        if (source == null)
            return false;

        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 过滤emoji 或者 其他非文字类型的字符
     *
     * @param source 待过滤字符串
     * @return 过滤后的字符串
     */
    public static String filterEmoji(String source) {
        // Concatenation turns null into the text "null". Trimming happens only on the no-emoji
        // path, so the filtered result keeps its spaces. For "a" + U+1F600 + "b", both surrogate
        // halves are rejected and "ab" is returned.
        source = source + "";
        if (!containsEmoji(source)) {
            return source.trim();//如果未包含emoji表情
        }

        int len = source.length();
        StringBuilder buf = null;

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }
                buf.append(codePoint);
            }
        }

        if (buf == null) {
            return "";//如果全部都是 emoji表情,则返回空字符串
        } else {
            if (buf.length() == len) {//这里的意义在于尽可能少的toString ,因为会重新生成字符串
                return source;
            } else {
                return buf.toString();
            }
        }
    }

    /**
     * Accepts NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD; surrogate halves 0xD800–0xDFFF, the
     * other control chars, and 0xFFFE–0xFFFF fail.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}

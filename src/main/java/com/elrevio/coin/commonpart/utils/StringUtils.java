/*
 * Static text helpers that keep no state beyond one regex constant. They strip HTML tags, build
 * first-letter pinyin, join lists with commas, cut parts out of URLs and paths, and colour or
 * style parts of TextView text. They also turn duration strings into milliseconds and map integer
 * level codes to display labels. None of the helpers calls another, so each can be used on its
 * own.
 */
package com.elrevio.coin.commonpart.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.elrevio.coin.widget.textcopy.DHAlignTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringUtils {

    //定义HTML标签的正则表达式
    private final static String regEx_html = "<[^>]+>";


    /**
     * Returns jdAddress without its last character when it contains 县, otherwise adString without
     * its last character; for example "某某县" gives "某某". An empty chosen string makes substring(0,
     * -1) throw StringIndexOutOfBoundsException.
     */
    public static String extractLocation(String adString, String jdAddress) {
        if (jdAddress.contains("县")) {
            return jdAddress.substring(0, jdAddress.length() - 1);
        } else  return adString.substring(0, adString.length() - 1);

    }

    /**
     * True only for text that parses within the int range, so "-5" and "+5" pass but "2147483648"
     * fails; null also gives false, because parseInt throws NumberFormatException for it.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }

    }

    public static String subStr(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("http://")) {
            int start;
            int end;
            start = url.lastIndexOf("/") + 1;
            end = url.indexOf("_", start);
            // indexOf gives -1 when no underscore follows the last slash, which is the only way
            // end falls below start.
            if (end < start) {
                return "";
            }
            return url.substring(start, end);
        }
        return "";
    }

    //获得字符串的首字母拼音
    public static String getFirstSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        return pybf.toString().trim();
    }

    /**
     * 设置文本
     */
    public static void setTextV(TextView tv, String content) {
        if (content != null) {
            if (TextUtils.isEmpty(content.trim())) {
                tv.setText("");
            } else {
                tv.setText(content);
            }
        } else {
            tv.setText("");
        }
    }

    /**
     * Removes every run from "<" to the next ">" and then trims; for example "<p>Hi</p>" gives
     * "Hi", and null gives "".
     */
    public static String delHtmlTag(String htmlStr) {
        if (null != htmlStr) {
            Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            Matcher m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签
            return htmlStr.trim();
        }
        return "";
    }


    /**
     * 得到文件类型（后缀名）
     */
    public static String getFileType(String url) {
        return url.substring(url.lastIndexOf("."));
    }


    /**
     * 把ArrayList<String> 转成string，用逗号（,）分割
     */
    public static String getStringarr(ArrayList<String> arrayList) {
        StringBuffer bf = new StringBuffer();
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                bf.append(arrayList.get(i) + ",");
            }
            bf.deleteCharAt(bf.length() - 1);
            return bf.toString();
        }
        return "";
    }


    /**
     * Colours [start, end) with exclusive flags, so text inserted at either edge stays uncoloured;
     * indexes outside the content make setSpan throw.
     */
    public static SpannableString changeTextColor(String content, int start, int end, int color) {
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 设置指定的字符串颜色
     *
     * @param view
     * @param target
     * @param color
     */
    public static void setSpecifiedTextsColor(Object view, int style, String s, String target, int color) {
        List<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(target)) {
            ((TextView) view).setText(s);
            return;
        }

        int len = target.length();
        String rest = s;
        int fStart = 0;
        int indexOf = -1;
        // 依次查找目标字符串在原文中的所有位置
        do {
            // Searching resumes after the end of each match, and fStart maps positions in rest
            // back into s, so matches never overlap; for example s="aaa" with target "aa" marks
            // only index 0. A null s throws inside the try, indexOf stays -1, and the loop ends.
            try {
                indexOf = rest.indexOf(target);
                if (indexOf != -1) {
                    indexOf += fStart;
                    list.add(indexOf);
                    fStart = indexOf + len;
                    rest = s.substring(fStart);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (indexOf != -1);

        SpannableStringBuilder style1 = null;
        if (s != null && s.length() > 0) {
            style1 = new SpannableStringBuilder(s);
            for (int cstart : list) {
                style1.setSpan(new ForegroundColorSpan(color), cstart, cstart + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style1.setSpan(new StyleSpan(style == 0 ? Typeface.NORMAL : style), cstart, cstart + len,
                        style == 0 ? Spannable.SPAN_EXCLUSIVE_EXCLUSIVE : style);
            }

            if (view instanceof DHAlignTextView) {
                ((DHAlignTextView) view).setText(style1);
            } else {
                ((TextView) view).setText(style1);
            }
        } else {
            ((TextView) view).setText(s);
        }
    }


    /**
     * Turns "m:s" or "h:m:s" into milliseconds; for example "3:25" gives 3*60000 + 25*1000 =
     * 205000. Any other number of parts gives 0, and non-numeric parts throw
     * NumberFormatException.
     */
    public static Integer audioPercent(String audioStr) {
        String[] timeParts = audioStr.split(":");
        int max = 0;
        //分:秒 转换成毫秒
        if (timeParts.length == 2) {
            max = Integer.parseInt(timeParts[0]) * 60 * 1000 + Integer.parseInt(timeParts[1]) * 1000;
        }
        //时:分:秒 转换成毫秒
        if (timeParts.length == 3) {
            max = Integer.parseInt(timeParts[0]) * 60 * 60 * 1000 + Integer.parseInt(timeParts[1]) * 60 * 1000
                    + Integer.parseInt(timeParts[2]) * 1000;
        }
        return max;
    }

    /**
     * Turns "3分25秒" into "3:25", the form audioPercent reads.
     */
    public static String audioStr(String audio) {
        return audio.replace("分", ":")
                .replace("秒", "");
    }

    /**
     * Codes 0 to 3 give letter labels in the order D, B, A, C, codes 4 to 10 give named labels,
     * and any other code keeps the default "未知".
     */
    public static String getPaterLevel(int status) {
        String s="未知";
        switch (status) {
            case 0://D1
                s = "D 1";
                break;
            case 1://B1
                s = "B 1";
                break;
            case 2:
                s = "A 1";//A1
                break;
            case 3:
                s = "C 1";//C1
                break;
            case 4:
                s = "天使级";
                break;
            case 5:
                s = "逐梦级";
                break;
            case 6:
                s = "圆梦级";
                break;
            case 7:
                s = "总裁级";
                break;
            case 8:
                s = "战略级";
                break;
            case 9:
                s = "股东级";
                break;
            case 10:
                s = "创始级";
                break;
            default:
                break;
        }
        return s;
    }
}

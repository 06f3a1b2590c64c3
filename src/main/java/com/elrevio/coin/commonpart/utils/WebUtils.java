/*
 * Turns links inside plain text into clickable URLText labels that report the matched address to
 * an IWebCall, and decides whether a WebView loads a link itself or hands it to another app.
 * getUrl leaves the last match in the static fields URL and URLPostion, which every caller shares.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.CenterAlignImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUtils {
    public static String URL;//提取出来的URL
    public static String URLText = "#网页链接";
    public static int URLPostion;//URL再整篇文章中的位置

    /**
     * @return 将URL替换为可点击链接后的文本
     */
    public static SpannableStringBuilder getUrl(String inputUrl,final Context context,final IWebCall call) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String inputUrlCopy = inputUrl;
        if(!inputUrlCopy.contains("http://")&&!inputUrlCopy.contains("https://")){
            spannableStringBuilder.append(inputUrl);
            return spannableStringBuilder;
        }

        Pattern pattern = Pattern.compile("(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*");
        Matcher matcher = pattern.matcher(inputUrl);
        int last = 0;//上一个URL之后的位置
        while (matcher.find()) {
            final String url = matcher.group(0);
            URL = url;
            URLPostion = matcher.start();

            SpannableString span1 = new SpannableString(URLText);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_link);
            drawable.setBounds(0, 0, 30, 30);

            span1.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
            span1.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    //underLine 指定该文本是否含有下划线
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#0097cc"));
                }

                @Override
                public void onClick(View widget) {
                    call.click(url);
                }

            }, 0, URLText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Copies the text between the previous link and this one, skipping the empty gap when
            // two links touch; in the example above this appends see and its space before the
            // label.
            if(URLPostion>last){
                spannableStringBuilder.append(inputUrl.substring(last, URLPostion));
            }
            spannableStringBuilder.append(span1);
            last = matcher.end();

        }
        if(last<inputUrl.length()){
            // The tail is trimmed, so whitespace right after the last link is lost.
            spannableStringBuilder.append(inputUrl.substring(last).trim());
        }
        return spannableStringBuilder;
    }

    public interface IWebCall {
        void click(String url);
    }

    public static boolean isDigit(String data){
        // Uses matches, so the whole string must be ASCII digits: 42 is true, 4a2 and the empty
        // string are false.
        return data.matches("[0-9]{1,}");
    }

    /**
     * Loads url in view when it has the scheme and host of page; any other link goes to an
     * outside app, and nowhere when no app handles it.
     */
    public static void loadSameOrigin(WebView view, String page, String url) {
        Uri from = Uri.parse(page);
        Uri target = Uri.parse(url);
        // The host must match exactly by String.equals and the scheme must match too, so a link
        // differing only in http versus https goes outside; a page with no host sends every url
        // outside.
        if (from.getHost() != null && from.getHost().equals(target.getHost()) && TextUtils.equals(from.getScheme(), target.getScheme())) {
            view.loadUrl(url);
        } else {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}

/*
 * Clickable span for agreement text: tapping it opens Comment_WebActivity with a title and a URL
 * taken from NetAdress. An index of 1 selects the user service agreement, and any other value
 * selects the privacy policy.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elrevio.coin.commonpart.ui.Comment_WebActivity;

public class TextClick extends ClickableSpan {

    private int index;//1：用户服务协议，其他：隐私政策
    private Context context;
    public TextClick(Context context,int index){
        this.context=context;
        this.index=index;
    }

    @Override
    public void onClick(View widget) {
        Intent intent;
        if(index == 1){
            String USER_AGREE = NetAdress.USER_AGREE;
            intent = new Intent(context, Comment_WebActivity.class);
            // The web screen reads these extras under the keys "title" and "url".
            intent.putExtra("title","懂行用户服务协议");
            intent.putExtra("url",USER_AGREE);
            context.startActivity(intent);
        }else{
            String USER_AGREE = NetAdress.USERTLML;
            intent = new Intent(context, Comment_WebActivity.class);
            intent.putExtra("title","懂行隐私政策");
            intent.putExtra("url",USER_AGREE);
            context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        //不使用默认的链接颜色和下划线
    }
}

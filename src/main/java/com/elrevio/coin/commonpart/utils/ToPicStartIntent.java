/*
 * Builds and fires explicit intents: one opens Comment_WebActivity on a resume page with title,
 * id, url and sharing extras, the other opens a caller-given activity class with a meeting id
 * under the key mid.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;

public class ToPicStartIntent {
    public static void startResume(ToPicEntity topicInfo, int chain_id, Context mContext) {
        // With getId() 7 and chain_id 3 the url is ResumeDatils_WebPage followed by 7&uid=3;
        // shareUrl below is the same without the uid part.
        String url = NetAdress.ResumeDatils_WebPage+topicInfo.getId()+"&uid="+chain_id;
        String shareUrl=NetAdress.ResumeDatils_WebPage+topicInfo.getId();
        Intent intent = new Intent(mContext, Comment_WebActivity.class);
        intent.putExtra("title","简历详情");
        intent.putExtra("rid",topicInfo.getId());
        intent.putExtra("url",url);
        intent.putExtra("shareUrl",shareUrl);
        intent.putExtra("isShare",true);
        mContext.startActivity(intent);
    }

    public static void startMettingDetail(Class name, int mid, Activity mContext) {
        Intent it=new Intent();
        it.putExtra("mid",mid);
        it.setClass(mContext, name);
        mContext.startActivity(it);
    }



}

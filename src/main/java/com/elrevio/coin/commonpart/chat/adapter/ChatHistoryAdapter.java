package com.elrevio.coin.commonpart.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.live.entity.ChatHistoryEntity;
import com.elrevio.coin.live.entity.ChatHistoryExtEntity;

/**
 * Search results in a group's chat history: who said it, and the text with the searched keyword
 * tinted; a picture message shows the picture.
 */
public class ChatHistoryAdapter extends CommonAdapter<ChatHistoryEntity> {

    /**
     * Starts empty, so rows drawn before a search show plain text.
     */
    private String keyWord = "";

    public ChatHistoryAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Takes effect on the rows drawn after this call.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ChatHistoryEntity item, int position) {
        // The sender's name and head come from the ext JSON and are cleared when it is empty.
        if (!TextUtils.isEmpty(item.getExt())) {
            ChatHistoryExtEntity extEntity = ParseJson.getPerson(ChatHistoryExtEntity.class, item.getExt());
            if (extEntity != null) {
                helper.setText(R.id.tv_userid, Utils.returnStr(extEntity.getUserName()));
                helper.setCircleImageUrl(R.mipmap.page_bkimage, R.id.iv_userhead, extEntity.getUserLogo());
            }
        } else {
            helper.setText(R.id.tv_userid, "");
            helper.setCircleImageUrl(R.mipmap.page_bkimage, R.id.iv_userhead, "");
        }
        // Runs for picture rows too; there the text view is hidden just below. An empty keyword
        // tints nothing.
        StringUtils.setSpecifiedTextsColor(helper.getView(R.id.tv_chatcontent), 0, Utils.returnStr(item.getMsg()),
                keyWord, ResourceUtils.getColorById(R.color.main_color));
        // "img" rows show the picture instead of the text.
        boolean isImage = item.getType().equalsIgnoreCase("img");
        helper.setVisible(R.id.tv_chatcontent, isImage ? View.GONE : View.VISIBLE);
        helper.setVisible(R.id.image, isImage ? View.VISIBLE : View.GONE);
        // Only picture rows load a picture. Text rows hide that view without loading anything.
        if (isImage) {
            helper.setImageUrl(R.mipmap.default_banner, R.id.image, item.getUrl());
        }
    }
}

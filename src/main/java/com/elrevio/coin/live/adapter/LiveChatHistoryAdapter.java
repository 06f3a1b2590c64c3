/*
 * Binds one chat-history record to a list row. The sender's name, avatar and role badge are parsed
 * from the record's ext JSON. The message text is set next, and the record's type string decides
 * whether the picture, the text bubble or both are shown. For image messages the picture is then
 * loaded from the record's URL.
 */
package com.elrevio.coin.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.live.entity.ChatHistoryEntity;
import com.elrevio.coin.live.entity.ChatHistoryExtEntity;

public class LiveChatHistoryAdapter extends CommonAdapter<ChatHistoryEntity> {

    private Context context;

    public LiveChatHistoryAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ChatHistoryEntity item, int position) {
        // Name, avatar and role label all come from the ext JSON and are cleared when it is
        // empty.
        if (!TextUtils.isEmpty(item.getExt())) {
            //isGroupManager: 1 显示主讲人标签；2、3 显示管理员标签
            ChatHistoryExtEntity chatHistoryExtEntity = ParseJson.getPerson(ChatHistoryExtEntity.class, item.getExt());
            helper.setText(R.id.tv_userid, Utils.returnStr(chatHistoryExtEntity.getUserName()));
            helper.setCircleImageUrl(R.mipmap.page_bkimage, R.id.iv_userhead, chatHistoryExtEntity.getUserLogo());

            Drawable drawable;
            if (chatHistoryExtEntity.isGroupManager() == 1){
                drawable = ResourceUtils.getDrawablebyId(R.drawable.label_live_speaker);
            }else if (chatHistoryExtEntity.isGroupManager() == 2 ||  chatHistoryExtEntity.isGroupManager() == 3){
                drawable = ResourceUtils.getDrawablebyId(R.drawable.label_live_manager);
            }else {
                // Any other value gives a null drawable, which removes the badge from the
                // user_card view.
                drawable =null;
            }

            helper.setDrawablesRelative(R.id.user_card,drawable, null, null, null);
        } else {
            // With no ext JSON, name, avatar and badge are all reset to empty, so the row shows
            // none of them.
            helper.setText(R.id.tv_userid, "");
            helper.setCircleImageUrl(R.mipmap.page_bkimage, R.id.iv_userhead, "");
            helper.setDrawablesRelative(R.id.user_card, null, null, null, null);
        }
        helper.setText(R.id.tv_chatcontent, Utils.returnStr(item.getMsg()));
        // Matching ignores case: "txt" hides the image, "img" hides the bubble, and any other type
        // shows both. getType() must not be null, because equalsIgnoreCase is called on it.
        helper.setVisible(R.id.image, item.getType().equalsIgnoreCase("txt")?View.GONE: View.VISIBLE);
        helper.setVisible(R.id.bubble, item.getType().equalsIgnoreCase("img")?View.GONE:View.VISIBLE);
        // Only "img" rows load a URL into the image view, with default_banner passed as the
        // fallback resource.
        if (item.getType().equalsIgnoreCase("img")) {
            helper.setImageUrl(R.mipmap.default_banner, R.id.image, item.getUrl());
        }
    }
}

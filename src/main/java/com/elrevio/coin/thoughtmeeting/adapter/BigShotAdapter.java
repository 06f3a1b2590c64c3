/*
 * Fills CommonAdapter rows with MindDetailEntity items. Each row shows a rounded cover image, a
 * title in which the current keyword is coloured with the main colour, and a summary. Tapping a
 * row opens ActivityMircoSpeak and passes the item's id and title in a Bundle. setKeyWord changes
 * the highlighted word for rows that are bound after the call.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.activity.ActivityMircoSpeak;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class BigShotAdapter extends CommonAdapter<MindDetailEntity> {
    private boolean isSearch = false;
    List<MindDetailEntity> list;
    String title;
    /**
     * Empty by default. onUpdate reads it on each bind, so a new keyword shows only on rows bound
     * after it is set.
     */
    private String keyWord = "";

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private Context mContext;
    private LayoutInflater inflater;

    public BigShotAdapter(Context context, int layoutId, List<MindDetailEntity> list) {
        super(context, layoutId, list);
        // The click handler casts this context to Activity, so the adapter must be built with an
        // Activity; any other context makes a click fail with a ClassCastException.
        this.mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MindDetailEntity item, int position) {
        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.recommend_circlelogo, item.getCoverImg());
        // Passes the title text, the keyword and the main colour, so that matches of the keyword
        // inside the title get that colour.
        StringUtils.setSpecifiedTextsColor(helper.getView(R.id.tvname), 0, Utils.returnStr(item.getTitle()), keyWord, ResourceUtils.getColorById(R.color.main_color));
        helper.setText(R.id.tvcontent, Utils.returnStr(item.getSummary()));
        // A new listener is set on every bind, so a recycled row opens the item it is showing now
        // rather than the one it was first created for.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The same mid is sent under both the id and mid keys. showBook set to true, ctype
                // 2, and the title under speak_title are sent along with it.
                bundle.putInt("id", item.getMid());
                bundle.putInt("mid", item.getMid());
                bundle.putBoolean("showBook", true);
                bundle.putString("speak_title", item.getTitle());
                bundle.putInt("ctype", 2);
                IntentUtils.getIntentBundle((Activity) mContext, ActivityMircoSpeak.class, bundle);
            }
        });
    }

}

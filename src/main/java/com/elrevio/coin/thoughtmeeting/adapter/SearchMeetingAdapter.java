/*
 * Binds search results of MindDetailEntity into rows through CommonAdapter's onUpdate. The current
 * keyWord and the main color go to StringUtils.setSpecifiedTextsColor for the title and author
 * fields. setKeyWord changes only the stored word, so rows already shown keep the old one until
 * they are bound again.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class SearchMeetingAdapter extends CommonAdapter<MindDetailEntity> {
    private Context mContext;
    List<MindDetailEntity> list;
    private boolean isSearch = false;
    String title;
    /**
     * Starts as an empty string; it is passed for both title and author on every bind.
     */
    private String keyWord = "";

    public SearchMeetingAdapter(Context context, int layoutResId,List<MindDetailEntity> data) {
        super(context, layoutResId, data);
        this.mContext = context;
        this.list = data;
    }

    public void isSearch(boolean isSearch,String title){
        this.isSearch = isSearch;
        this.title = title;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MindDetailEntity item, int pos) {
        StringUtils.setSpecifiedTextsColor(helper.getView(R.id.title), 0, Utils.returnStr(item.getTitle()), keyWord, ResourceUtils.getColorById(R.color.main_color));
        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.meeting_icon, item.getCoverImg());
        helper.setText(R.id.introduce, item.getSummary());
        // An empty or null position shows nothing; otherwise a middle dot is put before it, so "X"
        // becomes "·X".
        helper.setText(R.id.position, TextUtils.isEmpty(item.getPositionDesc()) ? "" : "·" + item.getPositionDesc());
        StringUtils.setSpecifiedTextsColor(helper.getView(R.id.tvName), 0, item.getAuthorText(), keyWord, ResourceUtils.getColorById(R.color.main_color));
        helper.setText(R.id.time, item.getAudioDuration());
        // The listener count goes through Utils.returnStr, as the title does, but the author text
        // does not.
        helper.setText(R.id.personsize, Utils.returnStr(item.getListeners()));
    }
}

/*
 * Binds audio entries into rows through CommonAdapter's onUpdate, showing date, title, duration
 * and size. It marks the entry whose audio URL equals AppCache's current play URL while the play
 * service is preparing or playing. A tap on the row's btnStop goes to the ICallBack set by
 * setmIcallback, with the row position. Each bind also sets the entity's filename from its
 * "downloadinfo" record in DataSet.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.interf.ICallBack;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.hyphenate.easeui.utils.EaseTimeUtils;

import java.util.List;

public class YpAdapter extends CommonAdapter<MindDetailEntity> {
    private Context mContext;
    private List<MindDetailEntity> list;
    private ICallBack mIcallback;
    private DataSet dataSet;

    public YpAdapter(Context context, int layoutResId, List<MindDetailEntity> data) {
        super(context, layoutResId, data);
        this.mContext = context;
        this.list = data;
        dataSet = new DataSet(mContext);
    }

    public void setmIcallback(ICallBack mIcallback) {
        this.mIcallback = mIcallback;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final MindDetailEntity item, final int pos) {
        try {
            // createDate is parsed with the given pattern and formatted by EaseTimeUtils; any
            // exception along the way falls back to showDay.
            helper.setText(R.id.tvDate, EaseTimeUtils.getCurrentTime(Utils.stringToLong(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
        } catch (Exception e) {
            helper.setText(R.id.tvDate, item.getShowDay());
        }
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.tvTimes, "时长" + item.getAudioDuration());
        helper.setText(R.id.tvLong, item.getAudioSize());
        helper.setTextColorRes(R.id.title, item.getAudioUrl().equals(Utils.returnStr(AppCache.getPlayurl())) && (AppCache.getPlayService().isPreparing() || AppCache.getPlayService().isPlaying()) ? R.color.main_color : R.color.color_000000);
        // This condition is the negation of the one above, so the button is gray exactly when the
        // title is black; all three checks decide the same active state.
        helper.setTextColorRes(R.id.btnStop, !item.getAudioUrl().equals(Utils.returnStr(AppCache.getPlayurl())) || !(AppCache.getPlayService().isPreparing() || AppCache.getPlayService().isPlaying()) ? R.color.color_666666 : R.color.main_color);
        helper.setDrawablesRelative(R.id.btnStop, ResourceUtils.getDrawablebyId(item.getAudioUrl().equals(Utils.returnStr(AppCache.getPlayurl())) && (AppCache.getPlayService().isPreparing() || AppCache.getPlayService().isPlaying()) ? R.mipmap.group_icon_play_theme : R.mipmap.group_icon_stop_black), null, null, null);
        helper.setOnClickListener(R.id.btnStop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIcallback must be set through setmIcallback before any tap reaches here.
                mIcallback.click(pos);
            }
        });
        // Use the stored download record, if any, as the local file name
        String json = dataSet.selectbyId("downloadinfo", item.getId() + "");
        if (!TextUtils.isEmpty(json)) {
            item.setFilename(json);
        }else {
            // The empty string is set explicitly so the item does not keep a filename from an
            // earlier bind; the entity itself is changed during binding.
            item.setFilename("");
        }
    }
}

/*
 * Binds media grid cells from VideoEntity items. The thumbnail loads from filePath, and for
 * non-image items a play icon plus duration and size text are shown.
 */
package com.elrevio.coin.better.ui.four.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.model.VideoEntity;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TextFormater;

import java.util.List;

public class VideoImageAdapter extends CommonAdapter<VideoEntity> {


    public VideoImageAdapter(Context context, int layout, List<VideoEntity> datas) {
        super(context, layout, datas);
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, VideoEntity item, int position) {
        // Type 1 is treated as a still image, so both video overlays are hidden; any other type
        // shows them.
        helper.setVisible(R.id.video_icon, item.type == 1 ? View.GONE : View.VISIBLE);
        helper.setVisible(R.id.video_data_area, item.type == 1 ? View.GONE : View.VISIBLE);
        helper.setImageUrl(R.mipmap.em_empty_photo, R.id.imageView, item.filePath);
        // Duration and size are formatted only for videos. On an image row, stale text stays in
        // the hidden area and is never seen.
        if (item.type != 1) {
            helper.setText(R.id.chatting_length_iv, DateUtils.toTime(item.duration));
            helper.setText(R.id.chatting_size_iv, TextFormater.getDataSize(item.size));
        }
    }
}

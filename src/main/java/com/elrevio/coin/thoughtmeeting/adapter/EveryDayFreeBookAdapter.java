/*
 * Shows at most the first three items of a MindDetailEntity list as free-book tiles, each with a
 * cover, a title and a play/stop icon. The icon follows the item id stored under the musicId
 * preference. Tapping the cover passes the position and the icon view to the IPlayContent
 * callback.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.interf.IPlayContent;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.ArrayList;

/**
 * 每日免费
 */
public class EveryDayFreeBookAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<MindDetailEntity> resultdata;
    private IPlayContent myClickCallBack;
    private RequestManager gw;

    public EveryDayFreeBookAdapter(Context context, ArrayList<MindDetailEntity> resultdata, IPlayContent clickCallBack) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.resultdata = resultdata;
        myClickCallBack = clickCallBack;
        gw = Glide.with(context);
    }

    @Override
    public int getCount() {
        // Caps the row count at three: a list of 5 shows 3 rows and a list of 2 shows 2, so items
        // past index 2 are never drawn.
        if (resultdata.size() > 3)
            return 3;
        return resultdata.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_freebook, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BitmapUtils.loadImg(this.mContext, R.mipmap.page_bkimage, holder.freebookimg, resultdata.get(pos).getCoverImg());
        holder.freebooktv.setText(resultdata.get(pos).getTitle());
        // The stop icon marks the item whose id equals the saved musicId preference. Every other
        // tile is set back to the play icon, which also resets recycled tiles.
        if (PreferencesUtil.getInt("musicId", 0) == resultdata.get(pos).getId()) {
            holder.imgplay.setImageResource(R.mipmap.listion_btn_stop);
        } else {
            holder.imgplay.setImageResource(R.mipmap.listion_btn_play);
        }
        // The listener captures this tile's icon and pos; the callback fires on taps on the cover,
        // not on the icon.
        final ImageView img = holder.imgplay;
        holder.freebookimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClickCallBack.click(pos, img);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView freebookimg;
        ImageView imgplay;
        TextView freebooktv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

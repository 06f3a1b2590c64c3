/*
 * Lists MindDetailEntity tracks with title, date, duration, size, a playing-state icon and a
 * downloaded marker. Each getView highlights the track whose id matches the musicId preference. It
 * also looks up the track's stored file name in the downloadinfo table through DataSet and writes
 * that name back onto the entity. The details and more buttons report to the IMyClickCallBack with
 * action codes 1 and 2. The list is read directly, so it must be non-null.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class MusicAdapter extends BaseAdapter {
    private LayoutInflater flater;
    private Context context;
    private List<MindDetailEntity> musics;
    private IMyClickCallBack callBack;
    /**
     * Created once per adapter and queried on every getView call for the download state of the
     * bound track.
     */
    private DataSet dataSet;

    public MusicAdapter(Context context, List<MindDetailEntity> musics, IMyClickCallBack musicCallBack) {
        this.flater = LayoutInflater.from(context);
        this.context = context;
        this.musics = musics;
        this.callBack = musicCallBack;
        dataSet = new DataSet(context);
    }

    @Override
    public int getCount() {
        return musics.size();
    }

    @Override
    public Object getItem(int i) {
        return musics.get(i);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = flater.inflate(R.layout.item_music, null);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MindDetailEntity musicBean = musics.get(position);

        // Both branches set the color and the icon, so a recycled row does not keep the highlight
        // of the track it showed before.
        if (PreferencesUtil.getInt("musicId", 0) == musicBean.getId()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.btnStop.setImageResource(R.mipmap.fragment_btn_inplay);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.person_introduction_text));
            holder.btnStop.setImageResource(R.mipmap.fragment_btn_stop);
        }

        holder.tvDate.setText(musicBean.getShowDay());
        holder.title.setText(musicBean.getTitle());
        holder.tvLong.setText(musicBean.getAudioSize());
        String time = "时长：" + musicBean.getAudioDuration();
        holder.tvTimes.setText(time);
        // Details taps send code 1 and the tapped view, and more taps send code 2 and the holder's
        // more button, each with the position captured for this call.
        holder.btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.click(view, 1, position);
            }
        });
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.click(holder.btnMore, 2, position);
            }
        });

        // 已下载的显示完成标记并记下文件名
        String musicId = dataSet.selectbyId("downloadinfo", "" + musicBean.getId());
        // An empty result means the track has no download record. The marker is then hidden and
        // the entity's filename is set to an empty string, so an entity's filename is only current
        // after its row has been drawn.
        if (!TextUtils.isEmpty(musicId)) {
            holder.btnComplete.setVisibility(View.VISIBLE);
            musicBean.setFilename(musicId);
        } else {
            holder.btnComplete.setVisibility(View.GONE);
            musicBean.setFilename("");
        }
        // The track id is stored as text on the marker view under tag_three, even when the marker
        // is hidden, e.g. id 42 is stored as "42".
        holder.btnComplete.setTag(R.id.tag_three, (musicBean.getId() + ""));
        return view;
    }

    static class ViewHolder {
        ImageView btnStop;
        ImageView btnComplete;
        TextView title;
        TextView tvDate;
        TextView tvTimes;
        TextView tvLong;
        ImageView btnDetails;
        ImageView btnMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists MindDetailEntity audio items with an image, title, summary, main title, formatted date and
 * a play/stop button. Two setters change how every row draws: isSearch switches titles and
 * summaries to text highlighted around a search term, and setImgplay shows or hides the play
 * button. Both take effect only on the next getView call, so the list must be redrawn after them.
 * The button icon also depends on the shared AppCache playback URL and service, and taps go to the
 * IPlayContent callback with the position and the button.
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
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.interf.IPlayContent;
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.MyTextview;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class ContentAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<MindDetailEntity> list;
    private IPlayContent mCallback;
    /**
     * Set together with title by isSearch(); title is the term whose occurrences get colored.
     */
    private boolean isSearch = false;
    String title;
    private final RequestManager glideManager;
    /**
     * One flag for all rows, not per item.
     */
    private boolean imgplay;//显示 停止 播放

    public ContentAdapter(Context context, List<MindDetailEntity> data, IPlayContent callback) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.list = data;
        this.mCallback = callback;
        this.glideManager = Glide.with(context);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so no item is requested from it.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void isSearch(boolean isSearch, String title) {
        this.isSearch = isSearch;
        this.title = title;
    }

    public void setImgplay(boolean b) {
        imgplay = b;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MindDetailEntity obj = (MindDetailEntity) getItem(position);
        GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(this.glideManager, obj.getBackImg(), holder.itemImg, R.mipmap.default_qrcode_gray);

        if (imgplay) {
            holder.imgplay.setVisibility(View.VISIBLE);
        } else {
            holder.imgplay.setVisibility(View.GONE);
        }
        // 如果当前在播放 当前的item
        if (AppCache.getPlayurl().equals(obj.getAudioUrl())) {
            // Reached only when this row's audio URL equals the URL held in AppCache. The stop
            // icon appears only if the play service also reports playing; a paused match and every
            // other row get the play icon, which also resets recycled rows.
            if (AppCache.getPlayService().isPlaying()) {
                holder.imgplay.setImageResource(R.mipmap.search_btn_stop);
            } else {
                holder.imgplay.setImageResource(R.mipmap.search_btn_play);
            }
        } else {
            holder.imgplay.setImageResource(R.mipmap.search_btn_play);
        }

        // 搜索结果高亮显示
        if (isSearch) {
            //搜索固定文字的变色
            holder.itemtitle.setSpecifiedTextsColor(obj.getTitle(), title, mContext.getResources().getColor(R.color.main_color_show));
            // In search mode MyTextview receives the raw text, the search term and the highlight
            // color for both the title and the summary.
            holder.itemcontent.setSpecifiedTextsColor(obj.getSummary(), title, mContext.getResources().getColor(R.color.main_color_show));
        } else {
            // Plain setText replaces any highlighted text left on a recycled row when search mode
            // is off.
            holder.itemtitle.setText(obj.getTitle());
            holder.itemcontent.setText(obj.getSummary());
        }


        holder.itemno.setText(obj.getMainTitle());
        holder.itemtime.setText(Utils.formantDateby(obj.getCreateDate()));

        // Rebinding on each call keeps position current for a recycled row; the callback receives
        // that position and this row's button view.
        holder.imgplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.click(position, holder.imgplay);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView itemImg;
        ImageView imgplay;
        MyTextview itemtitle;
        MyTextview itemcontent;
        MyTextview itemno;
        TextView itemtime;
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

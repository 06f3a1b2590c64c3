/*
 * Feeds a list widget with one card per MindDetailEntity, each built from the item_probation
 * layout. getView inflates a row only when no recycled view is passed in, and keeps a ViewHolder
 * in the view's tag. It then stretches the card container to the screen width at a two-fifths
 * height and fills in the image, title, summary, date, view count and praise count. The adapter
 * reads the list it was given directly, so when that list changes the adapter has to be notified
 * before the widget shows the change.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class Adapter_Probation extends BaseAdapter {

    private List<MindDetailEntity> mindDetails;
    private Context context;
    private ScreenUtil mScreeUitls;
    /**
     * Screen width in pixels, read once in the constructor and used for every row.
     */
    private int width;
    private LayoutInflater inflater;
    private RequestManager glideRequest;

    public Adapter_Probation(Context context, List<MindDetailEntity> mindDetails) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mindDetails = mindDetails;
        mScreeUitls = ScreenUtil.getInstance(context);
        width = mScreeUitls.getScreenWidth();
        glideRequest= Glide.with(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it with no check.
        return mindDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return mindDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position also serves as its id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Adapter_Probation.ViewHolder viewHolder = null;

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_probation, null);
            viewHolder = new Adapter_Probation.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Adapter_Probation.ViewHolder) convertView.getTag();
        }

        MindDetailEntity mindDetailEntity = mindDetails.get(position);
        // The card container always spans the screen width and is two fifths of that tall. For
        // example, a 1080-pixel-wide screen gives 1080 * 2 / 5 = 432 pixels, and integer division
        // drops any remainder.
        ViewGroup.LayoutParams layoutParams = viewHolder.limg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = layoutParams.width * 2 / 5;
        viewHolder.limg.setLayoutParams(layoutParams);
        // Visibility is set again on every bind because a recycled row keeps whatever state it had
        // before.
        viewHolder.feiyong.setVisibility(View.VISIBLE);
        // Loads the entity's back image into the rounded image view, with know_default_course as
        // the default drawable.
        BitmapUtils.loadImg(context, R.mipmap.know_default_course, viewHolder.itemimg, mindDetailEntity.getBackImg());
        viewHolder.title.setText(mindDetailEntity.getTitle());
        viewHolder.summary.setText(mindDetailEntity.getSummary());
        viewHolder.tvActionDate.setText(mindDetailEntity.getShowDay());
        viewHolder.viewNum.setText(mindDetailEntity.getViewNum() + "人");
        // The view count gets the 人 suffix, so 12 shows as 12人. The praise count is turned into a
        // string by adding an empty string, because an int passed to setText would be taken as a
        // resource id.
        viewHolder.praiseNum.setText(mindDetailEntity.getPraiseNum()+"");
        return convertView;
    }

    /**
     * Holds the views of one row so that recycled rows need no new lookups.
     * Adapter_Probation$ViewHolder$$ViewBinder fills these fields.
     */
    static class ViewHolder {
        TextView title;//标题
        RoundedImageView itemimg;//图片
        RoundTextView feiyong;
        RelativeLayout limg;
        TextView summary;//摘要
        TextView tvActionDate;//播放日期
        TextView viewNum;//观看次数
        TextView praiseNum;//点赞数


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

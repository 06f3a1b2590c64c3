/*
 * Lists MindDetailEntity items as image cards, each row showing a cover image, title, summary,
 * day, and view and praise counts. The screen width is read once in the constructor. Every getView
 * then sizes each card's image container to that full width, with a height of two fifths of it.
 * Rows are recycled through the ViewHolder kept in the view tag.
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

public class TwenAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MindDetailEntity> mindDetails;
    private Context context;
    // 屏幕工具
    private ScreenUtil mScreeUitls;
    // 设备 的宽度
    private int width;
    private RequestManager glideRequest;

    public TwenAdapter(Context context, List<MindDetailEntity> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mindDetails = list;
        mScreeUitls = ScreenUtil.getInstance(context);
        // Read only here, so a later change in screen width does not reach the rows until a new
        // adapter is built.
        width = mScreeUitls.getScreenWidth();
        glideRequest = Glide.with(context);
    }

    @Override
    public int getCount() {
        return mindDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return mindDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_probation2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MindDetailEntity data = mindDetails.get(position);
        ViewGroup.LayoutParams pParams = holder.limg.getLayoutParams();
        // 设置控件的宽高
        pParams.width = width;
        // Integer math: with a width of 1080 the height is 2160 / 5 = 432.
        pParams.height = width * 2 / 5;
        // 将组建的参数设置给控件
        holder.limg.setLayoutParams(pParams);
        // Hidden on every row, whatever the entry holds.
        holder.feiyong.setVisibility(View.GONE);
        // A null entry skips all filling, so a recycled view keeps the texts and image of the row
        // it showed before.
        if(data!=null){
            BitmapUtils.loadImg(context,R.mipmap.know_default_course, holder.itemimg, data.getBackImg());
            holder.title.setText(data.getTitle());
            holder.summary.setText(data.getSummary());
            holder.tvActionDate.setText(data.getShowDay());
            holder.viewNum.setText(data.getViewNum() + "人");
            // The view count gets a fixed suffix. The praise count goes through String.valueOf, so
            // setText receives text; a bare int would be taken as a resource id.
            holder.praiseNum.setText(String.valueOf(data.getPraiseNum()));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        RoundedImageView itemimg;
        RoundTextView feiyong;
        RelativeLayout limg;
        TextView summary;
        TextView tvActionDate;
        TextView viewNum;
        TextView praiseNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

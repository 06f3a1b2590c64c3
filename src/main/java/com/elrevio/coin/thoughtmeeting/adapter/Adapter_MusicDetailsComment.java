/*
 * Lists comments as item_music_details_comment rows, each with an avatar, name, text, date, praise
 * count and an optional reply block. Taps on the avatar, name and praise count go to the
 * IMyClickCallBack given to the constructor, together with the row position, and the caller
 * handles them. The two praise icons are loaded once in the constructor. On every bind, the icon
 * matching the comment's isPraise is set beside its count.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.thoughtmeeting.entivity.MindCommentsEntity;

import java.util.List;

public class Adapter_MusicDetailsComment extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private IMyClickCallBack callBack;
    private List<MindCommentsEntity> mindCommentsVos;
    private Drawable pros_praise;
    private Drawable pros_praise_entity;
    private RequestManager requestManager;


    public Adapter_MusicDetailsComment(Context context, IMyClickCallBack callBack, List<MindCommentsEntity> mindCommentsVos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.mindCommentsVos = mindCommentsVos;
        // Both praise drawables are fetched once here, and the same two instances are set on every
        // row instead of being loaded per bind.
        pros_praise=context.getResources().getDrawable(R.mipmap.icon_like);
        pros_praise_entity=context.getResources().getDrawable(R.mipmap.icon_like_selected);
        requestManager=Glide.with(context);
    }

    @Override
    public int getCount() {
        return mindCommentsVos.size();
    }

    @Override
    public Object getItem(int position) {
        return mindCommentsVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_music_details_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Entries must not be null, because each field of the comment is read below without a
        // check.
        MindCommentsEntity mindCommentsEntity = mindCommentsVos.get(position);
        // 头像
        BitmapUtils.loadImg(context,R.mipmap.page_bkimage,holder.rnivPersonEva,mindCommentsEntity.getReviewersHead());
        // 名字
        holder.tvPersonEvaName.setText(mindCommentsEntity.getReviewersName());
        // 评论
        holder.tvBusinessEvaContext.setText(mindCommentsEntity.getContent());
        // 时间
        holder.tvPersonEvaDate.setText(mindCommentsEntity.getCreateDate());
        // 回复
        MindCommentsEntity reply = mindCommentsEntity.getReply();
        // The reply block shows only when the comment has a reply. Otherwise it is hidden, so a
        // recycled row does not keep an earlier comment's reply.
        if (reply != null) {
            holder.replay.setVisibility(View.VISIBLE);
            holder.replayName.setText(reply.getReviewersName());
            holder.replayDate.setText(reply.getCreateDate());
            holder.replayContext.setText(reply.getContent());
        } else {
            holder.replay.setVisibility(View.GONE);
        }
        // 点赞人数
        holder.comentIm2g.setText(String.valueOf(mindCommentsEntity.getPraiseNum()));
        // 头像点击事件
        holder.rnivPersonEva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An avatar tap reports code 2 with no view and this row's position, and the name
                // tap below reports exactly the same. The listeners are set again on every bind,
                // so the captured position always belongs to the item now shown in the recycled
                // row.
                callBack.click(null, 2, position);
            }
        });
        // 名字点击事件
        holder.tvPersonEvaName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.click(null, 2, position);
            }
        });
        // 赞点击事件
        final ViewHolder finalHolder = holder;
        holder.comentIm2g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A praise tap reports code 1 and passes the count TextView itself along with the
                // position.
                callBack.click(finalHolder.comentIm2g, 1, position);
            }
        });
        // isPraise 0 shows the plain like icon, and any other value, such as 1, shows the selected
        // icon.
        if (mindCommentsEntity.getIsPraise() == 0) {
            holder.comentIm2g.setCompoundDrawablesWithIntrinsicBounds(pros_praise, null, null, null);
        }else {
            holder.comentIm2g.setCompoundDrawablesWithIntrinsicBounds(pros_praise_entity, null, null, null);
        }
        return convertView;
    }
    /**
     * Holder that ButterKnife fills through Adapter_MusicDetailsComment$ViewHolder$$ViewBinder
     * when it is constructed.
     */
    static class ViewHolder {
        RoundedImageView rnivPersonEva;
        TextView tvPersonEvaName;
        TextView comentIm2g;
        TextView tvBusinessEvaContext;
        TextView tvPersonEvaDate;
        TextView replayContext;
        TextView replayDate;
        LinearLayout replay;
        TextView replayName;
        LinearLayout llBusinessDetailEvaContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

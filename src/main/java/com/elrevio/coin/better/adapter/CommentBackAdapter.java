/*
 * Shows a list of ToPicEntity replies in a ListView-style adapter. getView inflates
 * item_comment_back only when no recycled row is given and keeps a ViewHolder in the row's tag. It
 * then fills in the avatar, like icon and count, name, date and a styled reply text from the
 * entity at that position. Whether the reply text starts with "回复" and a coloured username depends
 * on the id given to setId, so setId should be called before rows are drawn. Taps on the avatar,
 * name and open layout all pass the row's entity to the callback.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.List;

/**
 * 类名:评价回复列表Adapter<p>
 */

public class CommentBackAdapter extends BaseAdapter {
    /**
     * Loaded once in the constructor and shared by every row; blue marks a liked reply and gray an
     * unliked one.
     */
    private Drawable   blue;
    private Drawable   gray;
    private List<ToPicEntity>     toPics;
    private Context               context;
    /**
     * Compared with each entity's pid to decide whether the reply prefix is shown; it stays 0
     * until setId is called.
     */
    private int                   id;
    private LayoutInflater        flater;
    private RequestManager        request;
    private ICommonClickCallBack<ToPicEntity> callBack;

    public CommentBackAdapter(Context context, ICommonClickCallBack<ToPicEntity> callBack, List<ToPicEntity> toPics) {
        this.context = context;
        this.callBack = callBack;
        this.toPics = toPics;
        flater = LayoutInflater.from(context);
        request = Glide.with(context);
        blue = context.getResources().getDrawable(R.mipmap.icon_like_selected);
        gray = context.getResources().getDrawable(R.mipmap.icon_like);
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getCount() {
        return toPics.size();
    }

    @Override
    public Object getItem(int i) {
        return toPics.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for new rows; a recycled row gets its holder back
        // from the tag.
        if (null == convertView) {
            convertView = flater.inflate(R.layout.item_comment_back, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ToPicEntity pic = toPics.get(position);
        BitmapUtils.loadImg(context, R.mipmap.page_bkimage, holder.rnivPersonEva, pic.getHeadUrl());
        // Only the value 1 counts as liked; any other value shows the gray icon.
        if (pic.getIsPraise() == 1) {
            holder.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(blue,null,null,null);
        } else {
            holder.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(gray,null,null,null);
        }
        holder.praise.setText(String.valueOf(pic.getPraiseNum()));
        holder.tvPersonEvaName.setText(pic.getRealName());
        holder.tvPersonEvaDate.setText(Utils.showTime2(pic.getCreateDate(), null));
        final String username = pic.getUsername();
        String content = pic.getContent();
        // Must clear first, because the lines below append, and a recycled row would otherwise
        // keep the previous row's text.
        holder.tvBusinessEvaContext.setText("");
        // With id 5, an entity whose pid is 5 shows only its content; with pid 7 and username "A"
        // the text becomes "回复A：" followed by the content. An empty username never adds the
        // prefix.
        if (id != pic.getPid() && !TextUtils.isEmpty(username)) {
            SpannableString spanableInfo = new SpannableString(username);
            MyClickableSpan mcs = new MyClickableSpan(2);
            spanableInfo.setSpan(mcs, 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickableSpan needs LinkMovementMethod to get touches. It is set only on this
            // branch, so a recycled row keeps it once it has been set.
            holder.tvBusinessEvaContext.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvBusinessEvaContext.append("回复");
            holder.tvBusinessEvaContext.append(spanableInfo);
            holder.tvBusinessEvaContext.append("：");
        }
        // Empty content appends nothing, so the text may be only the prefix, or blank.
        if (!TextUtils.isEmpty(content)) {
            SpannableString info = new SpannableString(content);
            MyClickableSpan contentSpan = new MyClickableSpan(3);
            info.setSpan(contentSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvBusinessEvaContext.append(info);
        }
        // A new listener is made on each bind and holds the current entity, so a recycled row
        // reports the right item.
        holder.tvPersonEvaName.setOnClickListener(new MyClick(pic));
        holder.rnivPersonEva.setOnClickListener(new MyClick(pic));
        holder.open.setOnClickListener(new MyClick(pic));
        return convertView;
    }

    /**
     * Used for colour only. Status 3 (content) draws in color_282828 and any other status, here 2
     * for the username, draws in main_color. The underline is always removed.
     */
    private final class MyClickableSpan extends ClickableSpan {
        private int status;

        public MyClickableSpan(int status) {
            this.status = status;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link colour and underline first; the lines below then
            // override both.
            super.updateDrawState(ds);
            if (status == 3) {// 黑色
                ds.setColor(context.getResources().getColor(R.color.color_282828));
            } else {
                ds.setColor(context.getResources().getColor(R.color.main_color));
            }
            ds.setUnderlineText(false);    //设置文字没有下划线
        }

        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Passes the tapped view and its entity to the callback, always with 0 as the third argument.
     */
    class MyClick implements View.OnClickListener {
        private ToPicEntity toPic;

        public MyClick(ToPicEntity toPic) {
            this.toPic = toPic;
        }

        @Override
        public void onClick(View view) {
            callBack.click(view, toPic, 0);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binder, which looks up
     * each id in the inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.rniv_person_eva)        RoundedImageView rnivPersonEva;
        @Bind(R.id.tv_person_eva_name)     TextView         tvPersonEvaName;
        @Bind(R.id.praise)     TextView         praise;
        @Bind(R.id.tv_person_eva_date)    TextView       tvPersonEvaDate;
        @Bind(R.id.tv_business_eva_context) TextView       tvBusinessEvaContext;
        @Bind(R.id.view)                   View           view;
        @Bind(R.id.open)                   LinearLayout   open;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

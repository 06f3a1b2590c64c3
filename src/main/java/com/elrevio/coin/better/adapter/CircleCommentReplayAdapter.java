/*
 * Shows at most two replies under a comment in a ListView-style list. Each row is one TextView
 * built from spans: a clickable name, an optional target name after " 回复 ", and the content after
 * "：". Each span is a MyClickableSpan that carries a status code and the row position. The status
 * picks the text colour in updateDrawState and the action in onClick; a name tap opens
 * Activity_Personal for that row's reviewer.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.activity.Activity_Personal;

import java.util.List;

/**
 * 圈子评论回复
 */
public class CircleCommentReplayAdapter extends BaseAdapter {
    private List<ToPicEntity> toPics;
    private LayoutInflater flater;
    private Context context;

    public CircleCommentReplayAdapter(Context context, List<ToPicEntity> toPics) {
        flater = LayoutInflater.from(context);
        this.context = context;
        this.toPics = toPics;
    }

    @Override
    public int getCount() {
        // Caps the rows at two. For example, 5 replies give 2 rows and 1 reply gives 1, so getView
        // only sees positions 0 and 1.
        if (toPics.size() > 2) {
            return 2;
        }
        return toPics.size();
    }

    @Override
    public Object getItem(int position) {
        return toPics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row view is inflated without a parent and then reused through its tag, so the
            // ViewHolder binding runs once per created view.
            convertView = flater.inflate(R.layout.reply_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ToPicEntity item = toPics.get(position);
        String name = item.getRealName();
        String content = item.getContent();
        SpannableString ss_name = new SpannableString(name);
        // Status 1 marks the span as a name, which updateDrawState colours with main_color and
        // onClick turns into a profile launch.
        ss_name.setSpan(new MyClickableSpan(1, position), 0, name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan taps reach onClick only when the TextView uses a LinkMovementMethod.
        holder.reply.setMovementMethod(LinkMovementMethod.getInstance());
        // setText replaces whatever a reused view showed before, so the appends below start from
        // this row's name rather than piling onto old text.
        holder.reply.setText(ss_name);
        String targetName = "";
        if (!TextUtils.isEmpty(targetName)) {
            SpannableString ss = new SpannableString(targetName);
            ss.setSpan(new MyClickableSpan(2, position), 0,
                    targetName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.reply.append(" 回复 ");
            holder.reply.append(ss);
        }
        // When the content is empty or null, the row shows only the name, with no "：".
        if (!TextUtils.isEmpty(content)) {
            SpannableString ss_content = new SpannableString(content);
            ss_content.setSpan(new MyClickableSpan(3, position), 0,
                    content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.reply.append("：");
            holder.reply.append(ss_content);
        }
        return convertView;
    }

    /**
     * The status is 1 or 2 for a name and 3 for content. The position indexes toPics, which is the
     * same list the row was built from.
     */
    private final class MyClickableSpan extends ClickableSpan {
        private int status;
        private int position;

        public MyClickableSpan(int status, int position) {
            this.status = status;
            this.position = position;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Content (status 3) is drawn in color_282828 and both kinds of name in main_color.
            // The underline that ClickableSpan normally draws is turned off in both cases.
            if (status == 3) {
                ds.setColor(context.getResources().getColor(R.color.color_282828));
            } else {
                ds.setColor(context.getResources().getColor(R.color.main_color));
            }
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent;
            // Statuses 1 and 2 both open Activity_Personal with "uid" set to this row's reviewer
            // id. Status 3 and any other value do nothing.
            switch (status) {
                case 1:// 点击名字
                    intent = new Intent(context, Activity_Personal.class);
                    intent.putExtra("uid", toPics.get(position).getReviewersId());
                    context.startActivity(intent);
                    break;
                case 2:// 点击名字
                    intent = new Intent(context, Activity_Personal.class);
                    intent.putExtra("uid", toPics.get(position).getReviewersId());
                    context.startActivity(intent);
                    break;
                case 3:// 点击内容
                    break;
                default:
                    break;
            }
        }
    }

    static class ViewHolder {
        TextView reply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}

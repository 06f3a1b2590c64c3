/*
 * Turns a list of comments into at most two reply rows for a list view. Each row inflates
 * reply_item once and keeps a ViewHolder in the row's tag so reused rows skip the lookup. The
 * row's single TextView then shows one of two forms. A top-level comment shows the reviewer's name
 * in the highlight colour, followed by the content. A reply shows both names coloured through
 * HTML, with a fixed literal between them.
 */
package com.elrevio.coin.group.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.group.entity.CommentListEntity;

import java.util.List;

public class GroupCommentReplayAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private List<CommentListEntity> comments;

    public GroupCommentReplayAdapter(Context context, List<CommentListEntity> comments) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // Caps the row count at two. Five comments give 2, one comment gives 1, and an empty list
        // gives 0. The list is stored by reference, so changes the caller makes to it are seen on
        // the next query.
        if (comments.size() <= 2)
            return comments.size();
        else
            return 2;
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reply_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions come from getCount, so only the first two entries of the list are ever
        // rendered.
        CommentListEntity comment = comments.get(position);
        // An argued id of 0 marks a top-level comment. Only the prefix of the name plus a
        // full-width colon is coloured, found by matching that prefix inside the full text. Any
        // other id is treated as a reply and rendered from HTML.
        if (comment.getArguedId() == 0) {
            String reply_highlight = comment.getReviewersName() + "：";
            StringUtils.setSpecifiedTextsColor(holder.reply,
                    0,
                    reply_highlight + comment.getContent(),
                    reply_highlight, ResourceUtils.getColorById(R.color.color_5b6e92));
        } else {
            String content = "<font color='#5b6e92'>" + comment.getReviewersName() + "</font>回复" +
                    "<font color='#5b6e92'>" + comment.getArguedName() + ": </font>" +
                    comment.getContent();
            holder.reply.setText(Html.fromHtml(content));
        }
        return convertView;
    }

    /**
     * Holds the row's TextView. The constructor lets ButterKnife fill reply from the inflated row
     * view.
     */
    static class ViewHolder {
        @Bind(R.id.reply)
        TextView reply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

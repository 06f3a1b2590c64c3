/*
 * Shows at most the first three people from a list as rows with a cover image, name, summary,
 * position text and an add-friend button. getView inflates item_search_people only for new rows,
 * binds its widgets through ViewHolder and keeps the holder in the view's tag for reuse. isSearch
 * switches name rendering to highlight the search text, and setCallBack supplies the handler that
 * each button click reports to.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.MyTextview;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class SearchPeopleAdapter extends BaseAdapter {
    private Context mContext;
    List<MindDetailEntity> list;
    private LayoutInflater inflater;
    private final RequestManager requestManager;
    private IMyClickCallBack callback;
    /**
     * When true, getView colors the occurrences of title inside the user name instead of setting
     * plain text.
     */
    private boolean isSearch=false;
    String title;


    public SearchPeopleAdapter(Context context,List<MindDetailEntity> lists){
        this.mContext=context;
        inflater = LayoutInflater.from(context);
        list=lists;
        requestManager = Glide.with(context);

    }
    public void setCallBack(IMyClickCallBack callBack){
        this.callback=callBack;
    }

    public void isSearch(boolean isSearch,String title) {
        this.isSearch = isSearch;
        this.title=title;
    }

    @Override
    public int getCount() {
        // Caps the row count at three: a list of 5 gives 3, a list of 2 gives 2, and a null list
        // gives 0.
        if(list!=null){
            return list.size()<3?list.size():3;
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (view == null) {
            view = inflater.inflate(R.layout.item_search_people,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(requestManager,list.get(position).getCoverImg(), holder.ivTwoItem, R.mipmap.page_bkimage);
        if(isSearch){
            holder.tvContactName.setSpecifiedTextsColor(list.get(position).getUserName(),title, mContext.getResources().getColor(R.color.main_color_show));
        }else{
            holder.tvContactName.setText(Utils.returnStr(list.get(position).getUserName()));
        }
        holder.tvContactContext.setText(Utils.returnStr(list.get(position).getSummary()));
        // A non-empty position description is shown after a ' | ' separator; otherwise the text is
        // cleared so a recycled row does not keep an old value.
        if(!TextUtils.isEmpty(list.get(position).getPositionDesc()))
            holder.tvItemInvite.setText(" | "+list.get(position).getPositionDesc());
        else
            holder.tvItemInvite.setText("");
        // Only the row at position 1 gets the enabled style; every other row gets the disabled
        // style with the other stroke and text color.
        if(position==1){
            holder.addFriend.setText("加好友");
            holder.addFriend.setStrokeColorStatus("#29abae");
            holder.addFriend.setTextColor(viewGroup.getResources().getColor(R.color.main_color));
            holder.addFriend.setEnabled(true);
        }else{
            holder.addFriend.setText("已添加");
            holder.addFriend.setStrokeColorStatus("#848484");
            holder.addFriend.setTextColor(viewGroup.getResources().getColor(R.color.hui));
            holder.addFriend.setEnabled(false);
        }
        // The listener is replaced on each bind so it captures the current position; it passes
        // action code 2 and that position to the callback, which setCallBack must have set before
        // a click.
        holder.addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.click(view,2,position);
            }
        });
        return view;
    }
    static class ViewHolder {
        RoundedImageView ivTwoItem;
        MyTextview tvContactName;
        TextView tvContactContext;
        TextView tvItemInvite;
        RoundTextView addFriend;

        /**
         * ButterKnife.bind fills the fields through the matching ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a list of Entity_FriendAndCircle items as selectable rows with an avatar, a name and a
 * check box. getView reuses recycled rows through the ViewHolder stored in the view's tag, copies
 * each item's check state and name into it, and loads its logo with a placeholder image. A tap on
 * a row passes its position to the ICallBack registered with setCallBack, so the caller decides
 * what toggling means and refreshes the list itself.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.Entity_FriendAndCircle;
import com.elrevio.coin.commonpart.interf.ICallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.List;

public class Shared_ChooseFriendAdapter extends BaseAdapter {
    private final List<Entity_FriendAndCircle> list;
    private final Context context;
    /**
     * Must be set before any row can be tapped, because the row click listener calls it directly.
     */
    private ICallBack callBack;

    public Shared_ChooseFriendAdapter(Context context, List<Entity_FriendAndCircle> list) {
        this.context = context;
        this.list = list;

    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    static class ViewHolder {
        RoundedImageView memberImg;
        TextView memberName;
        CheckBox checkBox;
        LinearLayout lmember;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_member_list, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry is skipped entirely, so a recycled row keeps whatever the previous item
        // bound into it.
        Entity_FriendAndCircle circle = list.get(position);
        if (circle!=null){
            // A new listener is attached on every bind so it captures this row's current position,
            // replacing the one left by an earlier use of the same view.
            holder.lmember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.click(position);
                }
            });
            if (circle.isCheck()){
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(false);
            }
            holder.memberName.setText(Utils.returnStr(circle.getName()));
            BitmapUtils.loadImg(context,R.mipmap.page_bkimage,holder.memberImg,circle.getLogo());
        }
        return convertView;
    }
}

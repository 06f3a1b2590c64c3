/*
 * Fills a grid with the avatars of LabelOtherEntity items, showing at most the first three. Each
 * cell loads the item's creator head image through BitmapUtils, passing page_bkimage along. A
 * touch on the cell opens Activity_InfoPostion for that item, with its UfiId as "id" and its
 * impression as "postion".
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.activity.Activity_InfoPostion;
import com.elrevio.coin.circlev4.entity.LabelOtherEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendLaberGirdAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<LabelOtherEntity> list = new ArrayList();
    private RequestManager requestManager;

    public FriendLaberGirdAdapter(Context context, List<LabelOtherEntity> list) {
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        requestManager = Glide.with(context);
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            // Example: 5 items give 3 cells, 2 items give 2, and a null list gives none.
            return list.size() <= 3 ? list.size() : 3;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_friend_label_img, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loaded again on every bind, since a recycled cell may still show another item's image.
        BitmapUtils.loadImg(mContext, R.mipmap.page_bkimage, holder.icon, list.get(position).getCreateUserHead());
        // This starts the activity once per gesture, on the down event. It returns false, so the
        // touch still passes on.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getActionMasked() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // mContext starts the activity without FLAG_ACTIVITY_NEW_TASK, so the adapter
                // needs an Activity context.
                Intent intent = new Intent(mContext, Activity_InfoPostion.class);
                // position is the one captured at bind time, and the listener is replaced on each
                // rebind, so the extras follow the cell's current item.
                intent.putExtra("id", list.get(position).getUfiId());
                intent.putExtra("postion", list.get(position).getImpression());
                mContext.startActivity(intent);
                return false;
            }
        });
        return convertView;
    }

    static class ViewHolder {
        RoundedImageView icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

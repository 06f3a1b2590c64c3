/*
 * Shows circle members in square cells, each with an avatar, a name and an optional delete icon.
 * The constructor works out a cell width of one quarter of the screen after a 75 dp margin, and
 * getView applies it to the avatar's width and height. setVisable turns delete mode on, after
 * which the icon shows for members whose isManager value is not 2. A tap on the icon hands the row
 * position to the ICallBack set through setICallBack.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CircleMembersEntity;
import com.elrevio.coin.commonpart.interf.ICallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.List;

/**
 * 成员列表
 */
public class CircleMembersNewAdapter extends BaseAdapter {
    private Context context;
    private List<CircleMembersEntity> list;
    private RequestManager requestManager;
    private boolean isshow;
    private int mWindowWidth;//屏幕宽度
    private int itemWidth;
    private ICallBack callBack;

    public void setICallBack(ICallBack iCallBack) {
        this.callBack = iCallBack;
    }


    public CircleMembersNewAdapter(Context context, List<CircleMembersEntity> list) {
        this.context = context;
        this.list = list;
        mWindowWidth = ScreenUtil.getInstance(context).getScreenWidth();
        // Integer division, so any remainder is dropped. For example, on a 1080 px screen where 75
        // dp is 225 px, (1080 - 225) / 4 = 855 / 4 = 213 px per cell.
        itemWidth = (mWindowWidth - ScreenUtil.getInstance(context).dip2px(75)) / 4;
        requestManager = Glide.with(context);
    }

    /**
     * Only stores the flag; the icon changes on the next getView, so the owner must refresh the
     * list to see it.
     */
    public void setVisable(boolean isshow) {
        this.isshow = isshow;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a list built with null shows no rows.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_circle_members, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The size is set again on every getView, which keeps reused views square at the computed
        // width.
        ViewGroup.LayoutParams layoutParams = holder.rvItemCircleMember.getLayoutParams();
        layoutParams.width = itemWidth;

        layoutParams.height = itemWidth;
        holder.rvItemCircleMember.setLayoutParams(layoutParams);

        final CircleMembersEntity item = list.get(position);
        // Both conditions must hold: delete mode is on and the member's isManager is not 2.
        if (isshow && item.getIsManager() != 2) {//是否显示删除按钮
            holder.detelenuumber.setVisibility(View.VISIBLE);
        } else {
            holder.detelenuumber.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so a reused view reports the position it was last
        // bound to.
        holder.detelenuumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.click(position);
            }
        });
        if (item != null) {
            // Joining with "" turns a null name or logo URL into the text "null" rather than
            // leaving it null.
            String tvmember = item.getUsername() + "";
            String headUrl = item.getUserLogo() + "";
            holder.tvItemCircleMembers.setText(tvmember);
            BitmapUtils.loadImg(context, R.mipmap.page_bkimage, holder.rvItemCircleMember, headUrl);
        }
        return convertView;

    }

    static class ViewHolder {
        RoundedImageView rvItemCircleMember;
        TextView tvItemCircleMembers;
        ImageView detelenuumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows one row per FriendLabelEntity: the impression text, a bar whose width grows with the
 * praise count, the count itself capped at "99+", a like icon, and a nested grid of avatars from
 * FriendLaberGirdAdapter. Taps are not handled here but passed to the IMyClickCallBack with the
 * row position and a code: 1 for the like icon, 2 for the bar or the rest of the row.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.FriendLabelEntity;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundRelativeLayout;

import java.util.List;

public class FriendLaberAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private Context mContext;
    private List<FriendLabelEntity> list;
    /**
     * Full bar width in pixels: the screen width minus 70dp, computed once when the adapter is
     * built.
     */
    private int screenWidth;
    /**
     * The listeners call this without a null check, so setCallBack must run before the user can
     * tap.
     */
    IMyClickCallBack call;

    public FriendLaberAdapter(Context context, List<FriendLabelEntity> list) {
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        screenWidth = ScreenUtil.getInstance(mContext).getScreenWidth() - ScreenUtil.dp2px(mContext, 70);
    }

    public void setCallBack(IMyClickCallBack call) {
        this.call = call;
    }

    @Override
    public int getCount() {
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Kept as a field but rewritten at the start of each getView, so it holds only the current
     * row's count.
     */
    private int number;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_friend_label, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        number = list.get(position).getPraiseNum();
        // bar width as a percentage of the available width, driven by the praise count
        float value = 0.0f;
        // The count maps to a percentage: below 1 gives 0.1, 1 gives 30, 2 gives 40, 3 to 49 give
        // 50, 50 to 98 use the count itself, and 99 and above give 100. The number > 3 && number <
        // 99 branch is reached only for 50 to 98.
        if (number < 1) {
            value = 0.1f;
        } else if (number == 1) {
            value = 30f;
        } else if (number == 2) {
            value = 40f;
        } else if (number == 3 || (number > 3 && number < 50)) {
            value = 50f;
        } else if (number > 3 && number < 99) {
            value = number;
        } else if (number >= 99) {
            value = 100f;
        }
        // Example: with screenWidth 1000 px and 75 praises, value is 75 and the bar is 750 px
        // wide.
        float with = screenWidth * (value / 100f);
        holder.rvLayout.setWidth(with);
        holder.name.setText(list.get(position).getImpression());
        if (list.get(position).getPraiseNum() > 3) {
            holder.more.setVisibility(View.VISIBLE);
        } else {
            holder.more.setVisibility(View.GONE);
        }
        // A new grid adapter is set on every bind, and it shows at most three avatars.
        holder.noScrollview.setAdapter(new FriendLaberGirdAdapter(mContext, list.get(position).getDetailResVos()));
        // 100 and above show "99+"; 99 itself still shows "99".
        if (number > 99) {
            holder.tvNumber.setText("99+");
        } else {
            holder.tvNumber.setText(number + "");
        }
        // isPraise 0 shows icon_like_selected; any other value shows icon_like.
        if (list.get(position).getIsPraise() == 0) {
            holder.imgZa.setImageResource(R.mipmap.icon_like_selected);
        } else {
            holder.imgZa.setImageResource(R.mipmap.icon_like);
        }
        holder.imgZa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.click(view, 1, position);
            }
        });
        holder.rvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.click(view, 2, position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.click(view, 2, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        NoScrollGridView noScrollview;
        TextView tvNumber;
        ImageView imgZa;
        RoundRelativeLayout rvLayout;
        TextView more;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

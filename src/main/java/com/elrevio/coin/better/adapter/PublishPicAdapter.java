/*
 * Shows a list of picture slots, one per CareerPeople entry. An entry whose image url is the
 * string "no" appears as an add-picture placeholder, and any other entry loads its picture from
 * that url. Rows are recycled through a ViewHolder stored as the view's tag. Taps on the picture
 * or on the small overlay icon go back to the caller through IQuziCallback with the row's
 * position. The adapter keeps the list it was given and reads it on each call, so changes the
 * caller makes to that list appear on the next getView.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CareerPeople;
import com.elrevio.coin.commonpart.interf.IQuziCallback;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.ArrayList;

public class PublishPicAdapter extends BaseAdapter {
    /**
     * Held by reference and read directly by getCount, getItem and getView, so it must not be
     * null.
     */
    private ArrayList<CareerPeople> careerPeoples;
    private LayoutInflater flater;
    /**
     * Receives (position, clicked view) for both clickable views in a row, and the view argument
     * is the only way to tell the picture from the overlay icon.
     */
    private IQuziCallback callback;
    private Context context;

    public PublishPicAdapter(Context context, ArrayList<CareerPeople> careerPeoples,
                             IQuziCallback callback) {
        this.context = context;
        this.flater = LayoutInflater.from(context);
        this.careerPeoples = careerPeoples;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return careerPeoples.size();
    }

    @Override
    public Object getItem(int position) {
        return careerPeoples.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = flater.inflate(R.layout.item_addphone_publish, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //只在父布局的子项数等于position时绑定数据
        if (parent.getChildCount() == position) {
            // Data and listeners are set only when this row is the next child the parent would
            // add, for example position 2 while the parent holds 2 children. In every other case
            // the view is returned with the image, visibility and listeners it already had.
            CareerPeople careerPeople = careerPeoples.get(position);
            // The literal "no" marks an empty slot: the add-picture bitmap is shown and the
            // overlay icon is hidden. A null url takes the else branch, because equals is called
            // on the constant.
            if ("no".equals(careerPeople.getImg_url())) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.addpic);
                holder.img_url.setImageBitmap(bitmap);
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                BitmapUtils.loadImg(context, R.mipmap.default_qrcode_gray,
                        holder.img_url, careerPeople.getImg_url());
            }
            // Listeners are created again on each bind, so they capture this call's position
            // rather than the position the recycled view was first built for.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.mCallBack(position, v);
                }
            });
            holder.img_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.mCallBack(position, v);
                }
            });
        }
        return convertView;
    }

    /**
     * Field names must match the generated ButterKnife binder, which assigns them after looking up
     * each id in the row.
     */
    static class ViewHolder {
        @Bind(R.id.img_url)
        RoundedImageView img_url;
        @Bind(R.id.imageView)
        ImageView imageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Lists the pictures chosen for a post as recycled rows. An entry whose url is "no" shows an
 * add-picture placeholder, and every other entry loads its image from its url. Both views in a row
 * forward clicks, with the row position, to one IQuziCallback, which tells them apart by the view
 * it receives. The list is held by reference, so entries added or removed elsewhere show up after
 * the adapter is refreshed.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CirclePhotoEntity;
import com.elrevio.coin.commonpart.interf.IQuziCallback;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.ArrayList;

public class PublishPicAdapterV5 extends BaseAdapter {

    private ArrayList<CirclePhotoEntity> careerPeoples;
    private Context context;
    private LayoutInflater flater;
    private IQuziCallback callback;
    private RequestManager glideRequest;

    public PublishPicAdapterV5(Context context, ArrayList<CirclePhotoEntity> careerPeoples, IQuziCallback callback) {
        this.context = context;
        flater = LayoutInflater.from(context);
        this.careerPeoples = careerPeoples;
        this.callback = callback;
        glideRequest = Glide.with(context);
    }

    @Override
    public int getCount() {
        return careerPeoples.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getItemId, this returns the entity itself rather than the index.
        return careerPeoples.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = flater.inflate(R.layout.item_addphone_publishv5, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Row content and listeners are set only when the parent's child count equals the
        // position, that is, when this row would become the next child. For example, with 2
        // children a call for position 2 fills the row, but a call for position 0 returns it
        // unchanged, possibly still showing a recycled row's content.
        if (parent.getChildCount() == position) {
            CirclePhotoEntity entity = careerPeoples.get(position);
            // The literal url "no" marks the add-picture slot, and the placeholder and hidden
            // imageView depend on it.
            if (entity.getUrl().equals("no")) {
                // The placeholder bitmap is decoded from resources again on every fill of this
                // slot.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_addpicture_gray);
                holder.img_url.setImageBitmap(bitmap);
                holder.imageView.setVisibility(View.GONE);
            } else {
                // imageView is shown only for real pictures, so in the placeholder slot only
                // img_url can be clicked.
                holder.imageView.setVisibility(View.VISIBLE);
                BitmapUtils.loadImg(context, R.mipmap.default_qrcode_gray, holder.img_url, entity.getUrl());
            }
            // Both listeners call the same method with the same position, so the receiver has to
            // use the view argument to tell which one was clicked.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.mCallBack(position, view);
                }
            });
            holder.img_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.mCallBack(position, view);
                }
            });
        }
        return view;
    }

    static
    class ViewHolder {
        RoundedImageView img_url;
        ImageView imageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows an array of image strings in a RecyclerView as square tiles sized to fit four across the
 * screen. The tile side is worked out once in the constructor. onBindViewHolder applies it to each
 * image's layout params and loads the string through BitmapUtils with a gray placeholder. Taps
 * reach the holder's OnClickListener, which passes the position to the optional
 * MyItemClickListener.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private final Context context;
    private final String[] picStrs;
    private final RequestManager requestManager;
    private final ScreenUtil mScreeUitls;
    private final int w;

    public GalleryAdapter(Context context, String[] picStrs) {
        this.context = context;
        this.picStrs = picStrs;
        this.requestManager = Glide.with(context);
        mScreeUitls = ScreenUtil.getInstance(context);
        // Screen width minus 35dp, split four ways with integer division. For example, 1080px wide
        // with dip2px(35) giving 105 yields (1080 - 105) / 4 = 243px.
        this.w = (mScreeUitls.getScreenWidth() - mScreeUitls.dip2px(35)) / 4;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = View.inflate(context, R.layout.item_show_image_tf_rc, null);
        ViewHolder vHolder = new ViewHolder(itemView);
        // img is set here rather than in the holder's constructor, which only registers the click
        // listener.
        vHolder.img = (ImageView) itemView.findViewById(R.id.iv_show_image);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ViewGroup.LayoutParams params = viewHolder.img.getLayoutParams();
        // Width and height both take w, so every tile is square whatever the layout file says.
        params.height = params.width = w;
        viewHolder.img.setLayoutParams(params);
        String picStr = picStrs[i];
        BitmapUtils.loadImg(context, R.mipmap.default_qrcode_gray, viewHolder.img, picStr);
    }

    @Override
    public int getItemCount() {
        return picStrs.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional; while it is null, taps are ignored.
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    MyItemClickListener myItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }
}

/*
 * Reusable row holder for list adapters. get either inflates a new row and stores the holder in
 * the row's tag, or returns the holder already attached to a recycled convertView. getView caches
 * findViewById results by id, so repeated lookups on the same row are cheap. Most setters return
 * this so calls can be chained on one row. Images are loaded through one Glide RequestManager
 * created from the holder's context.
 */
package com.elrevio.coin.commonpart.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.better.entity.ResumeEntity;
import com.elrevio.coin.commonpart.interf.IMyClickResumeCallBack;
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.MyTextview;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.tmbook.interf.IMTBookCallBack;

/**
 * 万能的ViewHolder
 */
public class ViewHolder {
    /**
     * Keyed by view id. The cache lives as long as the row view. An id that is not found is stored
     * as null and looked up again next time.
     */
    private final SparseArray<View> mViews;
    /**
     * Set only at construction. A holder reused for another row keeps its first position. For
     * example, a holder built for job 0 and recycled for row 7 still returns 0 from getPosition.
     */
    private int mPosition;
    private Context mContext;
    private View mConvertView;
    private RequestManager manager;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int job) {
        this.mPosition = job;
        this.mContext = context;
        this.mViews = new SparseArray<View>();
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // parent and leaves attaching to the adapter.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder as the tag is what lets get recover it from a recycled convertView.
        mConvertView.setTag(this);
        manager = Glide.with(mContext);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int job) {


        if (convertView == null) {
            LogUtils.i("positions====" + job);
            return new ViewHolder(context, parent, layoutId, job);
        }
        // On reuse, layoutId and job are ignored. The cast assumes convertView was created by this
        // class.
        return (ViewHolder) convertView.getTag();
    }



    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 设置TextView的值
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(Utils.returnStr(text));
        return this;
    }

    /**
     * 设置控件可见不可见，View.VISIBLE，View.GONE或View.Invisiable
     */
    public ViewHolder setVisible(int viewId, int resId) {
        View view = getView(viewId);
        view.setVisibility(resId);
        return this;
    }

    public ViewHolder setSpecifiedTextsColor(int viewId, String text, String sizeText, int color) {
        MyTextview view = getView(viewId);
        // Null or empty text leaves the view unchanged, so a recycled row keeps what it showed
        // before.
        if (!TextUtils.isEmpty(text)) {
            view.setSpecifiedTextsColor(text, sizeText, color);
        }
        return this;
    }

    /**
     * 设置控件可见不可见，View.VISIBLE，View.GONE或View.Invisiable
     */
    public ViewHolder setViewHidden(int viewId, int resId) {
        View view = getView(viewId);
        view.setVisibility(resId);
        return this;
    }

    /**
     * 给图片加载方法
     */
    public ViewHolder setImageByUrl(int viewId, String url, int drawable) {
        ImageView view = getView(viewId);
        GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(manager, url, view, drawable);
        return this;
    }

    public ViewHolder setRoundImage(int viewId, String url, int drawable) {
        RoundedImageView view = getView(viewId);
        GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(manager, url, view, drawable);
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setViewOnClick(int viewId) {
        // The empty listener makes the view clickable and consumes its clicks without doing
        // anything.
        View view = getView(viewId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    public void setViewClick(int viewId, final int listType, final int position, final int type, final IMTBookCallBack callBack) {
        View view_type = getView(viewId);
        view_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets (listType, type, position), which is a different order from
                // this method's parameters. The values are the ones captured when the row was
                // bound.
                callBack.clickCall(listType, type, position);
            }
        });
    }
    public void setViewClickForResume(int viewId, final int subject, final int type, final ResumeEntity entity, final int position, final IMyClickResumeCallBack dialogForResume) {
        View view_type = getView(viewId);
        view_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogForResume.click(subject, type, entity, position);
            }
        });
    }

    public ViewHolder setTagtoView(int viewId, int key, String value) {
        View view = getView(viewId);
        // View.setTag with a key requires the key to be an app resource id, or Android throws
        // IllegalArgumentException.
        view.setTag(key, value);
        return this;
    }

    public ViewHolder setViewHandW(int viewId, int isvisable, int gone) {
        View view = getView(viewId);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The first int becomes the width and the second the height, both in pixels or a
        // LayoutParams constant.
        params.width = isvisable;
        params.height = gone;
        getView(viewId).setLayoutParams(params);
        return this;
    }
    public ViewHolder setViewHandH(int viewId, int isvisable) {
        View view = getView(viewId);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = isvisable;
        getView(viewId).setLayoutParams(params);
        return this;
    }


    public View getViewbyId(int viewId) {
        return getView(viewId);
    }

    public ViewHolder setTextColorbyId(int tvTag, int commen_orange_color) {
        TextView view = getView(tvTag);
        view.setTextColor(mContext.getResources().getColor(commen_orange_color));
        return this;
    }

    public ViewHolder setBackgroundColor(int tvTag, int commen_orange_color) {
        View view = getView(tvTag);
        view.setBackgroundColor(mContext.getResources().getColor(commen_orange_color));
        return this;
    }

    public  ViewHolder setViewWieght(int itemView,int base,int percetage){
        View view = getView(itemView);
        int screenWidth = ScreenUtil.getInstance(mContext).getScreenWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenWidth;
        // The height is screen width times base divided by percetage, using integer math with the
        // multiplication first. For example, 1080 × 9 / 16 = 607. A percetage of 0 throws
        // ArithmeticException.
        params.height = screenWidth * base / percetage;
        getView(itemView).setLayoutParams(params);
        return this;
    }
}

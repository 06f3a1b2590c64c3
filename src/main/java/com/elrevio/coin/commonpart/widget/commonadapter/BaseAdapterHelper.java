/*
 * Wraps one inflated row of a ListView or RecyclerView adapter and caches the row's child views by
 * id, so a found view is looked up only once per row. The static get reuses the helper stored in a
 * recycled row's tag when the layout id matches and updates its position; otherwise it inflates a
 * new row. Each setter fetches a child with getView(id), applies one property and returns the
 * helper, so calls can be chained. The image setters pass the URL to Glide with the given resource
 * as the placeholder and the error image.
 */
package com.elrevio.coin.commonpart.widget.commonadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrevio.coin.commonpart.widget.RoundCornersTransformation;

/**
 * 万能的item帮助类：一行item的视图，按id查找一次后缓存，绑定文字、图片和点击。
 * CommonAdapter（ListView）和CommonRecyclerAdapter（RecyclerView）共用。
 */
public class BaseAdapterHelper {

    /**
     * Corner radius of setRoundImageUrl without a radius, in dp.
     */
    private static final int ROUND_RADIUS_DP = 5;

    /**
     * Only found views help: an id missing from the layout is stored as null, searched again on
     * each call, and the typed setters need a non-null view.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;
    private final View convertView;
    private final int layoutId;
    /**
     * Package-private, so the adapters in this package can update it when they reuse a row.
     */
    int position;

    BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.layoutId = layoutId;
        this.position = position;
        // The parent only supplies layout params; the row is not attached to it here.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The helper rides on the row view, so a recycled row brings its helper back in get().
        convertView.setTag(this);
    }

    /**
     * 拿到一个helper：复用convertView上的helper，但只在它是同一个布局时复用，
     * 否则（多布局的列表）重新加载布局。
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null) {
            // A convertView passed in must be a row made by this class, since its tag is cast to a
            // helper.
            BaseAdapterHelper helper = (BaseAdapterHelper) convertView.getTag();
            // In a list with several layouts, a recycled row of another layout cannot be rebound,
            // so a new one is inflated.
            if (helper.layoutId == layoutId) {
                helper.position = position;
                return helper;
            }
        }
        return new BaseAdapterHelper(context, parent, layoutId, position);
    }

    /**
     * 整个item的视图
     */
    public View getView() {
        return convertView;
    }

    /**
     * 按id取item里的控件，找到后缓存；类型由调用处决定，不符时在调用处抛出。
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 当前绑定的位置（复用时随每次绑定更新）
     */
    public int getPosition() {
        return position;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(context, textColorRes));
        return this;
    }

    /**
     * 字号，单位px（如ResourceUtils.getDimenById的结果）
     */
    public BaseAdapterHelper setTextSize(int viewId, float px) {
        TextView view = getView(viewId);
        // The size is taken as pixels, so it is not scaled again by the font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    /**
     * TextView四周的图片（start, top, end, bottom），null表示该边没有图片
     */
    public BaseAdapterHelper setDrawablesRelative(int viewId, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        TextView view = getView(viewId);
        // Relative drawables put start and end on the correct side in right-to-left layouts.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * 加载网络（或本地路径）图片，defaultRes在加载中和失败时显示
     */
    public BaseAdapterHelper setImageUrl(int defaultRes, int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes))
                .into(view);
        return this;
    }

    /**
     * 加载圆角图片，四个角的半径为5dp
     */
    public BaseAdapterHelper setRoundImageUrl(int defaultRes, int viewId, String url) {
        // 5dp converted to pixels and truncated; at density 3 this is 15px for all four corners.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROUND_RADIUS_DP,
                context.getResources().getDisplayMetrics());
        return setRoundImageUrl(defaultRes, viewId, radius, url, RoundCornersTransformation.CornerType.ALL);
    }

    /**
     * 加载圆角图片，radius为半径（px），cornerType为要圆的角
     */
    public BaseAdapterHelper setRoundImageUrl(int defaultRes, int viewId, int radius, String url,
                                              RoundCornersTransformation.CornerType cornerType) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundCornersTransformation(radius, cornerType))
                        .placeholder(defaultRes).error(defaultRes))
                .into(view);
        return this;
    }

    /**
     * 加载圆形图片（头像）
     */
    public BaseAdapterHelper setCircleImageUrl(int defaultRes, int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultRes).error(defaultRes))
                .into(view);
        return this;
    }

    /**
     * 设置控件可见不可见，View.VISIBLE，View.GONE或View.INVISIBLE
     */
    public BaseAdapterHelper setVisible(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * true为View.VISIBLE，false为View.GONE
     */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // false maps to GONE, so the hidden view also frees its space in the layout.
        return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        // The view with this id must implement Checkable, for example a CheckBox.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseAdapterHelper setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 只设置控件的宽（px）
     */
    public BaseAdapterHelper setViewHandW(int viewId, int width) {
        View view = getView(viewId);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // Setting the params again requests a new layout; changing the fields alone does not.
        view.setLayoutParams(params);
        return this;
    }

    /**
     * 设置控件的宽和高（px）
     */
    public BaseAdapterHelper setViewHandW(int viewId, int width, int height) {
        View view = getView(viewId);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params again requests a new layout with the new width and height.
        view.setLayoutParams(params);
        return this;
    }
}

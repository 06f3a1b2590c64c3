/*
 * Shows one image, named by a string in the fragment arguments, as a single zoomable page of an
 * image viewer. newInstance stores the string, onCreate reads it back, and onCreateView has Glide
 * decode it to a Bitmap and hand it to a SubsamplingScaleImageView. Very tall images open at a
 * fixed zoom from the top-left, and other images open fitted. A tap on the image finishes the host
 * activity.
 */
package com.elrevio.coin.commonpart.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.widget.CircleProgressBar;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * <p>描述：图片查看器每个界面fragment<p><br/>
 */
public class ViewPagerPreviewImageFragment extends Fragment {

    /**
     * Bundle key shared by newInstance and onCreate for the image string.
     */
    private static final String KEY = "image";
    private ScreenUtil screenUtil;
    private RequestManager requestManager;
    private String image;
    private CircleProgressBar mCircleProgressBar;

    /**
     * The String is stored with putSerializable but read with getString; this works because both
     * use the same key and the stored value is a String.
     */
    public static ViewPagerPreviewImageFragment newInstance(String image) {
        ViewPagerPreviewImageFragment fragment = new ViewPagerPreviewImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, image);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // image stays null when the fragment was created without arguments.
            image = getArguments().getString(KEY);
        }
        requestManager= Glide.with(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //添加放大的布局控件
        View view = inflater.inflate(R.layout.loader_layout, null);
        final SubsamplingScaleImageView im = (SubsamplingScaleImageView) view.findViewById(R.id.imageView);
        // Glide.with(this) ties the request to this fragment's lifecycle, and asBitmap makes the
        // target receive a decoded Bitmap instead of a Drawable.
        Glide.with(this)
                .asBitmap()
                .load(image)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        // Returning false leaves the failure to Glide's normal handling, so the
                        // target is told as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {

                        // Returning false lets Glide go on to deliver the bitmap to the
                        // SimpleTarget below.
                        return false;
                    }

                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ImageSource bitmap = ImageSource.bitmap(resource);
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                        // 超长图片以固定比例从左上角开始显示
                        if (h >= ScreenUtil.getInstance(getActivity()).getScreenHeight() && (h / w) >= 3) {
                            // The test uses integer division. A 1000x3500 bitmap gives 3 and
                            // qualifies if it is at least screen height, while 1000x2999 gives 2
                            // and is fitted normally. The state opens at scale 2, centred on the
                            // source origin, orientation 0.
                            im.setImage(bitmap, new ImageViewState(2f, new PointF(0, 0), 0));
                        } else {
                            // Default fit-to-view display, with double-tap zoom jumping straight
                            // to the tapped point, centred and without animation.
                            im.setImage(bitmap);
                            //设置图片双击缩放样式
                            im.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
                        }
                    }
                });

        //添加控件单击关闭事件
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment may already be detached from its activity when the tap arrives.
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        });
        im.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so on release the tap listener
                // still runs and closes the activity.
                return false;
            }
        });
        return view;
    }

}

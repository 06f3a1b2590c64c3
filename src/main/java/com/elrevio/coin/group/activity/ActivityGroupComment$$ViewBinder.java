/*
 * ButterKnife binder for ActivityGroupComment. bind looks up each annotated view in the source,
 * casts it into the matching target field, and attaches click listeners that all call
 * target.onClick. Every id goes through findRequiredView, so each listed view must exist in the
 * inflated layout. unbind clears the eight view fields.
 */
package com.elrevio.coin.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityGroupComment$$ViewBinder<T extends ActivityGroupComment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single lookup serves both the field cast and the click listener, and its description
        // names both uses for error reporting.
        view = (View) finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
        target.commentFreamentBack = (ImageView) finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click binding are looked up and cast in one expression.
        target.commentFreamentText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'"), R.id.comment_freament_text, "field 'commentFreamentText'");
        target.commentNodataImageview = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'"), R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
        target.commentNodataLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'"), R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        view = (View) finder.findRequiredView(source, R.id.tvcomment, "field 'tvcomment' and method 'onClick'");
        target.tvcomment = (EditText) finder.castView(view, R.id.tvcomment, "field 'tvcomment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commentLoadingview = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'"), R.id.comment_loadingview, "field 'commentLoadingview'");
        target.refreslayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'"), R.id.refreslayout, "field 'refreslayout'");
        // The send button gets only a click binding; no field holds it.
        view = (View) finder.findRequiredView(source, R.id.send, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.commentNodataImageview = null;
        target.commentNodataLinear = null;
        target.listview = null;
        target.tvcomment = null;
        target.commentLoadingview = null;
        target.refreslayout = null;
    }
}

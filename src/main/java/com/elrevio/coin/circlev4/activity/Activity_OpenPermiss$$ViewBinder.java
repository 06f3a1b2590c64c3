/*
 * Attaches the title-bar and open-permission views of Activity_OpenPermiss to its fields and
 * routes clicks on four of them to onViewClicked; unbind clears the five fields. Each clickable
 * view is looked up once into the local view, cast into its field, and given a listener that
 * passes the clicked view on, so onViewClicked can tell the views apart by id.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

/**
 * 为代表Activity_OpenPermiss类的变量赋值
 */

public class Activity_OpenPermiss$$ViewBinder<T extends Activity_OpenPermiss> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing id reports which
        // binding needed it.
        view = (View)finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
        target.commentFreamentBack = (ImageView) finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The title text gets no listener, so it is bound without keeping the view in the local
        // variable.
        target.commentFreamentText = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.comment_freament_text,"field 'commentFreamentText'"),R.id.comment_freament_text,"field 'commentFreamentText'");
        view = (View)finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = (TextView) finder.castView(view, R.id.tv_open, "field 'tvOpen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
        target.btnOpen = (Button) finder.castView(view, R.id.btn_open, "field 'btnOpen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight' and method 'onViewClicked'");
        target.commentFreamentRight = (TextView) finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views.
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.tvOpen = null;
        target.btnOpen = null;
        target.commentFreamentRight = null;
    }
}

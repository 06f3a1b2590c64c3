/*
 * Binds the ten view fields of Activity_CommentDatils to their layout ids and clears them again in
 * unbind. Four of those views, the back arrow, dRvIcon, rvIcon and number, also get click
 * listeners, and every one of them forwards to the single onViewClicked method. That method then
 * tells the taps apart by view id.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class Activity_CommentDatils$$ViewBinder<T extends Activity_CommentDatils> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The local view is reused for each field that also needs a listener, so the listener
        // attaches to the same view that was stored.
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so the
        // layout returned by addChildView must contain every id used here.
        view = (View) finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
        target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
        // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap on number
        // from sending two praise requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast in one step because they need no listener.
        target.commentFreamentText = finder.castView((View) finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'"), R.id.comment_freament_text, "field 'commentFreamentText'");
        view = (View) finder.findRequiredView(source, R.id.d_rv_icon, "field 'dRvIcon' and method 'onViewClicked'");
        target.dRvIcon = finder.castView(view, R.id.d_rv_icon, "field 'dRvIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text fields are filled later by setData from the loaded comment.
        target.dName = finder.castView((View) finder.findRequiredView(source, R.id.d_name, "field 'dName'"), R.id.d_name, "field 'dName'");
        target.dCompany = finder.castView((View) finder.findRequiredView(source, R.id.d_company, "field 'dCompany'"), R.id.d_company, "field 'dCompany'");
        target.dPostion = finder.castView((View) finder.findRequiredView(source, R.id.d_postion, "field 'dPostion'"), R.id.d_postion, "field 'dPostion'");
        view = (View) finder.findRequiredView(source, R.id.rv_icon, "field 'rvIcon' and method 'onViewClicked'");
        target.rvIcon = finder.castView(view, R.id.rv_icon, "field 'rvIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.desc = finder.castView((View) finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'");
        // number is both the praise count label and the praise toggle button.
        view = (View) finder.findRequiredView(source, R.id.number, "field 'number' and method 'onViewClicked'");
        target.number = finder.castView(view, R.id.number, "field 'number'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls every field bound above, so the activity must not touch these views after
        // it runs.
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.dRvIcon = null;
        target.dName = null;
        target.dCompany = null;
        target.dPostion = null;
        target.rvIcon = null;
        target.name = null;
        target.desc = null;
        target.number = null;
    }
}

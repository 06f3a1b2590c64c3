/*
 * Generated ButterKnife binder for Activity_TextAnswer. `bind` looks up each required view by id,
 * casts it into the matching field of the target activity, and attaches click listeners to the
 * back and publish views. `unbind` clears those same fields.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class Activity_TextAnswer$$ViewBinder<T extends Activity_TextAnswer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails if the layout has no view with this id. The quoted description
        // names the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.comment_frament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
        target.commentFreamentBack = finder.castView(view, R.id.comment_frament_back, "field 'commentFreamentBack'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first is
        // handled, so a fast double tap does not call `onViewClicked` twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both clickable views go to the same `onViewClicked`, which tells them apart by
                // view id.
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_frament_text, "field 'commentFreamentText'");
        target.commentFreamentText = finder.castView(view, R.id.comment_frament_text, "field 'commentFreamentText'");

        view = finder.findRequiredView(source, R.id.rv_icon, "field 'rvIcon'");
        target.rvIcon = finder.castView(view, R.id.rv_icon, "field 'rvIcon'");

        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");

        view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
        target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");

        view = finder.findRequiredView(source, R.id.et_answer, "field 'etAnswer'");
        target.etAnswer = finder.castView(view, R.id.et_answer, "field 'etAnswer'");

        // The publish view gets the same debounced handler as the back view. Its click is what
        // submits the answer.
        view = finder.findRequiredView(source, R.id.comment_frament_right, "field 'commentFreamentRight' and method 'onViewClicked'");
        target.commentFreamentRight = finder.castView(view, R.id.comment_frament_right, "field 'commentFreamentRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to its views once unbinding
        // happens.
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.rvIcon = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvQuestion = null;
        target.etAnswer = null;
        target.commentFreamentRight = null;
    }
}

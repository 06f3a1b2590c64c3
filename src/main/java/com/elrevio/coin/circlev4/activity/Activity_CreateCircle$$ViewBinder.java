/*
 * Binds the views of an Activity_CreateCircle layout to the activity's package-private fields and
 * sends clicks to its one onViewClicked handler. bind looks up each id in the source through the
 * ButterKnife Finder, casts it to the field's widget type and stores it. For five of the views
 * (sure, ruleG, commentFreamentBack, addVedio, deleteVedio) it also attaches a debouncing click
 * listener. unbind clears the same twelve fields so the activity stops holding the view tree. bind
 * must run before the activity touches any of these fields.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

public class Activity_CreateCircle$$ViewBinder<T extends Activity_CreateCircle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each pair of lines finds the view, then casts
        // and stores it, so the order here matches the description strings.
        View view;
        // findRequiredView throws with the given description when the id is absent, so binding
        // stops at the first missing view and later fields stay unset.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (EditText) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
        target.desc = (EditText) finder.castView(view, R.id.desc, "field 'desc'");
        view = finder.findRequiredView(source, R.id.rule, "field 'rule'");
        target.rule = (EditText) finder.castView(view, R.id.rule, "field 'rule'");
        view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = (Button) finder.castView(view, R.id.sure, "field 'sure'");
        // The DebouncingOnClickListener drops a click that arrives while an earlier debounced
        // click is still pending, so rapid double taps on any of these views reach onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ruleG, "field 'ruleG' and method 'onViewClicked'");
        target.ruleG = (TextView) finder.castView(view, R.id.ruleG, "field 'ruleG'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
        target.commentFreamentBack = (ImageView) finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // commentFreamentText and gridphoto get no listener here; they are only stored.
        view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
        target.commentFreamentText = (TextView) finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
        view = finder.findRequiredView(source, R.id.gridphoto, "field 'gridphoto'");
        target.gridphoto = (NoScrollGridView) finder.castView(view, R.id.gridphoto, "field 'gridphoto'");
        // The description names the field addVedio while the layout id is img_addvedio; error
        // messages use the field name.
        view = finder.findRequiredView(source, R.id.img_addvedio, "field 'addVedio' and method 'onViewClicked'");
        target.addVedio = (ImageView) finder.castView(view, R.id.img_addvedio, "field 'addVedio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_deletevedio, "field 'deleteVedio' and method 'onViewClicked'");
        target.deleteVedio = (ImageView) finder.castView(view, R.id.img_deletevedio, "field 'deleteVedio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout id tvinduction is cast to EditText, so that view must be an EditText or a
        // subclass of it, or castView throws.
        view = finder.findRequiredView(source, R.id.tvinduction, "field 'edInduction'");
        target.edInduction = (EditText) finder.castView(view, R.id.tvinduction, "field 'edInduction'");
        view = finder.findRequiredView(source, R.id.showtime, "field 'showTime'");
        target.showTime = (RoundTextView) finder.castView(view, R.id.showtime, "field 'showTime'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; the click listeners stay attached to the views
        // themselves.
        target.name = null;
        target.desc = null;
        target.rule = null;
        target.sure = null;
        target.ruleG = null;
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.gridphoto = null;
        target.addVedio = null;
        target.deleteVedio = null;
        target.edInduction = null;
        target.showTime = null;
    }
}

/*
 * Binds a member cell's avatar, name and delete icon to CircleMembersNewAdapter.ViewHolder by
 * resource id, casting each view to its field type. unbind clears all three fields to null. The
 * ids must exist in item_circle_members, because each lookup asks ButterKnife for a required view.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class CircleMembersNewAdapter$ViewHolder$$ViewBinder<T extends com.elrevio.coin.better.adapter.CircleMembersNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_item_circle_member, "field 'rvItemCircleMember'");
        target.rvItemCircleMember = finder.castView(view, R.id.rv_item_circle_member, "field 'rvItemCircleMember'");
        view = finder.findRequiredView(source, R.id.tv_item_circle_members, "field 'tvItemCircleMembers'");
        target.tvItemCircleMembers = finder.castView(view, R.id.tv_item_circle_members, "field 'tvItemCircleMembers'");
        view = finder.findRequiredView(source, R.id.detelenuumber, "field 'detelenuumber'");
        target.detelenuumber = finder.castView(view, R.id.detelenuumber, "field 'detelenuumber'");
    }

    public void unbind(T target) {
        target.rvItemCircleMember = null;
        target.tvItemCircleMembers = null;
        target.detelenuumber = null;
    }
}

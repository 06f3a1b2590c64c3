/*
 * Binds the download manager fragment's view fields to the views in an inflated layout, and clears
 * them again. bind looks up each id in the source view, casts the view to the field's type and
 * stores it on the target. It also gives the two tab rows click listeners that forward to the
 * fragment's onClick. unbind sets the same fields back to null. bind must run after the layout is
 * inflated and before any field is read.
 */
package com.elrevio.coin.thoughtmeeting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Fragment_DownLoadManger$$ViewBinder<T extends Fragment_DownLoadManger> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws an exception naming the quoted field if the id is not in
     * the source, so the layout must contain all eleven ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radioOne, "field 'radioOne'");
        target.radioOne = finder.castView(view, R.id.radioOne, "field 'radioOne'");
        view = finder.findRequiredView(source, R.id.lin_one, "field 'linOne' and method 'onClick'");
        target.linOne = finder.castView(view, R.id.lin_one, "field 'linOne'");
        // The debouncing listener drops a click that comes right after another one and passes the
        // rest to onClick, which picks the tab by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // vOne is kept as a plain View, so it needs no cast.
        target.vOne = finder.findRequiredView(source, R.id.vOne, "field 'vOne'");
        view = finder.findRequiredView(source, R.id.radioTwo, "field 'radioTwo'");
        target.radioTwo = finder.castView(view, R.id.radioTwo, "field 'radioTwo'");
        view = finder.findRequiredView(source, R.id.lin_two, "field 'linTwo' and method 'onClick'");
        target.linTwo = finder.castView(view, R.id.lin_two, "field 'linTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.downlaodinglistview, "field 'downlaodinglistview'");
        target.downlaodinglistview = finder.castView(view, R.id.downlaodinglistview, "field 'downlaodinglistview'");
        view = finder.findRequiredView(source, R.id.empty_list_view2, "field 'emptyListView2'");
        target.emptyListView2 = finder.castView(view, R.id.empty_list_view2, "field 'emptyListView2'");
        view = finder.findRequiredView(source, R.id.emptylayout2, "field 'emptylayout2'");
        target.emptylayout2 = finder.castView(view, R.id.emptylayout2, "field 'emptylayout2'");
        view = finder.findRequiredView(source, R.id.downloadedlistview, "field 'downloadedlistview'");
        target.downloadedlistview = finder.castView(view, R.id.downloadedlistview, "field 'downloadedlistview'");
        view = finder.findRequiredView(source, R.id.empty_list_view, "field 'emptyListView'");
        target.emptyListView = finder.castView(view, R.id.empty_list_view, "field 'emptyListView'");
        view = finder.findRequiredView(source, R.id.emptylayout1, "field 'emptylayout1'");
        target.emptylayout1 = finder.castView(view, R.id.emptylayout1, "field 'emptylayout1'");
    }

    /**
     * Nulling every bound field stops the fragment from holding views of a destroyed layout. The
     * fragment calls this through ButterKnife.unbind in onDestroyView.
     */
    @Override public void unbind(T target) {
        target.radioOne = null;
        target.linOne = null;
        target.vOne = null;
        target.radioTwo = null;
        target.linTwo = null;
        target.downlaodinglistview = null;
        target.emptyListView2 = null;
        target.emptylayout2 = null;
        target.downloadedlistview = null;
        target.emptyListView = null;
        target.emptylayout1 = null;
    }
}

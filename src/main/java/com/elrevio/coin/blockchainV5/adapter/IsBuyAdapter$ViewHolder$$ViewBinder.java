/*
 * Binds each of the twelve view fields of an IsBuyAdapter.ViewHolder to its view in a row layout
 * by resource id, and clears them again. bind looks up each view with findRequiredView on the
 * source and then casts it with castView to the field's declared type, a TextView or, for showlin,
 * a LinearLayout. unbind sets the same twelve fields to null so the holder stops referencing the
 * row's views.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class IsBuyAdapter$ViewHolder$$ViewBinder<T extends IsBuyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        // One local is reused for every lookup; each found view is assigned to its field before
        // the next lookup overwrites it.
        View view;

        // findRequiredView makes binding fail when the id is absent from the row, so a layout
        // change that drops or renames one of these ids breaks binding instead of leaving the
        // field null.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");

        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

        view = finder.findRequiredView(source, R.id.tv_numbertop, "field 'tvNumbertop'");

        target.tvNumbertop = finder.castView(view, R.id.tv_numbertop, "field 'tvNumbertop'");

        view = finder.findRequiredView(source, R.id.tv_price_number, "field 'tvPriceNumber'");

        target.tvPriceNumber = finder.castView(view, R.id.tv_price_number, "field 'tvPriceNumber'");

        view = finder.findRequiredView(source, R.id.tv_pricefloat, "field 'tvPricefloat'");

        target.tvPricefloat = finder.castView(view, R.id.tv_pricefloat, "field 'tvPricefloat'");

        view = finder.findRequiredView(source, R.id.tv_namecode, "field 'tvNamecode'");

        target.tvNamecode = finder.castView(view, R.id.tv_namecode, "field 'tvNamecode'");

        view = finder.findRequiredView(source, R.id.tv_numberbottom, "field 'tvNumberbottom'");

        target.tvNumberbottom = finder.castView(view, R.id.tv_numberbottom, "field 'tvNumberbottom'");

        view = finder.findRequiredView(source, R.id.tv_price_numberb, "field 'tvPriceNumberb'");

        target.tvPriceNumberb = finder.castView(view, R.id.tv_price_numberb, "field 'tvPriceNumberb'");

        view = finder.findRequiredView(source, R.id.tv_price_lv, "field 'tvPriceLv'");

        target.tvPriceLv = finder.castView(view, R.id.tv_price_lv, "field 'tvPriceLv'");

        // The three action views itembuy, itemchange and itemquo are bound as TextViews, matching
        // the holder's field types.
        view = finder.findRequiredView(source, R.id.itembuy, "field 'itembuy'");

        target.itembuy = finder.castView(view, R.id.itembuy, "field 'itembuy'");

        view = finder.findRequiredView(source, R.id.itemchange, "field 'itemchange'");

        target.itemchange = finder.castView(view, R.id.itemchange, "field 'itemchange'");

        view = finder.findRequiredView(source, R.id.itemquo, "field 'itemquo'");

        target.itemquo = finder.castView(view, R.id.itemquo, "field 'itemquo'");

        // showlin is cast to LinearLayout, so the view with this id in the row layout must be a
        // LinearLayout or a subclass.
        view = finder.findRequiredView(source, R.id.showlin, "field 'showlin'");

        target.showlin = finder.castView(view, R.id.showlin, "field 'showlin'");

    }


    /**
     * unbind must clear every field that bind assigns, so a field added to bind also needs a
     * matching null assignment here.
     */
    @Override
    public void unbind(T target) {

        target.tvName = null;

        target.tvNumbertop = null;

        target.tvPriceNumber = null;

        target.tvPricefloat = null;

        target.tvNamecode = null;

        target.tvNumberbottom = null;

        target.tvPriceNumberb = null;

        target.tvPriceLv = null;

        target.itembuy = null;

        target.itemchange = null;

        target.itemquo = null;

        target.showlin = null;

    }

}

/*
 * Connects Comment_Pay_Activity to its layout through ButterKnife's ViewBinder contract. bind
 * looks up each required view by resource id in the source, casts it to the type of the matching
 * activity field and stores it there. Twelve of those fields, plus two text views that are not
 * stored, also get a debouncing click listener that forwards to the activity's single onClick
 * handler. unbind clears the stored fields again, so the activity's view fields are only non-null
 * between the two calls.
 */
package com.elrevio.coin.commonpart.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

/**
 * The type bound T extends Comment_Pay_Activity, so the binder can write the activity's
 * package-private view fields directly and also accepts subclasses of it.
 */
public class Comment_Pay_Activity$$ViewBinder<T extends Comment_Pay_Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs every lookup in a fixed sequence. Each lookup is required, so one absent id stops
     * binding partway and leaves every later field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference reused for every lookup; each value is consumed before the next lookup
        // overwrites it.
        View view;
        // The description string only feeds the error ButterKnife raises when the id is absent
        // from the source, naming both the field and the handler that depend on it.
        view = finder.findRequiredView(source, R.id.commentFreamentBack, "field 'commentFreamentBack' and method 'onClick'");
        // castView checks the found view against the field's declared type, an ImageView here, and
        // fails with the description if the layout uses another widget class.
        target.commentFreamentBack = finder.castView(view, R.id.commentFreamentBack, "field 'commentFreamentBack'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Every listener forwards the clicked view itself, so the activity's
                        // onClick must tell the sources apart by view id. The debouncing base
                        // class drops further clicks that arrive before the main thread has
                        // finished handling the current one.
                        target.onClick(p0);
                    }
                });
        // Same find, cast and listener pattern as above. This TextView is clickable too and
        // reaches the same onClick, which has no case for its id, so a tap on it does nothing
        // there.
        view = finder.findRequiredView(source, R.id.commentFreamentText, "field 'commentFreamentText' and method 'onClick'");
        target.commentFreamentText = finder.castView(view, R.id.commentFreamentText, "field 'commentFreamentText'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // morenynumber, accountbalance and accountlayout1 below are wired the same way, and
        // onClick has no case for any of them either.
        view = finder.findRequiredView(source, R.id.morenynumber, "field 'morenynumber' and method 'onClick'");
        target.morenynumber = finder.castView(view, R.id.morenynumber, "field 'morenynumber'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.accountbalance, "field 'accountbalance' and method 'onClick'");
        target.accountbalance = finder.castView(view, R.id.accountbalance, "field 'accountbalance'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Both this icon and accountlayout select balance payment through one shared case in
        // onClick.
        view = finder.findRequiredView(source, R.id.accountpaybtn, "field 'accountpaybtn' and method 'onClick'");
        target.accountpaybtn = finder.castView(view, R.id.accountpaybtn, "field 'accountpaybtn'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.accountlayout, "field 'accountlayout' and method 'onClick'");
        target.accountlayout = finder.castView(view, R.id.accountlayout, "field 'accountlayout'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.accountlayout1, "field 'accountlayout1' and method 'onClick'");
        target.accountlayout1 = finder.castView(view, R.id.accountlayout1, "field 'accountlayout1'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // alipaybtn and aplpylayout share one onClick case, as do weichatpaybtn and
        // weichatpaylinea, so tapping either the icon or its row selects the same method.
        view = finder.findRequiredView(source, R.id.alipaybtn, "field 'alipaybtn' and method 'onClick'");
        target.alipaybtn = finder.castView(view, R.id.alipaybtn, "field 'alipaybtn'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.aplpylayout, "field 'aplpylayout' and method 'onClick'");
        target.aplpylayout = finder.castView(view, R.id.aplpylayout, "field 'aplpylayout'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.weichatpaybtn, "field 'weichatpaybtn' and method 'onClick'");
        target.weichatpaybtn = finder.castView(view, R.id.weichatpaybtn, "field 'weichatpaybtn'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.weichatpaylinea, "field 'weichatpaylinea' and method 'onClick'");
        target.weichatpaylinea = finder.castView(view, R.id.weichatpaylinea, "field 'weichatpaylinea'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // paybtn is the only listener that starts a payment; its label text also steers onClick
        // and showPayDialog.
        view = finder.findRequiredView(source, R.id.paybtn, "field 'paybtn' and method 'onClick'");
        target.paybtn = finder.castView(view, R.id.paybtn, "field 'paybtn'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // From here on the views are only stored, with no listener attached.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.live_first_detail, "field 'live_first_detail'");
        target.live_first_detail = finder.castView(view, R.id.live_first_detail, "field 'live_first_detail'");
        view = finder.findRequiredView(source, R.id.live_two_detail, "field 'live_two_detail'");
        target.live_two_detail = finder.castView(view, R.id.live_two_detail, "field 'live_two_detail'");
        view = finder.findRequiredView(source, R.id.live_three_detail, "field 'live_three_detail'");
        target.live_three_detail = finder.castView(view, R.id.live_three_detail, "field 'live_three_detail'");
        // rl_pay and ll_recharge are declared as plain View, so a direct cast takes the place of
        // castView's type check.
        view = finder.findRequiredView(source, R.id.rl_pay, "field 'rl_pay'");
        target.rl_pay = (View) view;
        view = finder.findRequiredView(source, R.id.shop_detail, "field 'mShopDetail'");
        target.mShopDetail = finder.castView(view, R.id.shop_detail, "field 'mShopDetail'");
        view = finder.findRequiredView(source, R.id.rl_shop, "field 'mRlShop'");
        target.mRlShop = finder.castView(view, R.id.rl_shop, "field 'mRlShop'");
        view = finder.findRequiredView(source, R.id.vip_content, "field 'mVipContent'");
        target.mVipContent = finder.castView(view, R.id.vip_content, "field 'mVipContent'");
        view = finder.findRequiredView(source, R.id.live_content, "field 'live_content'");
        target.live_content = finder.castView(view, R.id.live_content, "field 'live_content'");
        view = finder.findRequiredView(source, R.id.pay_circle, "field 'llPayCircle'");
        target.llPayCircle = finder.castView(view, R.id.pay_circle, "field 'llPayCircle'");
        view = finder.findRequiredView(source, R.id.ll_no_circle, "field 'llNoCircle'");
        target.llNoCircle = finder.castView(view, R.id.ll_no_circle, "field 'llNoCircle'");
        view = finder.findRequiredView(source, R.id.shop_image, "field 'mShopImage'");
        target.mShopImage = finder.castView(view, R.id.shop_image, "field 'mShopImage'");
        // This id comes from the easeui module's R class rather than the app's own, so the view
        // must carry that library id in the merged layout.
        view = finder.findRequiredView(source, com.hyphenate.easeui.R.id.circle_name, "field 'mCircleName'");
        target.mCircleName = finder.castView(view, com.hyphenate.easeui.R.id.circle_name, "field 'mCircleName'");
        view = finder.findRequiredView(source, R.id.circle_code, "field 'mCircleCode'");
        target.mCircleCode = finder.castView(view, R.id.circle_code, "field 'mCircleCode'");
        view = finder.findRequiredView(source, R.id.circle_pre_price, "field 'circle_pre_price'");
        target.circle_pre_price = finder.castView(view, R.id.circle_pre_price, "field 'circle_pre_price'");
        view = finder.findRequiredView(source, R.id.circletotal_price, "field 'circletotal_price'");
        target.circletotal_price = finder.castView(view, R.id.circletotal_price, "field 'circletotal_price'");
        view = finder.findRequiredView(source, R.id.concession_code, "field 'mConcessionCode'");
        target.mConcessionCode = finder.castView(view, R.id.concession_code, "field 'mConcessionCode'");
        view = finder.findRequiredView(source, R.id.rl_concession_code, "field 'rl_concession_code'");
        target.rl_concession_code = finder.castView(view, R.id.rl_concession_code, "field 'rl_concession_code'");
        // The layout id other is stored in the otherPrice field, which the activity draws with a
        // strike-through.
        view = finder.findRequiredView(source, R.id.other, "field 'otherPrice'");
        target.otherPrice = finder.castView(view, R.id.other, "field 'otherPrice'");
        view = finder.findRequiredView(source, R.id.ll_recharge, "field 'll_recharge'");
        target.ll_recharge = (View) view;
        view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
        target.amount = finder.castView(view, R.id.amount, "field 'amount'");
        // tv_webnoti and tv_web are never stored. Only their click listeners are installed, each
        // routed to onClick, which opens a web page for either id.
        view = finder.findRequiredView(source, R.id.tv_webnoti, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_web, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls each of the 33 fields that bind stored. The listeners stay attached to the views, and
     * the two listener-only text views have nothing to clear.
     */
    @Override
    public void unbind(T target) {
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.morenynumber = null;
        target.accountbalance = null;
        target.accountpaybtn = null;
        target.accountlayout = null;
        target.accountlayout1 = null;
        target.alipaybtn = null;
        target.aplpylayout = null;
        target.weichatpaybtn = null;
        target.weichatpaylinea = null;
        target.paybtn = null;
        target.title = null;
        target.live_first_detail = null;
        target.live_two_detail = null;
        target.live_three_detail = null;
        target.rl_pay = null;
        target.mShopDetail = null;
        target.mRlShop = null;
        target.mVipContent = null;
        target.live_content = null;
        target.llPayCircle = null;
        target.llNoCircle = null;
        target.mShopImage = null;
        target.mCircleName = null;
        target.mCircleCode = null;
        target.circle_pre_price = null;
        target.circletotal_price = null;
        target.mConcessionCode = null;
        target.rl_concession_code = null;
        target.otherPrice = null;
        target.ll_recharge = null;
        target.amount = null;
    }
}

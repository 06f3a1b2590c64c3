/*
 * Binds Fragment_VIP's four view fields to the views with matching ids in the given source, and
 * clears them again on unbind.
 */
package com.elrevio.coin.circlev4.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.Conflict_ResolutionScrollview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_VIP$$ViewBinder<T extends Fragment_VIP> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent. castView converts the view to the field's
        // declared type, and the quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
        target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
        view = finder.findRequiredView(source, R.id.commpaydetailScrollView, "field 'commpaydetailScrollView'");
        target.commpaydetailScrollView = finder.castView(view, R.id.commpaydetailScrollView, "field 'commpaydetailScrollView'");
        view = finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
        target.refreslayout = finder.castView(view, R.id.refreslayout, "field 'refreslayout'");
        view = finder.findRequiredView(source, R.id.parent2, "field 'parent2'");
        target.parent2 = finder.castView(view, R.id.parent2, "field 'parent2'");
    }

    @Override
    public void unbind(T target) {
        // Fragment_VIP calls ButterKnife.unbind from onDestroyView, which ends here. The next
        // onCreateView binds again, so these fields are valid only while the view exists.
        target.llRecommend = null;
        target.commpaydetailScrollView = null;
        target.refreslayout = null;
        target.parent2 = null;
    }
}

/*
 * Copies views from an inflated layout into six package-visible fields of the fragment and clears
 * them again. bind looks each view up with findRequiredView and, where the field has a narrower
 * type, casts it with castView under the same id; unbind sets the same six fields back to null.
 */
package com.elrevio.coin.circlev4.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Simple_VIP$$ViewBinder<T extends Fragment_Simple_VIP> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup raises an error naming the quoted field when the view is missing, so a
    // layout lacking one of these ids fails at bind time rather than later through a null field.
    view = finder.findRequiredView(source, 2131231959, "field 'refreslayout'");
    target.refreslayout = (SmartRefreshLayout) finder.castView(view, 2131231959, "field 'refreslayout'");
    view = finder.findRequiredView(source, R.id.home_list, "field 'home_list'");
    target.home_list = (LinearLayout) finder.castView(view, R.id.home_list, "field 'home_list'");
    view = finder.findRequiredView(source, 2131231131, "field 'et_search_member'");
    // et_search_member is typed as a plain View, so no cast is needed.
    target.et_search_member = view;
    view = finder.findRequiredView(source, R.id.home_scrollview, "field 'myScrollView'");
    target.myScrollView = (MyScrollView) finder.castView(view, R.id.home_scrollview, "field 'myScrollView'");
    view = finder.findRequiredView(source, 2131230984, "field 'comment_freament_back'");
    target.comment_freament_back = (ImageView) finder.castView(view, 2131230984, "field 'comment_freament_back'");
    view = finder.findRequiredView(source, 2131230988, "field 'comment_freament_text'");
    target.comment_freament_text = (TextView) finder.castView(view, 2131230988, "field 'comment_freament_text'");
  }

  @Override
  public void unbind(T target) {
    target.refreslayout = null;
    target.home_list = null;
    target.et_search_member = null;
    target.myScrollView = null;
    target.comment_freament_back = null;
    target.comment_freament_text = null;
  }
}

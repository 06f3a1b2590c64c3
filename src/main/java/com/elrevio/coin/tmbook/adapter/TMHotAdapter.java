/*
 * Shows hot category names in a list. When a row's container is tapped, it asks the
 * EveryBookPersenter to open that category by id. The presenter is injected after construction
 * through setBookPresenter.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.tmbook.model.HotCatroEntity;
import com.elrevio.coin.tmbook.presenter.EveryBookPersenter;

import java.util.List;

/**
 * 热门分类
 */

public class TMHotAdapter extends CommonAdapter<HotCatroEntity>{

    /**
     * Null until setBookPresenter runs; taps before then do nothing because of the null check in
     * the listener.
     */
    private EveryBookPersenter mPersenter;
    public TMHotAdapter(Context context, List<HotCatroEntity> list, int layoutId) {
        super(context, layoutId, list);
    }

    public void setBookPresenter(EveryBookPersenter typePersenter){
        mPersenter = typePersenter;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final HotCatroEntity item, int position) {
        if (helper != null){
            helper.setText(R.id.tmbook_comment_hotname, item.getName());
            // The container id comes from the com.hyphenate.easeui R class, not the app's R, so
            // the row layout must include a view with that id.
            helper.setOnClickListener(com.hyphenate.easeui.R.id.container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPersenter != null){
                        mPersenter.goCategory(item.getId());
                    }
                }
            });
        }
    }
}

/*
 * Shows book category names in a recycler list. Tapping a row opens BookCategoryActivity with the
 * row's category id in a Bundle under the key "category". The click handler casts the
 * constructor's context to Activity, so the adapter must be built with an Activity.
 * setIsClickPosition resets the stored index to 0 and redraws every row.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.tmbook.model.BookCategoryEntity;
import com.elrevio.coin.tmbook.view.activity.BookCategoryActivity;

import java.util.List;

public class HomeBookCategoryAdapter extends CommonRecyclerAdapter<BookCategoryEntity> {

    private Context mContext;
    private int isClickPosition;

    public HomeBookCategoryAdapter(Context context, int layoutId, List<BookCategoryEntity> data) {
        super(context, layoutId, data);
        mContext = context;
    }

    public void setIsClickPosition() {
        isClickPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final BookCategoryEntity item, int position) {
        super.onUpdate(helper, item, position);
        helper.setText(R.id.book_name, Utils.returnStr(item.getName()));
        // A new listener is set on each bind, so a recycled row always opens the category it
        // currently shows. The final item parameter is captured for this.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("category", item.getId());
                // The cast throws ClassCastException on tap if the context is not an Activity.
                IntentUtils.getIntentBundle((Activity) mContext, BookCategoryActivity.class, bundle);
            }
        });
    }

}

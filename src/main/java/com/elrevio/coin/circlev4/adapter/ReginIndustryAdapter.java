/*
 * Shows industries as selectable items and keeps a multi-selection. result holds the chosen
 * entities. Each bind restores an item's selected state from result, and each tap toggles
 * membership and reports the whole result to the listener.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.HYEntity;
import com.elrevio.coin.commonpart.interf.IChooseIndLinener;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReginIndustryAdapter extends CommonAdapter<HYEntity> {

	private List<HYEntity> gridDataList = new ArrayList<>();
	/**
	 * Selection survives row recycling because it lives here, not in the views; membership uses
	 * the entity's equals.
	 */
	private List<HYEntity> result = new ArrayList<>();
	protected IChooseIndLinener mlin;

	public ReginIndustryAdapter(Context context, List<HYEntity> data) {
		super(context, R.layout.item_industry, data);
		gridDataList = data;
	}

	public void setListen(IChooseIndLinener linen) {
		mlin = linen;
	}

	@Override
	public void onUpdate(BaseAdapterHelper helper, final HYEntity item, int position) {
		helper.setText(R.id.rb_industry, item.getName());
		// A recycled view may carry another item's state, so it is reset on every bind.
		helper.getView(R.id.rb_industry).setSelected(result.contains(item));
		helper.getView(R.id.rb_industry).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The view's current selected flag decides add or remove, and the flag is flipped
				// only afterwards. setListen must be called before the first tap, or mlin is null.
				if (view.isSelected()) {
					result.remove(item);
				} else {
					result.add(item);
				}
				mlin.resultData(result);
				view.setSelected(!view.isSelected());
			}
		});
	}

}

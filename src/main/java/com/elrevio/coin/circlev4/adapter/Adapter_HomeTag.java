/*
 * Shows HYEntity names as tag chips and keeps one chip marked as selected, starting at index 0. A
 * tap on a chip stores its position, redraws every row so the old and new selections swap styles,
 * and then reports the position through the ICallBack set by setListen, if there is one. Rows use
 * the item_choose layout with CreateCircleIndustryAdapter.ViewHolder.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.HYEntity;
import com.elrevio.coin.commonpart.interf.ICallBack;

import java.util.ArrayList;
import java.util.List;

public class Adapter_HomeTag  extends BaseAdapter{

	Context context;

	private List<HYEntity> gridDataList = new ArrayList<>();

	private int selectPostion = 0;//默认选中第一个标签

	private LayoutInflater inflater;
	public Adapter_HomeTag(Context context, List<HYEntity> list) {
		this.context = context;
		this.gridDataList = list;
		inflater = LayoutInflater.from(context);
	}

	ICallBack callBack;

	public void setListen(ICallBack callBack){
		this.callBack = callBack;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return gridDataList == null ? 0 : gridDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, not the HYEntity at that index.
		return position;
	}

	/**
	 * Only stores the index and does no range check; the chips change only after
	 * notifyDataSetChanged. An index past the end leaves no chip highlighted.
	 */
	public void selectPos(int position){
		this.selectPostion = position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CreateCircleIndustryAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choose, null);
			holder = new CreateCircleIndustryAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CreateCircleIndustryAdapter.ViewHolder) convertView.getTag();
		}

		holder.rbIndustry.setText(gridDataList.get(position).getName());

		holder.rbIndustry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Stores the selection and redraws first, so every row checks selectPostion again.
				// The callback, which is skipped when setListen was never called, runs last.
				selectPos(position);
				notifyDataSetChanged();

				if(callBack != null){
					callBack.click(position);
				}
			}
		});

		// Both branches set the background and the text colour, because a recycled row keeps its
		// last style.
		if(selectPostion == position){
			holder.rbIndustry.setBackgroundResource(R.drawable.linear_checkpay);
			holder.rbIndustry.setTextColor(context.getResources().getColor(R.color.normal_color));
		}else{
			holder.rbIndustry.setBackgroundResource(R.drawable.linear_nocheckpay);
			holder.rbIndustry.setTextColor(context.getResources().getColor(R.color.hui));
		}

		return convertView;
	}

	static class ViewHolder {
		/**
		 * Filled by ButterKnife from rb_industry when the holder is constructed.
		 */
		@Bind(R.id.rb_industry)
		TextView rbIndustry;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}



}

/*
 * Shows a list of tags, each with a label and a delete icon, and reports a tap on either to an
 * ICallBack with the row position. setJl chooses which TagEntity text the label shows. The choice
 * applies to rows bound after setJl is called.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.TagEntity;

import java.util.ArrayList;

public class AddTagAdapter extends BaseAdapter{
	private ArrayList<TagEntity> tags;
	private LayoutInflater flater;
	private ICallBack iCallBack;
	/**
	 * True shows the entity's name; false, the default, shows its content.
	 */
	private boolean isJl;

	public AddTagAdapter(Context context,ICallBack iCallBack, ArrayList<TagEntity> tags){
		flater = LayoutInflater.from(context);
		this.tags = tags;
		this.iCallBack = iCallBack;
	}
	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void setJl(boolean jl) {
		isJl = jl;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and binds a row only when the list has no view to recycle; recycled views carry
		// their holder in the tag.
		if(convertView == null){
			convertView = flater.inflate(R.layout.item_addtag, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		TagEntity entity = tags.get(position);
		String name = isJl ? entity.getName() : entity.getContent();
		holder.tagBtn.setText(name);
		// The label and the icon both call del with the position captured at bind time. Listeners
		// are replaced on every bind, so a recycled row reports its current position.
		holder.tagBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iCallBack.del(position);
			}
		});
		holder.imgDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iCallBack.del(position);
			}
		});
		return convertView;
	}

    static class ViewHolder {
		TextView tagBtn;
		ImageView imgDel;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Receives the position of the row whose label or delete icon was tapped.
	 */
	public interface ICallBack{
		void del(int position);
	}

}

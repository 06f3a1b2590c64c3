/*
 * Feeds a MessageEntity's result list to a list view. Each row shows the entry's user head image,
 * which Glide loads, plus its title and content. Rows are inflated once and then recycled, with
 * their child views cached in a ViewHolder kept in the view's tag. Two helper methods open a
 * circle screen for a given circle id, passing it under the "id" extra.
 */
package com.elrevio.coin.better.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_CircleMunberApproval;

public class MessageListAdapter extends BaseAdapter {

	private Context mContext;

	private MessageEntity data;
	
	/**
	 * The entity is held by reference, so the row count follows whatever data.result holds each
	 * time the list view asks.
	 */
	public MessageListAdapter(Context context, MessageEntity data){
		this.mContext = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// The row count is the size of data.result, so data and its result list must be non-null.
		return data.result.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// With no recycled row, the layout is inflated and its views are looked up once. A
		// recycled row hands back its cached holder through getTag, which skips findViewById.
		if(convertView == null){
			holder = new ViewHolder();
			// 绑定布局
			view = LayoutInflater.from(mContext).inflate(R.layout.message_list_item, null); 
			holder.mHeaderImg = (ImageView) view.findViewById(R.id.iv_head);
			holder.mTitle = (TextView) view.findViewById(R.id.title);
			holder.mContent = (TextView) view.findViewById(R.id.content);
			holder.mTimeContent = (TextView) view.findViewById(R.id.time_content);
			holder.mAccept = (TextView) view.findViewById(R.id.accept);
			holder.mRefuse = (TextView) view.findViewById(R.id.refuse);
			view.setTag(holder);
		}else{

			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Each row rebinds image, title and content from the item at this position, so a recycled
		// row shows the new entry's title and content.
		MessageEntity.MessageModel item = data.result.get(position);

		Glide.with(mContext).
				load(item.userHead).
				into(holder.mHeaderImg);
		holder.mTitle.setText(item.title);
		holder.mContent.setText(item.content);

		return view;
	}

	public class ViewHolder{
		public ImageView mHeaderImg;
		public TextView mTitle;
		public TextView mContent;
		public TextView mTimeContent;
		public TextView mAccept;
		public TextView mRefuse;
	}

	/**
	 * Both launchers start an activity from the adapter's context with the circle id under the
	 * "id" extra. They differ only in the target activity.
	 */
	public void startCircleDetailsbyId(int circleId){
		Intent intent = new Intent(mContext, Activity_CircleDetail.class);
		intent.putExtra("id", circleId);
		mContext.startActivity(intent);
	}

	public void startApprovalActivity(int circleId){
		Intent intent = new Intent(mContext, Activity_CircleMunberApproval.class);
		intent.putExtra("id", circleId);
		mContext.startActivity(intent);
	}
}

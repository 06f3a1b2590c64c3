/*
 * Lists UserInfoVo contacts with avatar, user name and position text, and offers an add-friend
 * control to those whose isFriend flag is 0. getView reuses rows through the ViewHolder stored in
 * the view's tag. A tap on the rtv2 control reports the row position to the Iaddf listener
 * registered with setAddf, which decides what adding a friend does.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.UserInfoVo;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.List;

public class TwoContactsAdapter extends BaseAdapter {
	private final Context context;
	private final List<UserInfoVo> list;
	private RequestManager requestManager;
	private Integer uid = 0;
	/**
	 * Must be set before rows are tapped, since the click handler calls it directly.
	 */
	private Iaddf addf;
	public void setAddf(Iaddf addf) {
		this.addf = addf;
	}

	public interface Iaddf {
		void click(int position);
	}
	public TwoContactsAdapter(Context context, List<UserInfoVo> list) {
		this.context = context;
		this.list = list;
		requestManager = Glide.with(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView tvItemInvite;
		RoundedImageView ivTwoItem;
		TextView tvContactName;
		TextView tvContactContext;
		RoundTextView rtv2;
		LinearLayout llAddFriend;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_two_contact, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserInfoVo vo = list.get(position);
		if(vo!=null){
			BitmapUtils.loadImg(context,R.mipmap.page_bkimage,holder.ivTwoItem,vo.getHead());
			// Concatenating with an empty string turns a null user name into the text "null"
			// instead of throwing.
			String realName = "" +vo.getUserName();
			String career = vo.getPosition();
			uid = vo.getUid();
			holder.tvContactName.setText(realName);
			StringUtils.setTextV(holder.tvContactContext,career);
			// Any isFriend value other than 0 hides both the button and its container.
			if (vo.getIsFriend() == 0){
				holder.rtv2.setVisibility(View.VISIBLE);
				holder.llAddFriend.setVisibility(View.VISIBLE);
			}else {
				holder.rtv2.setVisibility(View.GONE);
				holder.llAddFriend.setVisibility(View.GONE);
			}
		}


		// The listener is attached even for null entries and is replaced on every bind, so it
		// carries the position the row currently shows.
		holder.rtv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addf.click(position);
			}
		});

		return convertView;
	}

}

/*
 * Lists circle members in a ListView and puts a group header above each row that starts a new
 * group. The constructor walks the list once. For each member it derives a group key from the
 * username through PinyinUtils and records where each run of equal keys begins. getLetterPosition
 * reads that record, for example to jump from a side index. getView repeats the same key
 * comparison for each row to decide whether to show the header. The record is built only in the
 * constructor, so it reflects the list as it was passed in.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CircleMembersEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.PinyinUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class Adapter_ChangeGroups extends BaseAdapter{
	/**	上下文*/
	private Context mContext;
	/**	会员数据*/
	private List<CircleMembersEntity> list = null;
	
	/**
	 * Maps a group key to the index where its run starts. If a key comes back after a different
	 * key, put overwrites it with the start of the later run.
	 */
	private HashMap<String, Integer> letterIndexes;
	/**
	 * Same length as the list; holds the key at each run start and null at every other index.
	 */
	private String[] sections;
	private RequestManager requestManager;

	public Adapter_ChangeGroups(Context mContext, List<CircleMembersEntity> list) {
		this.mContext = mContext;
		this.list = list;
		requestManager = Glide.with(mContext);
		final int size = list.size();
		this.letterIndexes = new HashMap<String, Integer>();
		this.sections = new String[size];
		// Example: keys A, A, B give letterIndexes {A=0, B=2} and sections [A, null, B]. Row 0 is
		// compared against the empty string because it has no previous row.
		for (int i = 0; i < size; i++) {
			String getItem = list.get(i).getUsername();
			String previewStr = "";
			// Concatenating with "" turns a null username into the text "null" before conversion.
			String nowStr = PinyinUtils
					.getFirstLetter(PinyinUtils.getPinYin(""
							+ getItem));
			if (i >= 1) {
				previewStr = PinyinUtils
						.getFirstLetter(PinyinUtils
								.getPinYin(""
										+ list.get(i - 1).getUsername()));
			}
			if (!TextUtils.equals(nowStr, previewStr)) {
				this.letterIndexes.put(nowStr, i);
				this.sections[i] = nowStr;
			}
		}
	}

	//获取letter第一次出现的位置
	public int getLetterPosition(String letter)
	{
		// Returns -1 when no run was recorded for the letter, such as a letter with no members.
		Integer pos = letterIndexes.get(letter);
		return pos == null ? -1 : pos;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and binds a row only when the list has no view to recycle; recycled views carry
		// their holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_member_list2, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The checkbox is hidden on every row, whether new or recycled.
		holder.checkBox.setVisibility(View.GONE);
		CircleMembersEntity member = list.get(position);
		if (member != null) {
			if (position >= 0) {
				String name = Utils.returnStr(member.getUsername());
				BitmapUtils.loadImg(mContext, R.mipmap.page_bkimage, holder.memberImg,
						member.getUserLogo());
				holder.memberName.setText(name);
				String nowStr = PinyinUtils.getFirstLetter(PinyinUtils
						.getPinYin(""
								+ (list.get(position).getUsername())));
				String previewStr = (position - 1) >= 0 ? PinyinUtils
						.getFirstLetter(PinyinUtils.getPinYin(""
								+ (list.get(position - 1).getUsername())))
						: "";
				// The header shows only on the first row of a run. It is hidden otherwise, so a
				// recycled view does not keep the header from its previous row.
				if (!TextUtils.equals(nowStr, previewStr)) {
					holder.tvItemCatalog.setVisibility(View.VISIBLE);
					holder.tvItemCatalog.setText(nowStr);
				}else {
					holder.tvItemCatalog.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tvItemCatalog;	
		RoundedImageView memberImg;
		TextView memberName;
		CheckBox checkBox;
		LinearLayout lmember;
	
		/**
		 * Fills the fields through the generated ViewBinder; each field needs a view with the
		 * matching id in the row layout.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}



}

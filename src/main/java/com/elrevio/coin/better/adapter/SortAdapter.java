/*
 * Lists UserInfoEntity contacts with avatar, name, company and position text, and puts a letter
 * heading above the first contact of each pinyin initial. The constructor walks the list once and
 * records in letterIndexes the index where each initial first appears, and getLetterPosition
 * answers lookups from that map, letting a caller jump to a group. Grouping assumes the list is
 * already ordered by initial. The map is built only at construction, so later changes to the list
 * are not reflected in it.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.UserInfoEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.PinyinUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class SortAdapter extends BaseAdapter {
	private List<UserInfoEntity> list = null;
	private Context mContext;
	/**
	 * Maps each initial to the index of its first contact; with initials A, B, B, D it holds A->0,
	 * B->1, D->3.
	 */
	private HashMap<String, Integer> letterIndexes;
	private String[] sections;// 存放存在的汉语拼音首字母

	public SortAdapter(Context mContext, List<UserInfoEntity> list) {
		this.mContext = mContext;
		this.list = list;
		int count = list.size();
		letterIndexes = new HashMap<String, Integer>();
		sections = new String[count];
		for (int i = 0; i < count; i++) {
			String nsq;
			String currentStr = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(list.get(i).getRealName()));
			String previewStr = i >= 1 ? PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(list.get(i - 1).getRealName())) : ""; // 上一个汉语拼音首字母，如果不存在为“”
			if (!TextUtils.equals(currentStr, previewStr)) //***如果当前拼音首字母不能与上一个相同，说明该联系人按照拼音排序，第一次遇到A开头就把A放到map，s数组
			{
				nsq = currentStr;
				letterIndexes.put(nsq, i); //map存放每种首字母，并存在该首字母的位置，只存放第一次出现的地方，例如res数组里，“b”出现在1,...2,....4，map仅存放了b->1
				sections[i] = nsq;        //s数组每个固定位置存放首字母，同一首字母保留首次出现的位置和字母，例如上述b，s存放1处有b，其他两位置没有

			}

		}

	}

	/**
	 * Returns -1 when no contact has that initial, for example asking for C with the list above.
	 */
	public int getLetterPosition(String letter) {
		Integer integer = letterIndexes.get(letter);
		return integer == null ? -1 : integer;
	}

	@Override
	public int getCount() {
		return this.list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_career_contact, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserInfoEntity entityVo = list.get(position);
		if (entityVo != null) {
			if (position >= 0) {
				String realName = Utils.returnStr(entityVo.getRealName());
				String firm = Utils.returnStr(entityVo.getCompany());
				String career = Utils.returnStr(entityVo.getPositionText());
				BitmapUtils.loadImg(mContext,R.mipmap.page_bkimage, holder.ivOneItem,entityVo.getHead());
				holder.tvContactName.setText(realName);
				StringUtils.setTextV(holder.tvItemInvite, career);
				// The position text is hidden when empty instead of being left as a blank line.
				holder.tvItemInvite.setVisibility(TextUtils.isEmpty(career) ? View.GONE : View.VISIBLE);
				// When both values are present the company gets a trailing separator so it reads
				// alongside the position shown in tvItemInvite; otherwise the company stands alone
				// and is hidden when empty.
				if (!TextUtils.isEmpty(firm) && !TextUtils.isEmpty(career)) {
					StringUtils.setTextV(holder.tvContactContext, firm + " | ");
					holder.tvContactContext.setVisibility(View.VISIBLE);
				} else {
					StringUtils.setTextV(holder.tvContactContext, firm);
					holder.tvContactContext.setVisibility(TextUtils.isEmpty(firm) ? View.GONE : View.VISIBLE);
				}

				// 首字母与上一项不同时显示分类标题
				String currentStr = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(list.get(position).getRealName()));
				String previewStr = position >= 1 ? PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(list.get(position - 1).getRealName())) : "";
				// The heading is worked out from the neighbouring item on each bind instead of
				// being read from letterIndexes; while the list is unchanged, both give the same
				// first positions.
				if (!TextUtils.equals(currentStr, previewStr)) {
					holder.tvItemCatalog.setVisibility(View.VISIBLE);
					holder.tvItemCatalog.setText(currentStr);
				} else {
					holder.tvItemCatalog.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tvItemCatalog;
		RoundedImageView ivOneItem;
		TextView tvContactName;
		TextView tvContactContext;
		TextView tvItemInvite;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

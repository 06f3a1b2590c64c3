/*
 * Lists UserInfoVo contacts for multiple selection, grouped by their sort letters. Selection state
 * lives in the map passed to the constructor, which the caller shares and can read back through
 * getMapMember; setSelectionMap flips one entry and redraws. getView shows a grey icon for members
 * whose isExit is 1 and otherwise the checked or unchecked icon taken from the map. It uses
 * getSectionForPosition and getPositionForSection to put a letter heading on the first row of each
 * group and a divider on the rest, which assumes the list is sorted by sort letters.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.UserInfoVo;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.List;
import java.util.Map;

public class SortSelectionAdapter extends BaseAdapter implements SectionIndexer {
    private List<UserInfoVo> list = null;
    /**
     * Keyed by the item objects themselves, so lookups depend on how UserInfoVo defines equality;
     * a missing key counts as unselected.
     */
    private Map<UserInfoVo, Boolean> map;
    private Context mContext;
    private int selectPosition = -1;
    private RequestManager requestManager;

    public SortSelectionAdapter(Context mContext, List<UserInfoVo> list, Map<UserInfoVo, Boolean> map) {
        this.mContext = mContext;
        this.list = list;
        this.map = map;
        requestManager = Glide.with(mContext);
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<UserInfoVo> list) {
        this.list = list;
        notifyDataSetChanged();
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
        final UserInfoVo mContent = list.get(position);
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_career_selection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfoVo vo = list.get(position);
        if (vo != null) {
                String realName = "" + vo.getUserName();
                BitmapUtils.loadImg(mContext, R.mipmap.page_bkimage, holder.ivOneItem, vo.getHead());
                holder.tvContactName.setText(realName);
        }
        //把选择状态显示
        if (vo.getIsExit() == 1) {
            holder.ivSelectPerson.setImageResource(R.mipmap.btn_huan_gray);
        } else {
            // The null check comes first because unboxing a missing Boolean would throw.
            if (map.get(list.get(position)) != null && map.get(list.get(position))) {
                holder.ivSelectPerson.setImageResource(R.mipmap.btn_choiced);
            } else {
                holder.ivSelectPerson.setImageResource(R.mipmap.btn_choice);
            }
        }



        //根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvItemCatalog.setVisibility(View.VISIBLE);
            holder.v1.setVisibility(View.GONE);
            holder.tvItemCatalog.setText(mContent.getSortLetters());
        } else {
            holder.tvItemCatalog.setVisibility(View.GONE);
            holder.v1.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first character's code, so sort letters of "B" give 66; every item's sort
        // letters must be non-empty.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan from the top, so each call costs up to getCount steps and getView calls it
        // once per row. The first character is upper-cased before the comparison, so "b" also
        // matches section 66.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 when no row's sort letters start with that character.
        return -1;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setSelectionMap(int position) {
        // Toggles the entry: true becomes false, and missing or false becomes true. The list is
        // then redrawn so the row's icon follows.
        if (map.get(list.get(position)) != null && map.get(list.get(position))) {
            map.put(list.get(position), false);
        } else {
            map.put(list.get(position), true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same map the adapter updates, so callers see later toggles and their own changes
     * reach the adapter.
     */
    public Map<UserInfoVo, Boolean> getMapMember() {
        return map;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    class ViewHolder {
        TextView tvItemCatalog;
        RoundedImageView ivOneItem;
        TextView tvContactName;
        ImageView ivSelectPerson;
        View v1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

/*
 * Shows at most three search strings as rows, each with a delete icon, and reports the tapped
 * row's position through ICallBack.click.
 */
package com.elrevio.coin.better.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.interf.ICallBack;

import java.util.List;

/**
 * 知道搜索适配器
 */

public class SearchKnowAdapter extends BaseAdapter {

    /**
     * Held by reference. Entries past index 2 stay in the list but are not displayed.
     */
    List<String> strList;
    private ICallBack callback;
    public SearchKnowAdapter(List<String> strList, ICallBack callback) {
        this.strList = strList;
        this.callback=callback;
    }

    @Override
    public int getCount() {
        // Caps the row count at three. A null or empty list gives 0, 2 strings give 2, and 5
        // strings give 3, so only the first three entries are shown.
        return strList != null && strList.size() > 0 ? strList.size() > 3 ? 3 : strList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            // Inflates from the parent's context, so the adapter needs no Context of its own.
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_v3,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.itemTitle.setText(strList.get(position));
        // A new listener on each bind captures the current position. The callback receives the
        // index into strList, and this adapter removes nothing itself.
        holder.itemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.click(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_del)
        ImageView itemDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

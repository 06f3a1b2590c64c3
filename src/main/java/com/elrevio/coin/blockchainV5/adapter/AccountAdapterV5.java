/*
 * Lists CardEntity cards by name and highlights one selected row. getView inflates
 * item_rechange_v5 only when no recycled row is offered, caches its price text and container
 * layout in a ViewHolder, then always calls setlayoutData to fill them. The row whose position
 * equals the index last given to setPosition gets the checked background and main colour; every
 * other row gets the unchecked look. setPosition only stores the index and does not refresh the
 * list, so rows already on screen repaint only after the caller notifies the adapter.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CardEntity;
import com.elrevio.coin.commonpart.utils.ScreenUtil;

import java.util.List;

/**
 * 类 名:AccountAdapterV5
 *
 */
public class AccountAdapterV5 extends BaseAdapter {
    private Context context;
    private List<CardEntity> list;
    private RequestManager requestManager;
    private int width;
    /**
     * Selected row index; the starting value -1 matches no position, so no row is highlighted
     * until setPosition is called.
     */
    private int mposition=-1;


    public AccountAdapterV5(Context context, List<CardEntity> list) {
        this.context = context;
        this.list = list;
        requestManager = Glide.with(this.context);
        width = (ScreenUtil.getInstance(context).getScreenWidth() - ScreenUtil.getInstance(context).dip2px(55)) / 2  ;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    public void setPosition(int position){
        this.mposition=position;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View createView() {

        return LayoutInflater.from(context).inflate(R.layout.item_rechange_v5, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = createView();
            holder = new ViewHolder();
            holder.RechargePriceTxt = (TextView) convertView.findViewById(R.id.RechargePriceTxt);
            holder.layout2=(LinearLayout) convertView.findViewById(R.id.layout2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled views alike, so highlight state left over from a row's
        // previous position is always overwritten.
        setlayoutData(list.get(position), holder,position);
        return convertView;
    }



    public void setlayoutData(CardEntity entity, ViewHolder holder1, int position) {
        if (entity != null){
            // Concatenating with the empty string turns a null card name into the text "null"
            // rather than throwing.
            holder1.RechargePriceTxt.setText(""+entity.getCardName());
        }
        // Both branches set the background and the text colour, so a recycled row never keeps part
        // of the other state.
        if(mposition==position){
            holder1.layout2.setBackgroundResource(R.drawable.myaccountcheck);
            holder1.RechargePriceTxt.setTextColor(context.getResources().getColor(R.color.main_color_1));
        }else {
            holder1.layout2.setBackgroundResource(R.drawable.linear_nocheckpay);
            holder1.RechargePriceTxt.setTextColor(context.getResources().getColor(R.color.biaoziti));
        }
    }

    static class ViewHolder {
        TextView RechargePriceTxt;
        LinearLayout layout2;
    }


}

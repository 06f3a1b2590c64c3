/*
 * Shows region names and marks the one whose name equals the key with the main color and a
 * selection icon.
 */
package com.elrevio.coin.better.ui.four.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.AllProvinceEntity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.List;

public class CityListAdapter extends CommonRecyclerAdapter<AllProvinceEntity> {
    private String key = "";

    public CityListAdapter(Context context, int layoutResId, List<AllProvinceEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AllProvinceEntity item, int position) {
        // An empty key, the default, only clears the icon; matching uses equals, so the key must
        // match the region name exactly.
        if (!TextUtils.isEmpty(key)) {
            helper.setTextColorRes(R.id.tv_name, item.getRegionName().equals(key) ? R.color.main_color : R.color.color_282828);
            helper.setDrawablesRelative(R.id.tv_name, null, null,
                    item.getRegionName().equals(key) ? ResourceUtils.getDrawablebyId(R.mipmap.user_icon_mall_selectadd) : null, null);
        }else {
            helper.setDrawablesRelative(R.id.tv_name, null, null, null, null);
        }
        helper.setText(R.id.tv_name, item.getRegionName());
    }

    /**
     * Does not refresh the list; rows pick up the new key only when they are bound again.
     */
    public void setKey(String key) {
        this.key = key;
    }
}

/*
 * Shows a bottom dialog, half the screen tall, for choosing a province, then a city, then an area,
 * all from one list. Each level loads asynchronously, and the type field records which level the
 * list holds. A click at level 0 or 1 loads the next level, and a click at level 2 builds the
 * result entity, passes it to the caller's listener and closes the dialog. The three header labels
 * show the path picked so far, and tapping one reloads that level.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.AllProvinceEntity;
import com.elrevio.coin.better.ui.four.adapter.CityListAdapter;
import com.elrevio.coin.better.ui.four.view.AllCityView;
import com.elrevio.coin.better.ui.four.view.AllProvinceView;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.interf.IOnItemClickListener;
import com.elrevio.coin.commonpart.widget.MyRecycleView;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.List;

public class CityDialog {
    private TextView tv_provice;
    private TextView tv_city;
    private TextView tv_area;
    private MyRecycleView cityList;
    private CityListAdapter cityListAdapter;
    private TextView tv_select;
    /**
     * Decides whether the first area load hides or shows the "please select" hint. It starts false
     * and is set to true once a load happens or when no prior address exists.
     */
    private boolean initPage;//是否第一次进入页面
    /**
     * These are static, so the ids and the current level are shared by every CityDialog and carry
     * over from one dialog to the next.
     */
    private static int cityRegionId;
    private static int provinceRegionId;
    /**
     * List level: 0 provinces, 1 cities, 2 areas. Item clicks branch on it, and each successful
     * load sets it.
     */
    private static int type;
    private RelativeLayout comment_loadingview;

    private Context mContext;

    public CityDialog() {
        initPage = false;
    }

    /**
     * The context must be a BaseActivity, because the loaders cast it to one. With a null info the
     * dialog starts on the province list. Otherwise it restores the saved path and opens on the
     * area list of the saved city.
     */
    public Dialog selectCityDialog(final Context context, AccountIdentityEntity info, final IOnItemClickListener clickPosition) {
        /* 建立对话框 */
        mContext =context;
        View view = LayoutInflater.from(context).inflate(R.layout.select_shop_address, null);
        // Reset so that clicks arriving before any load has finished are treated as province
        // choices.
        type = 0;
        final Dialog customDialog = new Dialog(context, R.style.custombootom);
        WindowManager.LayoutParams lp = customDialog.getWindow()
                .getAttributes();
        // Half the screen height is set on the window here and again on the container below, so
        // the content fills the window.
        lp.height = (ScreenUtil.getInstance(context).getScreenHeight()) / 2;
        customDialog.getWindow().setAttributes(lp);

        View rl_container = view.findViewById(com.hyphenate.easeui.R.id.container);
        rl_container.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getInstance(context).getScreenWidth(), (ScreenUtil.getInstance(context).getScreenHeight()) / 2));
        tv_provice = view.findViewById(R.id.tv_provice);
        tv_city = view.findViewById(R.id.tv_city);
        tv_area = view.findViewById(R.id.tv_area);
        tv_select = view.findViewById(R.id.tv_select);
        comment_loadingview = view.findViewById(R.id.comment_loadingview);
        MyRecycleView cityListView = view.findViewById(R.id.my_city_list);
        cityListView.setLayoutManager(new LinearLayoutManager(context));
        cityListAdapter = new CityListAdapter(context,R.layout.item_city_list,null);
        cityListView.setAdapter(cityListAdapter);
        if (info == null) {
            initPage = true;
            new AllProvinceView().getAllProvince((BaseActivity) context, new AllProvinceView.AllProvinceListener() {
                @Override
                public void returnSuccess(List<AllProvinceEntity> list) {
                    comment_loadingview.setVisibility(View.GONE);
                    cityListAdapter.replaceAll(list);

                    type = 0;
                }

                @Override
                public void fail(String errStr) {
                    comment_loadingview.setVisibility(View.GONE);
                }
            });

        } else {
            // The region string is expected to hold at least three comma-separated parts,
            // province, city and area, as built at the end of a selection. Fewer parts would throw
            // on the indexing below.
            String[] addresses = info.getRegion().split(",");
            tv_provice.setVisibility(View.VISIBLE);
            tv_city.setVisibility(View.VISIBLE);
            tv_area.setVisibility(View.VISIBLE);
            provinceRegionId = info.getCaPId();
            cityRegionId = info.getCaCId();
            tv_provice.setText(addresses[0]);
            tv_city.setText(addresses[1]);
            tv_area.setText(addresses[2]);
            // The saved area name goes to the adapter as its key, which is the name it is told to
            // match in the list.
            cityListAdapter.setKey(addresses[2]);
            // Loads the areas of the saved city. Because initPage is still false here, this first
            // load hides the hint.
            selectArea();
        }
        // Reloads the province list and hides the city and area labels. Unlike the other loaders,
        // it does not show the loading view first.
        tv_provice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AllProvinceView().getAllProvince((BaseActivity) context, new AllProvinceView.AllProvinceListener() {
                    @Override
                    public void returnSuccess(List<AllProvinceEntity> list) {
                        comment_loadingview.setVisibility(View.GONE);
                        tv_city.setVisibility(View.GONE);
                        tv_area.setVisibility(View.GONE);
                        cityListAdapter.replaceAll(list);
                        type = 0;
                        tv_select.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void fail(String errStr) {
                        comment_loadingview.setVisibility(View.GONE);
                    }
                });
            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArea();
            }
        });
        cityListAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                if (type==0) {
                    // The region id is read before selectCity, which queries with it. The label is
                    // set straight away while the load runs in the background.
                    provinceRegionId = cityListAdapter.getData().get(position).getRegionId();
                    tv_provice.setVisibility(View.VISIBLE);
                    tv_city.setVisibility(View.GONE);
                    tv_area.setVisibility(View.GONE);
                    selectCity();
                    tv_select.setVisibility(View.VISIBLE);
                    tv_provice.setText(cityListAdapter.getData().get(position).getRegionName());
                } else if (type==1){
                    tv_city.setVisibility(View.VISIBLE);
                    tv_area.setVisibility(View.GONE);
                    // The city id is stored before selectArea, which queries with it.
                    cityRegionId = cityListAdapter.getData().get(position).getRegionId();
                    selectArea();
                    tv_city.setText(cityListAdapter.getData().get(position).getRegionName());
                } else {
                    tv_area.setVisibility(View.VISIBLE);
                    tv_area.setText(cityListAdapter.getData().get(position).getRegionName());
                    tv_select.setVisibility(View.GONE);
                    AccountIdentityEntity info = new AccountIdentityEntity();
                    info.setCaPId(provinceRegionId);
                    info.setCaCId(cityRegionId);
                    info.setCaAId(cityListAdapter.getData().get(position).getRegionId());
                    info.setRegion(tv_provice.getText().toString()+","+tv_city.getText().toString()+","+tv_area.getText().toString());
                    // The listener receives the new entity with position 0, and the dialog closes.
                    clickPosition.onItemClick(info,0);
                    customDialog.dismiss();
                }


            }

        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        WindowManager.LayoutParams lp3 = customDialog.getWindow().getAttributes();
        lp3.gravity = Gravity.BOTTOM;
        lp3.x = 0;
        lp3.y = 0;//设置Dialog距离底部的距离
        view.setMinimumWidth(ScreenUtil.getInstance(context).getScreenWidth());
        // Puts the dialog at the bottom edge with no offset.
        customDialog.onWindowAttributesChanged(lp3);
        // 将属性设置给窗体
        customDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(true);
        // The later call wins, so a tap outside the dialog does close it.
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setContentView(view);
        customDialog.show();

        return customDialog;
    }

    /**
     * Loads the cities of provinceRegionId and switches to level 1. A failed load only hides the
     * loading view, and the level and list stay as they were.
     */
    public void selectCity() {
        comment_loadingview.setVisibility(View.VISIBLE);
        new AllCityView().getAllProvince((BaseActivity) mContext, provinceRegionId, new AllCityView.AllCityListener() {
            @Override
            public void returnSuccess(List<AllProvinceEntity> list) {
                // An empty city label becomes an empty key, so no name is matched. Otherwise the
                // current city name is used as the key.
                cityListAdapter.setKey(TextUtils.isEmpty(tv_city.getText().toString())?"":tv_city.getText().toString());
                cityListAdapter.replaceAll(list);
                tv_area.setVisibility(View.GONE);
                tv_select.setVisibility(View.GONE);
                comment_loadingview.setVisibility(View.GONE);
                type = 1;
                tv_select.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(String errStr) {
                comment_loadingview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the areas of cityRegionId and switches to level 2.
     */
    public void selectArea() {
        comment_loadingview.setVisibility(View.VISIBLE);
        new AllCityView().getAllProvince((BaseActivity) mContext, cityRegionId, new AllCityView.AllCityListener() {
            @Override
            public void returnSuccess(List<AllProvinceEntity> list) {
                // The first load after construction only flips the flag and hides the hint. Every
                // later load shows the hint and sets the key from the city label.
                if (initPage == false) {
                    initPage = !initPage;
                    tv_select.setVisibility(View.GONE);
                } else {
                    tv_select.setVisibility(View.VISIBLE);
                    cityListAdapter.setKey(TextUtils.isEmpty(tv_city.getText().toString())? "" :tv_city.getText().toString());
                }
                cityListAdapter.replaceAll(list);
                comment_loadingview.setVisibility(View.GONE);
                type = 2;
            }

            @Override
            public void fail(String errStr) {
                comment_loadingview.setVisibility(View.GONE);
            }
        });
    }
}

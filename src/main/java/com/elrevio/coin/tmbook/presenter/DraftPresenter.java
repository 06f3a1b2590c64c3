/*
 * Loads the paged reading-list catalogue: initView maps refresh and load-more gestures to sendMsg
 * 0 and 1, the view calls loadData with a page number, and returnData turns the reply into a list
 * for getSuccessData or an error. Each request passes a connectivity check and shows a progress
 * dialog that every reply path hides again, along with the progress animation.
 */
package com.elrevio.coin.tmbook.presenter;

import android.content.Context;
import android.widget.ListView;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetUtil;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.tmbook.model.BaseDraftListEntity;
import com.elrevio.coin.tmbook.view.IDraftListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

/**
 * 书单的Presenter
 */

public class DraftPresenter extends BasePresenter{

    private IDraftListView iView;
    private Context mContext;
    private int uid;

    public DraftPresenter(IDraftListView iView , Context context){
        this.iView = iView;
        this.mContext = context;
        uid = PreferencesUtil.getInt("user_id", 0);
    }

    /**
     * 初始化View的一些基本状态 比如上拉加载下拉刷新的监听事件
     * @param refreshLayout
     * @param listView
     */
    public void initView(SmartRefreshLayout refreshLayout, ListView listView){
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                iView.sendMsg(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the no-more-data flag lets load-more fire again after a refresh.
                refreshlayout.resetNoMoreData();
                iView.sendMsg(0);
            }
        });
    }

    /**
     * 加载书单列表
     * @param page
     */
    public void loadData(int page){
        // Offline, no request is made and the view shows its empty state instead.
        if (NetUtil.getNetWorkState(mContext) == -1){
            iView.showNodata(true, "无网络连接");
            return;
        }
        iView.showDialog();
        // Only the page number goes into the request; returnData does not check the tag 1 that
        // comes back as code.
        HashMap map = MapUtils.themeList(page);
        baseBookModel.loadDetailsData("thematic/getThematicPackage_V1_1",map,1);
    }

    @Override
    public void returnData(String bean, int type, int code) {
        super.returnData(bean, type, code);
        iView.hideDialog();
        iView.hideProgressAnimation();
        // A null body counts as a network failure.
        if (bean == null){
            iView.returnError(code, "网络连接失败");
            return;
        }
        switch (type) {
            case -1:
                iView.returnError(code, "服务器连接失败");
                break;
            case -2:
                iView.returnError(code, "网络连接失败");
                break;
            case 0:
                // A type-0 reply that fails to parse, has no result or has an empty list reports
                // the no-data error, so an empty later page also reaches returnError.
                BaseDraftListEntity entity = ParseJson.getPerson(BaseDraftListEntity.class, bean);
                if (entity != null&&entity.getResult()!=null&&entity.getResult().getList().size()>0){
                    iView.getSuccessData(entity.getResult().getList());
                }else {
                    iView.returnError(code, "暂无数据");
                }
                break;
        }
    }
}

/*
 * Started service that, on each start command, requests all category records from a remote
 * endpoint, enables the push agent and turns off automatic Activity tracking in analytics. It
 * registers itself as the callback of the shared request helper, so server replies come back
 * through getData. getData picks the parsing by request number: 2 replaces the local dictionary
 * table and 3 with flag 0 adds categories to the app cache.
 */
package com.elrevio.coin.commonpart.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.elrevio.coin.better.entity.ZidianEntity;
import com.elrevio.coin.better.entity.zidianDataEntity;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.db.OpenDbHelpUtils;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.tmbook.model.BaseBookCategoryListEntity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 整个app入口上传词典数据,友盟推送,检测
 *
 */
public class UpLoadDictionaryDataService extends Service implements SendQuestCallBack {
    private HashMap<String, String> map = new HashMap<String, String>();
    private OpenDbHelpUtils dbHelper;
    private SendHttpRequest sendHttpRequest;
    private DataSet dataSet;
    private PushAgent mPushAgent;
    private int uid;

    @Override
    public void onCreate() {
        super.onCreate();

        uid = PreferencesUtil.getInt("user_id", 0);
        sendHttpRequest = SendHttpRequest.getInstance();
        // Registering this service as the callback routes replies from the shared request helper
        // to getData; onCreate runs before onStartCommand, so it is set before the first request
        // goes out.
        sendHttpRequest.setCallback(this);
        dataSet = new DataSet(this);
        dbHelper = OpenDbHelpUtils.getInstance(UpLoadDictionaryDataService.this);
        map.put(FieldUtils.Body, "");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This local map shadows the field, so the request carries page 1, page size 1000 and
        // people type 4 but not the Body entry added in onCreate.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(FieldUtils.PAGE_CONTANS, "1");
        map.put(FieldUtils.PAGESIZE_CONTANS, "1000");
        map.put(FieldUtils.PEOPLE_TYPE, "4");
        // Request number 3 makes getData treat the reply as a category list.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://mind-api.example/", "mindCategory/getAllMindCategoryV3_V1_1"), map, 3, false);

        Utils.isOPen(getApplicationContext());
        initUMP();

        initUmeng();

        String deviceName = Build.MODEL;
        // The isEmpty check guards against a missing model string; only the MI 4LTE model gets
        // brightness mode 1.
        if (!TextUtils.isEmpty(deviceName) && deviceName.equals("MI 4LTE")) {
            Utils.setBrightnessMode(this.getApplicationContext(), 1);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void initUMP() {
        mPushAgent = PushAgent.getInstance(getApplicationContext());
        mPushAgent.enable(new IUmengCallback() {

            @Override
            public void onSuccess() {
                // After a successful enable, updateStatus runs two seconds later and saves the
                // registration id as device_token; onFailure does nothing, so no token is stored
                // on failure.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpLoadDictionaryDataService.this.updateStatus();
                    }
                }, 2 * 1000);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * mPushAgent is assigned in initUMP, so this is only safe to call after initUMP has run, as it
     * is from the enable callback.
     */
    public void updateStatus() {
        PreferencesUtil.savePreference("device_token", mPushAgent.getRegistrationId());
    }

    private void initUmeng() {
        // 关闭友盟调试模式
        MobclickAgent.setDebugMode(false);
        // 禁止默认的页面统计方式，这样将不会再自动统计Activity。
        MobclickAgent.openActivityDurationTrack(false);
        // 开通统计功能
        MobclickAgent.setScenarioType(UpLoadDictionaryDataService.this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only by start commands.
        return null;
    }

    @Override
    public void getData(String json, int flag, int num) {
        // num is the request number given to sendPostForString and chooses how json is parsed.
        if (num == 2) {
            com.elrevio.coin.better.entity.ZidianEntity houseEntity = ParseJson.getPerson(ZidianEntity.class, json);
            AppCache.setEntity(houseEntity);

            if (AppCache.getEntity() != null) {
                // The dictionary table is emptied only when parsing gave an entity, then refilled
                // only if the result list has entries; an empty list leaves the table empty.
                dbHelper.DelAllData();
                List<zidianDataEntity> list = AppCache.getEntity().getResult();
                if (list != null && list.size() > 0)
                    dbHelper.Zidingintodata(list);
            }
        } else if (num == 3) {
            // Categories are added only for flag 0, code 0 and a non-null result, and they are
            // appended to the cached list rather than replacing it.
            if (flag == 0) {
                BaseBookCategoryListEntity baseBookCategoryListEntity = ParseJson.getPerson(BaseBookCategoryListEntity.class, json);
                if (baseBookCategoryListEntity != null && baseBookCategoryListEntity.getCode() == 0 && baseBookCategoryListEntity.getResult() != null) {
                    AppCache.getBookCategorys().addAll(baseBookCategoryListEntity.getResult());
                }
            }
        }
    }
}

/*
 * Fetches one page of the stored user's integral records and returns them as a List of
 * RecordDetailEntity. getMyIntegral shows a progress dialog, installs the callback, and then posts
 * uid, type, page and pageSize. The callback parses a BaseAccountComeEntity and reaches one level
 * deeper than the other requests, into getResult().getDreamIntegrationDetailVos(). Because of
 * that, it checks the result for null as well as checking that the code is 0.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.BaseAccountComeEntity;
import com.elrevio.coin.better.entity.RecordDetailEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.List;

public class GetMyIntegralView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    /**
     * type, page and pageSize are sent unchanged as strings, for example page 2 and pageSize 20
     * post "2" and "20".
     */
    public void getMyIntegral(final BaseActivity activity, int type,int page, int pageSize, final AccountInfoListener listener) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                netDialogUtils.DismissNetDalog();
                // This type is the callback's own parameter and shadows the method's type filter.
                // It tests the kind of reply, not the record type.
                if (type == 0) {
                    BaseAccountComeEntity accountInfoEntity = ParseJson.getPerson(BaseAccountComeEntity.class, jsonData);
                    if (accountInfoEntity != null) {
                        if (accountInfoEntity.getCode() == 0 && accountInfoEntity.getResult() != null) {
                            // This chains through getResult, so a code-0 response with no result
                            // goes to the else branch and calls fail.
                            listener.returnSuccess(accountInfoEntity.getResult().getDreamIntegrationDetailVos());
                        } else {
                            // The message is read even when the code was 0 and only the result was
                            // missing.
                            listener.fail(accountInfoEntity.getMessage());
                        }
                    } else {
                        listener.fail(jsonData);
                    }
                } else {
                    listener.fail(jsonData);
                }
            }
        });
        String url= NetAdress.getPublicUrl("https://api.example/", "user/getMyIntegral");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        // Here the key is spelled pageSize, with a capital S.
        map.put("pageSize", String.valueOf(pageSize));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }
    public interface AccountInfoListener {
        void returnSuccess(List<RecordDetailEntity> listenAccountInfo);

        void fail(String fail);
    }
}

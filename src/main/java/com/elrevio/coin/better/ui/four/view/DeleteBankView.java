/*
 * Asks the server to delete one bank card for the stored user, and also acts as an IDialog whose
 * confirm button opens the verification screen. deleteBank shows a progress dialog, installs the
 * response callback, and then posts uid and bankCard. A code-0 reply calls the listener's
 * returnSuccess. Server messages and transport errors are shown as toasts instead of reaching the
 * listener, so CashDrawalListener.fail is not called from this class. sureButton and cancelButton
 * ignore their id argument.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.blockchainV5.activity.Activity_VerificIde;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

public class DeleteBankView implements IDialog {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    /**
     * bankCard goes through String.valueOf, so a null card is posted as the text "null".
     */
    public void deleteBank(BaseActivity activity, String bankCard, CashDrawalListener listener) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                netDialogUtils.DismissNetDalog();
                if (type == 0) {
                    CommentEntity userEntity = ParseJson.getPerson(CommentEntity.class, jsonData);
                    if (userEntity != null) {
                        if (userEntity.getCode() == 0) {
                            listener.returnSuccess();
                        } else {
                            // A non-zero code shows the server's message as a toast, and the
                            // listener hears nothing.
                            ToastUtils.show(userEntity.getMessage());
                        }
                    }
                } else {
                    // For a non-zero type, the raw jsonData itself is the toast text.
                    ToastUtils.show(jsonData);
                }
            }
        });
        String url= NetAdress.getPublicUrl("https://api.example/", "wthdrawals/delBankInfo_v1_0");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        map.put("bankCard", String.valueOf(bankCard));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    @Override
    public void sureButton(int id) {
        // Reads the public mActivity field, not the activity passed to deleteBank. It opens
        // Activity_VerificIde through getIntentForResult, with 2 as the last argument.
        IntentUtils.getIntentForResult(mActivity,Activity_VerificIde.class, "",2);
    }

    @Override
    public void cancelButton(int id) {

    }

    public interface CashDrawalListener {
        void returnSuccess();

        void fail();
    }
}

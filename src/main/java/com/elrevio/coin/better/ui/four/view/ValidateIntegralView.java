/*
 * Posts the logged-in user's id and an integral amount to the validateIntegral endpoint, then
 * reports the parsed outcome to a ValidateIntegralListener. The callback is installed on the
 * SendHttpRequest instance before the post is sent, so the reply reaches this call's listener.
 * Only a zero transport status with a parsed response code of 0 reaches returnSuccess with the
 * result entity; every other outcome goes to fail.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.BaseAccountIdentityEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

public class ValidateIntegralView {
	public BaseActivity mActivity;

	/**
	 * Passed as the request code in sendPostForString; the callback here ignores the code it gets
	 * back.
	 */
	public int mIdentyAuthentication = 7;

	public void getUserIdentity(final BaseActivity mActivity, double inter,
								final ValidateIntegralListener listener) {
		SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
		sendHttpRequest.setCallback(new SendQuestCallBack() {
			@Override
			public void getData(String mGetData, int status,int sendcode) {
				// A non-zero transport status or a null parse hands the raw response text to fail.
				if (status != 0) {
					listener.fail(mGetData);
				} else {
					BaseAccountIdentityEntity jsonPerson = ParseJson.getPerson(BaseAccountIdentityEntity.class, mGetData);
					if (jsonPerson != null) {
						// When the body parses but its code is non-zero, fail receives the server
						// message rather than the raw text.
						if (jsonPerson.getCode() == 0) {
							listener.returnSuccess(jsonPerson
									.getResult());
						} else {
							listener.fail(jsonPerson.getMessage());
						}
					} else {
						listener.fail(mGetData);
					}

				}
			}
		});
		HashMap<String, String> map = new HashMap<String, String>();
		// uid falls back to 0 when no user_id is stored. inter is sent as Java's double text, so
		// 50 becomes "50.0".
		map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
		map.put("integral", String.valueOf(inter));
		String url = NetAdress.getPublicUrl("https://api.coin-app.example/", "integralMall/validateIntegral");
		sendHttpRequest.sendPostForString(url,map, mIdentyAuthentication, true);
	}

	public interface ValidateIntegralListener {
		void returnSuccess(AccountIdentityEntity result);
		void fail(String message);
	}
}

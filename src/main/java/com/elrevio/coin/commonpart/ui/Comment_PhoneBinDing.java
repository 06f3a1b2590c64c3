/*
 * Lets a signed-in user change the phone number bound to the account in two steps: request an SMS
 * verification code, then submit the number with that code. Clicks on the send-code and confirm
 * buttons validate the input and call RectQuext, whose replies arrive in getData. The phoneNumber
 * and code fields carry what was typed at click time into the request, and into the saved
 * preference on success. A 60-second TimeCount locks the send-code button after a code is issued
 * and restores the button when it ends.
 */
package com.elrevio.coin.commonpart.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PhoneVerificationUtil;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class Comment_PhoneBinDing extends BaseActivity {

	ImageView comment_freament_back;
	TextView comment_freament_text;
	Button firstearch;
	EditText et_phone1;
	EditText et_code;
	Button btn_sendreg;
	TextView commentFreamentLeft;
	TextView commentFreamentRight;
	ImageView commentFreamentEnd;
	FrameLayout flTabContext;
	View commentTabView;
	TextView tvNumber;
	String phoneNumber;
	private TimeCount time;
	private String code;
	/**
	 * User id read from preferences in onCreate, 0 when none is stored; it is sent with the bind
	 * request.
	 */
	private int uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_phone_binding);
		ButterKnife.bind(this);
		uid = PreferencesUtil.getInt("user_id", 0);
	}

	@Override
	protected void init() {
		comment_freament_back.setVisibility(View.VISIBLE);
		comment_freament_text.setText("修改手机号");
		firstearch.setText(getResources().getString(R.string.sure));
		// 60000 ms in total with a tick every 1000 ms; the timer is only started once the server
		// accepts a send-code request.
		time = new TimeCount(1000 * 60, 1000);
		btn_sendreg.setText(getResources().getString(R.string.sendreg));
		// Html.fromHtml renders the font tag, so the currently stored user_phone preference shows
		// in colour.
		String text = "你当前手机账号为<font color='#ff4a4a'>" + PreferencesUtil.getPreference("user_phone") + "</font>";
		tvNumber.setText(Html.fromHtml(text));


	}

	// Countdown shown on the send-code button until a new code may be requested
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			btn_sendreg.setText(getResources().getString(R.string.sendreg));
			btn_sendreg.setClickable(true);
			btn_sendreg.setBackgroundResource(R.drawable.selected_vertification_shape);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_sendreg.setClickable(false);
			btn_sendreg.setBackgroundResource(R.drawable.vertification_shape);
			// Integer division gives whole seconds, e.g. 59990 ms remaining shows as 59.
			String html = "<font color='#ff0000'>" + millisUntilFinished / 1000 + "s后重新获取</font>";
			btn_sendreg.setText(Html.fromHtml(html));

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.comment_freament_back:
				finish();
				break;
			case R.id.btn_sendreg:
				phoneNumber = et_phone1.getText().toString();
				if (TextUtils.isEmpty(phoneNumber)) {
					ToastUtils.show("请输入手机号");
					return;
				}
				if (PhoneVerificationUtil.isMobileNO(phoneNumber)) {
					RectQuext(1);
				} else {
					ToastUtils.show("手机号有误，请重新输入");
					return;
				}
				break;
			case R.id.firstearch:
				phoneNumber = et_phone1.getText().toString();
				code = et_code.getText().toString();
				if (TextUtils.isEmpty(phoneNumber)) {
					ToastUtils.show("请输入手机号");
					return;
				}
				if (PhoneVerificationUtil.isMobileNO(phoneNumber)) {
					// The code field is checked only after the number passes isMobileNO, so an
					// invalid number is reported first.
					if (!TextUtils.isEmpty(et_code.getText().toString())) {
						RectQuext(2);
					} else {
						ToastUtils.show("请输入验证码");
						return;
					}
				} else {
					ToastUtils.show("手机号有误，请重新输入");
					return;
				}
				break;
		}


	}


	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void getData(String result, int code, int type) {
		netDialogUtils.DismissNetDalog();
		switch (code) {
			case -1:
				// Type 1 is the send-code reply and any other type is the bind reply, matching the
				// argument RectQuext sends with each request.
				if (type == 1){
					ToastUtils.show("验证码发送失败，请重试！");
					// The parameter named code shadows the field, hence this.code to clear the
					// stored verification code.
					this.code = "";
					btn_sendreg.setText(getResources().getString(R.string.sendreg));
					time.cancel();
				}else {
					ToastUtils.show("绑定失败，请稍后重试");
				}
				break;
			case 0:
				if (type == 1) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// The HTTP call succeeded, but the body's own code field decides: 0 starts
						// the countdown, and anything else re-enables the button and shows the
						// server message.
						if (jsonObject.getInt("code") == 0) {
							time.start();
							ToastUtils.show("验证码已下发至您的手机，请注意查收");
						} else {
							time.cancel();
							btn_sendreg.setClickable(true);
							btn_sendreg.setText(getResources().getString(R.string.sendreg));
							ToastUtils.show(jsonObject.getString("message"));
						}

					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.show("验证码发送失败，请重试！");
					}
				} else {
					CommentEntity person = ParseJson.getPerson(CommentEntity.class, result);
					if (person != null) {
						if (person.getCode() == 0) {
							ToastUtils.show("手机绑定成功");
							// Saving the new number lets the label built in init show it the next
							// time the screen opens.
							PreferencesUtil.savePreference("user_phone", phoneNumber);
							finish();
						} else if (person.getCode() == -1) {
							ToastUtils.show("验证码不正确,请重新输入");
						}else if (person.getCode() == -4){
							ToastUtils.show("该手机号已是懂行用户,请更换手机号");
						}
					} else {
						ToastUtils.show("该手机号已是懂行用户,请更换手机号");
					}
				}
				break;
		}
	}

	@Override
	protected int addChildView() {
		return R.layout.ui_phone_binding;
	}

	// 1 requests a verification code, otherwise binds the phone number
	private void RectQuext(int i) {
		// The network dialog opened here is dismissed at the start of getData, whatever the
		// result.
		netDialogUtils.showNetDalog();
		HashMap maps = new HashMap<>();

		if (i == 1) {
			maps = MapUtils.sendVerifyCode2(phoneNumber);
			sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/","user/sendVerifyCode_v1_0"), maps, i, true);
		} else {
			maps = MapUtils.BindPhoto(phoneNumber, uid, code);
			sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/","user/bindingsPhone"), maps, i, true);
		}

	}
}

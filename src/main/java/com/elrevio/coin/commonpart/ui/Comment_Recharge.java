/*
 * Shows the recharge panel with the user's current balance and a button that moves on to payment.
 * onCreate reads the type, other and show extras and the stored user id. init then inflates
 * dialog_recharge, fills its title and message, wires its buttons and requests the balance. The
 * balance reply comes back through getData, which writes it into myaccount. The pay button starts
 * Comment_Pay_Activity for a result, passing the amount held in blanc.
 */
package com.elrevio.coin.commonpart.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseUserAccountMoryEntity;
import com.elrevio.coin.better.entity.CardEntity;
import com.elrevio.coin.commonpart.base.AppManger;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Comment_Recharge extends Activity implements SendQuestCallBack {

	LinearLayout baseLayout;
	private List<CardEntity> list = new ArrayList<>();
	Dialog customDialog;
	ImageView closeimg;
	TextView myaccount;//我的账户
	Button accountButton;
	TextView title;
	SendHttpRequest sendHttpRequest;
	View dialogView;
	private int uid;
	private Intent intent;
	private int type = 1;
	private double blanc;
	TextView textshow;
	private int other;
	private String showtxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_recharge);
		ButterKnife.bind(this);
		AppManger.getAppManager().addActivity(this);
		// Both type and other default to 1 when the extra is missing; other equal to 2 switches
		// the dialog title to the recharge wording.
		type = getIntent().getIntExtra("type",1);
		other = getIntent().getIntExtra("other",1);
		showtxt = getIntent().getStringExtra("show");
		uid = PreferencesUtil.getInt("user_id", 0);

		init();
	}

	public void getUserAccount(int uid) {
		HashMap map = MapUtils.SeclectInfoParameter(uid);
		// Tag 2 is the case getData handles to fill in the balance.
		sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/","userAccount/selectUserAcountBy_v1_0"), map, 2, false);
	}

	protected void init() {
		sendHttpRequest = SendHttpRequest.getInstance();
		// The callback is set before getUserAccount runs, so the balance reply is delivered to
		// this activity's getData.
		sendHttpRequest.setCallback(this);
		dialogView = View.inflate(this, R.layout.dialog_recharge,null);
		closeimg = (ImageView) dialogView.findViewById(R.id.closeimg);
		myaccount =(TextView) dialogView.findViewById(R.id.myaccount);
		title = (TextView) dialogView.findViewById(R.id.title);
		if (other == 2){
			title.setText("充值");
		}
		textshow = (TextView) dialogView.findViewById(R.id.textshow);
		if (!TextUtils.isEmpty(showtxt)){
			textshow.setText(showtxt);
		}
		accountButton = (Button) dialogView.findViewById(R.id.accountButton);
		closeimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				customDialog.dismiss();
				finish();
			}
		});
		accountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// blanc is a double starting at 0.0, so this exact zero test blocks payment until
				// an amount has been set.
				if (blanc == 0){
					ToastUtils.show("请选择要充值金额");
					return;
				}
				intent.setClass(Comment_Recharge.this,Comment_Pay_Activity.class);
				intent.putExtra("pay",1);
				intent.putExtra("pricenumber", blanc);
				startActivityForResult(intent,1);
				customDialog.dismiss();
			}
		});
		//查询余额
		getUserAccount(uid);
	}

	public void onClick(View view) {
		finish();
	}
	
	@Override
	public void getData(String result, int code, int type) {
		// Switches on the parameter type, which shadows the field read from the intent; the HTTP
		// result code is not checked here.
		switch (type) {
			case 2:
				BaseUserAccountMoryEntity person = (BaseUserAccountMoryEntity) ParseJson.getPerson(BaseUserAccountMoryEntity.class,result);
				if (person != null){
					if (person.getCode() ==0){
						double mainBanlance = person.getResult().getMainBanlance();
						// A balance of 12.5 shows as 余额：12.5元; a null parse leaves the label
						// unchanged, and a non-zero code shows 0元.
						myaccount.setText("余额："+mainBanlance+"元");
					}else{
						myaccount.setText("0元");
					}
				}
				break;
		}
	}
}

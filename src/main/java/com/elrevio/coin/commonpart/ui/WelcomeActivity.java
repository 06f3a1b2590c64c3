/*
 * Acts as the launch screen. It starts background services, asks for user consent unless it was
 * already given, then after a two-second delay opens the next screen and closes itself. The target
 * depends on stored values: the guide in LoadingActivity until its first-use flag is set, then the
 * main tabs when a user id is stored, or the region chooser otherwise. An instance brought to the
 * front of an existing task finishes at once.
 */
package com.elrevio.coin.commonpart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elrevio.coin.MyApplication;
import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.circlev4.activity.ReginChooseV4Activity;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.service.UpLoadDictionaryDataService;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.service.DownloadService;
import com.hyphenate.chat.EMClient;

public class WelcomeActivity extends BaseActivity {
	private boolean isFirst,is_Login;
	private int uid;
	Class cls=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the app is already running, the launch intent carries
		// FLAG_ACTIVITY_BROUGHT_TO_FRONT; finishing here returns to the screen already open
		// instead of running the launch flow again.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		MyApplication.Companion.setFlag(0);
		startService(new Intent(this, DownloadService.class));
	}
	@Override
	protected boolean enableSliding() {
		return false;
	}

	@Override
	protected int addChildView() {
		return R.layout.ui_welcome;
	}

	@Override
	protected void init() {
		startService(new Intent(this, UpLoadDictionaryDataService.class));
		// These values are read before initdata so that the routing below sees the stored state.
		isFirst = PreferencesUtil.getBoolean("KEY_ISFIRST_USE", false);
		is_Login=PreferencesUtil.getBoolean("KEY_ISLOGIN", false);
		uid=PreferencesUtil.getInt("user_id", 0);
		initdata();
	}

@Override
protected boolean isShowPop() {
	return false;
}

	@Override
	public void onClick(View v) {

	}


	private void initdata() {
			staclassbyname();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The chat-login check runs on its own thread so the launch screen is not held up. It only
		// ever sets the cached flag to true.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(EMClient.getInstance().isLoggedInBefore()){
					AppCache.setLoginEase(true);
				}
			}
		}).start();
	}


	public void staclassbyname() {
		boolean isUser = PreferencesUtil.getBoolean("user_persimission",false);
		// Without stored consent, a dialog asks first. Confirming routes as below, and declining
		// closes this screen.
		if(!isUser){
			DialogWindowUtils.showUserDialog(WelcomeActivity.this, new IDialog() {
				@Override
				public void sureButton(int powerType) {
					// For example, first-use true with uid 0 opens the region chooser, uid 5 opens
					// the main tabs, and first-use false opens the guide.
					if (isFirst) {
						if (uid>0) {
							cls = BetterTabMainActivity.class;
						} else {
							cls = ReginChooseV4Activity.class;
						}
					} else {
						cls = LoadingActivity.class;
					}
					// The 2000 ms delay keeps the welcome layout on screen before moving on.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							startActivityName(cls);
						}
					},2000);

				}

				@Override
				public void cancelButton(int powerType) {
					finish();
				}
			});

		}else {
			if (isFirst) {
				if (uid>0) {
					cls = BetterTabMainActivity.class;
				} else {
					cls = ReginChooseV4Activity.class;
				}
			} else {
				cls = LoadingActivity.class;
			}

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivityName(cls);
				}
			},2000);
		}

	}
	public void startActivityName(Class mclass){
        Intent intent=new Intent();
        intent.setClass(WelcomeActivity.this, mclass);
        // The stored login state travels to the next screen as the isflag extra.
        intent.putExtra("isflag", is_Login);
        startActivity(intent);
        finish();
    }

	@Override
	public void onMessage(Message msg) {

	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// After any permission answer the routing runs again, which may show the consent dialog or
		// post another delayed start.
		staclassbyname();
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}

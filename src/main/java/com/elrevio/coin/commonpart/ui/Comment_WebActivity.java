/*
 * Shows either a web address or a snippet of HTML in a WebView, under a header with back and share
 * icons, and can fetch resume details to share. onCreate binds the views, shows a loading dialog
 * and registers for EventBus events. init reads the intent extras, configures the WebView, wires
 * link, title and script handlers and starts the load; onPageFinished dismisses the dialog. When
 * isShare is set, a POST for the resume id fills the share fields in getData, and onClick packs
 * them into the share call. Sticky events can reload the page, call into its script or close the
 * screen, and onDestroy tears the WebView down.
 */
package com.elrevio.coin.commonpart.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseShareEntity;
import com.elrevio.coin.better.entity.StatusCode;
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface;
import com.elrevio.coin.blockchainV5.objObserver.BuyVipEvent;
import com.elrevio.coin.blockchainV5.objObserver.PurchaseRecordEvent;
import com.elrevio.coin.blockchainV5.objObserver.TakeBackEvent;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.SharedUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class Comment_WebActivity extends BaseActivity {
	ImageView commentFreamentBack;
	ImageView commentFreamentEnd;
	WebView webview;
	TextView commentFreamentText;
	TextView comment_freament_right;
	private String url;
	private String title;
	/**
	 * Set once the bundled error page has replaced the content; it stops a second swap and makes
	 * the back key leave web history alone.
	 */
	private boolean loadError = false;
	/**
	 * shareUrl comes from the intent, and the other three come from the share reply handled in
	 * getData.
	 */
	private String shareUrl, shareDescription, shareTitle, shareImage;
	private boolean isShare;
	private int rid;// 简历id
    /**
     * Resume details from the share reply; onClick joins four of them into one line, so any that
     * was never filled prints as "null".
     */
    private String city,position,company,hightedu,exp,salaryText;
	/**
	 * When true, the url extra holds text to render as HTML rather than an address to load.
	 */
	private boolean isLocal = false;
	private SharedUtils sharedUtils;
	/**
	 * Reused on each call from page script; it is cleared first, so only the latest set of image
	 * urls reaches the viewer.
	 */
	List<String>list=new ArrayList<>();
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// The dialog stays up until onPageFinished fires or, when there is no url, until init
		// returns early.
		netDialogUtils.showNetDalog();
		// EventBus throws if the same subscriber registers twice, so the check keeps a repeated
		// onCreate path from failing.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected int addChildView() {
		return R.layout.better_ui_web;
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void init() {
		sharedUtils=SharedUtils.getIntenct(this);
		title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			title = title.trim();
		}
		// A resume-detail title switches the header to the dark back arrow and white share icon
		// before anything else is set up.
		if("简历详情".equals(title)) {
			commentFreamentBack.setImageResource(R.mipmap.nav_back_black);
			commentFreamentEnd.setImageResource(R.mipmap.nav_share_white);
		}
		url = getIntent().getStringExtra("url");
		isLocal = getIntent().getBooleanExtra("isflag", false);
		if(url != null && url.contains("https://")){
			url.replace("https://","http://");
		}
		shareUrl = getIntent().getStringExtra("shareUrl");
		isShare = getIntent().getBooleanExtra("isShare", false);

		comment_freament_right.setVisibility(View.VISIBLE);
		comment_freament_right.setText("");
		// For a share page the resume id is posted and the share icon shown; a failed or empty
		// reply hides the icon again in getData.
		if (isShare) {
			rid = getIntent().getIntExtra("rid", 0);
			sendHttpRequest.sendPostForString(
					NetAdress.getPublicUrl("https://api.example/", "resume/partookResume"),
					 MapUtils.ResumeShare( rid), 1, false);
			commentFreamentEnd.setVisibility(View.VISIBLE);
			commentFreamentEnd.setImageResource(R.mipmap.nav_share_blue);
		}

		commentFreamentBack.setVisibility(View.VISIBLE);
		// With no url nothing is loaded, so onPageFinished would never dismiss the dialog; it is
		// closed here instead.
		if (TextUtils.isEmpty(url)) {
			if (netDialogUtils != null) {
				netDialogUtils.DismissNetDalog();
			}
			return;
		}
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);

		settings.setUseWideViewPort(true);
		// Together with LOAD_NO_CACHE and the removed session cookies below, this makes each open
		// fetch the page fresh instead of reusing earlier state.
		webview.clearCache(true);
		webview.clearHistory();

		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(false);
		settings.setAppCacheEnabled(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

				// A page title matching one of four error texts, compared without regard to case,
				// counts as a failed load and swaps in the bundled error page.
				if (!TextUtils.isEmpty(title)
						&& (title.toLowerCase().equalsIgnoreCase("error")
						|| title.toLowerCase().equalsIgnoreCase("找不到网页")
						|| title.toLowerCase()
						.equalsIgnoreCase("404 Not Found")
						|| title.toLowerCase().equalsIgnoreCase(
						"网页无法打开"))) {
					// The guard limits the swap to one per screen and hides the share icon while
					// the error page shows.
					if (!loadError) {
						commentFreamentEnd.setVisibility(View.GONE);
						webview.loadUrl("file:///android_asset/error.html");
						loadError = true;
					}

				} else {
					// A normal title brings the share icon back only while no error has occurred
					// and sharing is on.
					if (!loadError && isShare) {
						commentFreamentEnd.setVisibility(View.VISIBLE);
					}
				}

			}

		});
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// When the screen was opened on the VIP service address, every link click reloads
				// that address and opens the clicked url in a new instance of this activity with a
				// fixed title.
				if (Comment_WebActivity.this.url
						.equals(NetAdress.NET_VIP_SERVICE)) {
					view.loadUrl(NetAdress.NET_VIP_SERVICE);
					Intent intent = new Intent(Comment_WebActivity.this,
							Comment_WebActivity.class);
					intent.putExtra("title", "懂行服务使用协议");
					intent.putExtra("url", url);
					startActivity(intent);
				} else {
					// tel: and market: links are handed to other apps through ACTION_VIEW, links
					// containing the app-key openlink address are ignored, and everything else
					// loads in this WebView.
					if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(intent);
						return true;
					}
					if (url.startsWith("http:") || url.startsWith("https:")) {
						view.loadUrl(url);

					}
					if (url.startsWith("market:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
						return true;
					} else if (url.contains("YOUR_APP_KEY://openlink.cc")) {
						return true;
					} else {
						view.loadUrl(url);
					}



				}
				// Returning true tells the WebView that the app has handled every navigation
				// itself.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				netDialogUtils.DismissNetDalog();

			}
		});
		// Page script calls comimg.func to open its image list in the full-size viewer.
		webview.addJavascriptInterface(new PhotoJavaScriptInterface(), "comimg");
		if (!isLocal) {
			webview.loadUrl(url);
		} else {
			// For local content the url extra is wrapped in a justified paragraph and rendered as
			// UTF-8 HTML with no base address.
			webview.loadDataWithBaseURL(null, " <p style=\"text-align:justify;\">" + url + "</p>", "text/html", "utf-8", "");

		}
		webview.addJavascriptInterface(new JSRecordDetailInterface(this), "hybrid");

		if (!TextUtils.isEmpty(title)) {
			commentFreamentText.setText(title);

		} else {
			// With no title extra, the header follows the page title. This client replaces the
			// error-checking one set above.
			webview.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onReceivedTitle(WebView view, String title) {
					commentFreamentText.setText(title);
					super.onReceivedTitle(view, title);

				}

			});
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwarding the lifecycle lets the WebView pause and resume its page work along with the
		// activity.
		if(webview!=null){
			webview.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(webview!=null){
			webview.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		// Set first, so any reply that arrives after this point returns early in getData.
		isDestory = true;
		EventBus.getDefault().unregister(this);
		if(webview!=null){
			// The WebView is detached from its parent, stopped and has script turned off before
			// destroy releases it. Any throwable from destroy is ignored.
			ViewParent parent = webview.getParent();
			if(parent!=null){
				((ViewGroup) parent).removeView(webview);
			}
			webview.stopLoading();
			webview.getSettings().setJavaScriptEnabled(false);
			webview.clearHistory();
			webview.clearView();
			webview.removeAllViews();
			try {
				webview.destroy();
			} catch (Throwable ex) {
			}
		}
		super.onDestroy();
	}
	@Override
	public void getData(String result, int status, int requestCode) {
		if (isDestory) {
			return;
		}
		// Any non-zero status stops here, and status -1 also hides the share icon so sharing is
		// not offered without data.
		if (status != 0) {
			if (status == -1) {
				commentFreamentEnd.setVisibility(View.GONE);
			}
			return;
		}
	if(status==0) {
		// Only a reply that carries a result object fills the share fields; otherwise the share
		// icon is hidden.
		BaseShareEntity shareEntity = ParseJson.getPerson(BaseShareEntity.class, result);
		if (shareEntity != null && shareEntity.getResult() != null) {
			shareTitle = shareEntity.getResult().getName();
			shareDescription = shareEntity.getResult().getDescription();
			shareImage = shareEntity.getResult().getHead();
			city=shareEntity.getResult().getCity();
			position=shareEntity.getResult().getPosition();
			company=shareEntity.getResult().getCompany();
			hightedu=shareEntity.getResult().getHighEdu();
			exp=shareEntity.getResult().getExperience();
			salaryText=shareEntity.getResult().getSalaryText();
		} else {
			commentFreamentEnd.setVisibility(View.GONE);
		}
	}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.comment_freament_back:
				finish();
				break;
			case R.id.comment_freament_end:
				// The share type, options and a bundle holding a BaseSharedEntity are stored on
				// SharedUtils before openShared runs. For example, salary "8k-10k", city "Wuhan",
				// experience "3 years" and education "Bachelor" give the content "8k-10k | Wuhan |
				// 3 years | Bachelor".
				sharedUtils.setSharedType(4);
				SharedUtils.setIsshowmyfriends(true);
				sharedUtils.setIsShowPicture(false);
				Bundle bundle=new Bundle();
				String content=salaryText+" | "+city+" | "+exp+" | "+hightedu;
				BaseSharedEntity entity=new BaseSharedEntity(rid,position,company,content);
				bundle.putSerializable("sharedEntity",entity);
				sharedUtils.setBundle(bundle);
				SharedUtils.getIntenct(this).openShared(shareUrl, shareDescription,
						shareTitle, shareImage);
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through web history until there is none, or until an error page has been
		// shown, and then falls through to the default handling.
		if (!loadError && keyCode == KeyEvent.KEYCODE_BACK
				&& webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sticky subscribers also get the last event of each type when they register in onCreate. An
	 * event posted before this screen opened can therefore close it at once when the type extra
	 * matches.
	 */
	@Subscribe(sticky = true,threadMode = ThreadMode.POSTING)
	public void change(PurchaseRecordEvent event) {
		if(getIntent().getIntExtra("type",0)==StatusCode.INSTANCE.getRECORD_DETAIL_CODE()){
			finish();
		}
	}


	@Subscribe(sticky = true,threadMode = ThreadMode.POSTING)
	public void change(BuyVipEvent event){
		// Source type 9 tells the page script to update its VIP status; every other source closes
		// the screen.
		if(event.getSourceType()==9){
			webview.loadUrl("javascript:changeVipStatus (1, 1)");
		}else{
			finish();
		}
	}
	/**
	 * Any take-back event reloads the current page.
	 */
	@Subscribe(sticky = true,threadMode = ThreadMode.POSTING)
	public void change(TakeBackEvent event){
		webview.reload();
	}


	@Override
	public void onMessage(Message message) {

	}



	/**
	 * func takes a start index and a JSON array of objects, each with index and url fields. It
	 * collects the urls in array order and opens the photo viewer at that position. For example,
	 * "1" with [{index:0,url:a},{index:1,url:b}] opens on b. Malformed JSON, a missing field or a
	 * non-numeric index is caught and printed, and then nothing opens.
	 */
	public final class PhotoJavaScriptInterface  {
		@JavascriptInterface
		public void func(String index,String phones){
			list.clear();
			try {
				JSONArray jsonArray = new JSONArray(phones);
				for(int i=0;i<jsonArray.length();i++) {
					JSONObject object=jsonArray.getJSONObject(i);
					String photoIndex=object.getString("index");
					String photoPhone=object.getString("url");
					list.add(photoPhone);
				}
				Intent intent=new Intent();
				intent.setClass(Comment_WebActivity.this, Activity_ShowBigPhoto.class);
				intent.putExtra("plist", (Serializable) list);
				intent.putExtra("position", Integer.parseInt(index));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}

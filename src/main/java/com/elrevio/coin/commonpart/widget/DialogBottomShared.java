/*
 * A bottom-anchored share dialog that shows a grid of share targets built from an id array.
 * ShareBottomDialog must be called before the dialog is shown, because onCreate and the adapter
 * read the ids, activity and content it stores. Tapping a cell maps its id to one of two actions:
 * a third-party share through UMeng's ShareAction, or launching an in-app screen using share state
 * held in the SharedUtils singleton. The dialog dismisses after every choice. Share results go
 * from umShareListener through showMsg and a Handler to a toast. Each dismissal resets the
 * SharedUtils share state.
 */
package com.elrevio.coin.commonpart.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.three.Shared_ChooseCircleActivity;
import com.elrevio.coin.better.ui.three.Shared_ChooseFriendActivity;
import com.elrevio.coin.better.ui.two.PhoneContansActivity;
import com.elrevio.coin.better.ui.two.SelectionFriendActivity;
import com.elrevio.coin.commonpart.enums.SharedEnum;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 底部分享弹框
 */
public class DialogBottomShared extends Dialog {

    /**
     * The host activity, set only by ShareBottomDialog. It is used for UMeng calls, inflating
     * views and starting activities.
     */
    private Activity context;
    private UMImage image = null;
    private String tagurl;
    private String content;
    private String imageurl;
    private String title;
    private UMShareAPI umShareAPI;
    private int wxcode = -1;
    private LayoutInflater layoutInflater;
    /**
     * Each entry is both the SharedEnum key that labels a grid cell and the switch key in
     * shared(int). The array order is the grid order.
     */
    private Integer[] ids;
    private NoScrollGridView noScrollGridView;
    private TextView cancletxt;
    private int uid;

    /**
     * Neither constructor sets the share fields; they remain null until ShareBottomDialog is
     * called.
     */
    public DialogBottomShared(Context context) {
        super(context);
    }

    public DialogBottomShared(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * @param ids             显示分享到哪里的drawable
     * @param context         Activity.this
     * @param shareUrl        网页地址
     * @param content         内容
     * @param title           标题
     * @param coverUrl：封面地址；
     */
    public void ShareBottomDialog(Integer[] ids, Activity context, String shareUrl, String content, String title, String coverUrl) {
        // A null or empty cover URL falls back to a bundled drawable, so a thumbnail image always
        // exists.
        if (TextUtils.isEmpty(coverUrl)) {
            image = new UMImage(context, R.mipmap.default_qrcode_gray);
        } else {
            image = new UMImage(context, coverUrl);
        }
        this.ids = ids;
        this.context = context;
        this.tagurl = shareUrl;
        this.content = content;
        this.title = title;
        // This instance is used later by shared(SHARE_MEDIA) to check whether the target client is
        // installed.
        umShareAPI = UMShareAPI.get(context);
        // This runs on every dismissal, whether by cancel, back or picking an item. It zeroes the
        // SharedUtils type fields and hides the friend and circle flags, so the next share starts
        // from a clean state.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SharedUtils.getIntenct(context).setType(0);
                SharedUtils.getIntenct(context).setSharedType(0);
                SharedUtils.getIntenct(context).setIsshowmyfriends(false);
                SharedUtils.getIntenct(context).setIsshowcircle(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_btton_bottom);
        // Anchors the window to the bottom at full screen width with zero offsets.
        // onWindowAttributesChanged then applies the edited attributes.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ScreenUtil.getInstance(context).getScreenWidth();
        attributes.x = 0;
        attributes.y = 0;
        onWindowAttributesChanged(attributes);
        cancletxt = (TextView) findViewById(R.id.canceltxt);
        cancletxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        noScrollGridView = (NoScrollGridView) findViewById(R.id.sharedgrid);
        sharedAdapter adapter = new sharedAdapter();
        noScrollGridView.setAdapter(adapter);
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes ids in the same order the adapter lays out the cells.
                shared(ids[position]);
            }
        });
    }

    /**
     * Ids 0, 1, 2, 5 and 6 go to the WeChat, WeChat Moments, QQ, Qzone and Sina platform shares.
     * Id 4 picks friends, 3 picks a circle, and 7 opens phone contacts. Any other id only
     * dismisses.
     */
    private void shared(int id) {
        uid = PreferencesUtil.getInt("user_id", 0);
        Intent intent = new Intent();
        switch (id) {
            case 0:
                shared(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shared(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 5:
                shared(SHARE_MEDIA.QZONE);
                break;
            case 2:
                shared(SHARE_MEDIA.QQ);
                break;
            case 6:
                shared(SHARE_MEDIA.SINA);
                break;
            case 4:
                // 分享给好友
                if (SharedUtils.getIntenct(context).getSharedType() == 8) {
                    Bundle bundle = SharedUtils.getIntenct(context).getBundle();
                    int key_uid = 0;
                    if(bundle != null) {
                        key_uid = ((BaseSharedEntity) bundle.getSerializable("sharedEntity")).getCircleId();
                    }
                    IntentUtils.getIntent(context, SelectionFriendActivity.class, false, key_uid);
                } else {
                    intent.setClass(context, Shared_ChooseFriendActivity.class);
                    intent.putExtras(SharedUtils.getIntenct(context).getBundle());
                    intent.putExtra("sharedtype", SharedUtils.getIntenct(context).getSharedType());
                    context.startActivity(intent);
                }
                break;
            case 3:
                intent.setClass(context, Shared_ChooseCircleActivity.class);
                intent.putExtra("sharedtype", SharedUtils.getIntenct(context).getSharedType());
                intent.putExtras(SharedUtils.getIntenct(context).getBundle());
                context.startActivity(intent);
                break;
            case 7:
                IntentUtils.getIntent(context, PhoneContansActivity.class);
                break;
        }
        // The intents read SharedUtils state before this dismiss triggers the reset listener, so
        // this call must stay after the launches.
        dismiss();
    }

    /**
     * If the client is not installed, only a toast is shown. Otherwise share type 3 sends the
     * image alone, and every other type sends a web card with title, description and thumbnail.
     */
    public void shared(SHARE_MEDIA platform) {
        if (!umShareAPI.isInstall(context, platform)) {
            ToastUtils.show("请安装客户端");
        } else {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                wxcode = 1;
            }
            if (SharedUtils.getIntenct(context).getSharedType() == 1) {
                UMWeb web;
                if (SharedUtils.getIntenct(context).getSharedType() == 7) {
                    if (platform == SHARE_MEDIA.QQ) {
                        web = new UMWeb(SharedUtils.getIntenct(context).getBookUrl());
                    } else {
                        web = new UMWeb(tagurl);
                    }
                } else {
                    web = new UMWeb(tagurl);
                }
                web.setDescription(content);
                web.setThumb(image);
                web.setTitle(title);
                new ShareAction(context).withMedia(web)
                        .setPlatform(platform)
                        .setCallback(umShareListener).share();
            } else if (SharedUtils.getIntenct(context).getSharedType() == 3) {
                new ShareAction(context)
                        .withMedia(image)
                        .setPlatform(platform)
                        .setCallback(umShareListener).share();
            } else {
                UMWeb web = new UMWeb(tagurl);
                web.setDescription(content);
                web.setThumb(image);
                web.setTitle(title);
                new ShareAction(context).withMedia(web)
                        .setPlatform(platform)
                        .setCallback(umShareListener).share();
            }
        }
    }

    /**
     * Maps each share outcome to a platform-labelled toast through showMsg. onStart is left empty.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showMsg(platform, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // When the message contains "2008", only the QQ, Qzone, WeChat and Moments platforms
            // get a failure toast, and other platforms get none. Any other error always gets one.
            if (t.getMessage().contains("2008")) {
                if (SHARE_MEDIA.QQ.equals(platform) || SHARE_MEDIA.QZONE.equals(platform)) {
                    showMsg(platform, "分享失败");
                } else if (SHARE_MEDIA.WEIXIN.equals(platform) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)) {
                    showMsg(platform, "分享失败");
                }
            } else {
                showMsg(platform, "分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showMsg(platform, "取消分享成功");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that built the dialog. Toasts
     * posted through it appear on that thread wherever showMsg is called from.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtils.show((String) msg.obj);
            }
        }
    };

    /**
     * Prefixes the platform's label, and unlisted platforms get an empty prefix. For example, SINA
     * with "分享成功" posts "微博分享成功" as message what=1.
     */
    public void showMsg(SHARE_MEDIA platform, String msg) {
        String str = "";
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            str = "微信";
        } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            str = "微信朋友圈";
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            str = "QQ";
        } else if (platform.equals(SHARE_MEDIA.QZONE)) {
            str = "QQ空间";
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            str = "微博";
        }
        Message message = new Message();
        message.what = 1;
        message.obj = str + msg;
        handler.sendMessage(message);
    }

    /**
     * One cell per entry in ids. getItem and getItemId both simply return the position.
     */
    class sharedAdapter extends BaseAdapter {

        public sharedAdapter() {
            // Fills the outer layoutInflater field. This runs in onCreate, after ShareBottomDialog
            // has set the context.
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return ids.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A recycled view reuses its tagged holder, so findViewById runs only when a cell is
            // first inflated.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_shared, null);
                holder = new ViewHolder();
                holder.sharedImg = (ImageView) view.findViewById(R.id.sharedImg);
                holder.sharedName = (TextView) view.findViewById(R.id.sharedName);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The label and icon both come from the SharedEnum entry looked up for this cell's id.
            holder.sharedName.setText(SharedEnum.valueOf(ids[i]).sharedName());
            holder.sharedImg.setImageResource(SharedEnum.valueOf(ids[i]).sharedDrawable());
            return view;
        }

        class ViewHolder {
            ImageView sharedImg;
            TextView sharedName;
        }
    }
}

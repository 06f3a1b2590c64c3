/*
 * Shows a full-width share sheet at the bottom of the screen and carries out the share target the
 * user taps. The caller must first call the void setup method ShareBottomDialog(Activity, ...) and
 * only then show the dialog, because onCreate, the adapter and every share path read the Activity
 * and UMShareAPI that this method stores. The grid's labels come from SharedUtils: its sharedEnums
 * list when that list is non-empty, otherwise SharedEnum values chosen by index. Tapping a cell
 * passes the cell's label to shared(String), which copies a link, opens another activity or calls
 * shared(SHARE_MEDIA). That last path builds Umeng media according to the shared type held in
 * SharedUtils. Share callbacks post ShareResultEvents on EventBus, and dismissing the dialog
 * resets the share state in SharedUtils.
 */
package com.elrevio.coin.commonpart.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.three.Shared_ChooseCircleActivity;
import com.elrevio.coin.better.ui.three.Shared_ChooseFriendActivity;
import com.elrevio.coin.blockchainV5.objObserver.ShareResultEvent;
import com.elrevio.coin.book.activity.ActivityGenerationPicture;
import com.elrevio.coin.commonpart.enums.SharedEnum;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

public class ShareBottomDialog extends Dialog {

    private LayoutInflater layoutInflater;

    private TextView cancletxt;

    private String musicurl;

    private String tagurl;

    private Activity context;

    private UMShareAPI umShareAPI;

    private NoScrollGridView noScrollGridView;

    private String content;

    private String title;

    private String imageurl;

    /**
     * Holds the thumbnail for web shares, or the whole media for shared type 3; it stays null
     * until the setup method runs.
     */
    private UMImage image = null;

    /**
     * Is set to 1 when a WEIXIN share gets past the install check and stays -1 otherwise.
     */
    private int wxcode = -1;

    public ShareBottomDialog(Context context) {
        super(context);
    }

    public ShareBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * This is an ordinary void method despite its name, and it must run before show(). A null or
     * empty imageurl falls back to the bundled share_logo mipmap; any other value makes the image
     * load from that URL.
     */
    public void ShareBottomDialog(Activity context , String musicurl , String tagurl , String content , String title , String imageurl){
        if (TextUtils.isEmpty(imageurl)){
            SharedUtils.getIntenct(context).getSharedType();
            image = new UMImage(context, R.mipmap.share_logo);
        }else {
            image = new UMImage(context , imageurl);
        }
        this.musicurl = musicurl;
        this.context = context;
        this.tagurl = tagurl;
        this.content = content;
        this.title = title;
        umShareAPI = UMShareAPI.get(context);
        // Resets type, shared type and both visibility flags in SharedUtils, so a later dialog
        // starts at type 0 unless its caller sets them again. shared(String) puts its intent
        // extras before it calls dismiss(), so those extras still carry the values from before
        // this reset.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SharedUtils.getIntenct(context).setType(0);
                SharedUtils.getIntenct(context).setSharedType(0);
                SharedUtils.setIsshowmyfriends(false);
                SharedUtils.setIsshowcircle(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_btton_bottom);
        // Uses the Activity stored by the setup method; if that method has not run, context is
        // still null here.
        android.view.WindowManager.LayoutParams lay = this.getWindow().getAttributes();
        lay.gravity = Gravity.BOTTOM;//靠底部显示
        lay.width = ScreenUtil.getInstance(context).getScreenWidth();//宽度全屏
        lay.x = 0;//屏幕左边X轴的距离
        lay.y = 0;//靠最底部
        onWindowAttributesChanged(lay);//设置dialog布局
        cancletxt = findViewById(R.id.canceltxt);
        cancletxt.setOnClickListener(v -> {
            dismiss();
        });
        noScrollGridView = findViewById(R.id.sharedgrid);
        // The adapter's constructor fills the dialog's layoutInflater field, which getView needs
        // before it inflates any cell.
        sharedAdapter sharedAdapter = new sharedAdapter();
        noScrollGridView.setAdapter(sharedAdapter);

    }

    /**
     * Builds one cell per share target. Each cell's label also serves as the key that
     * shared(String) switches on.
     */
    class sharedAdapter extends BaseAdapter {

        public sharedAdapter(){
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A non-empty sharedEnums list sets the count. Otherwise the count is fixed: 6 cells
            // when isShowPicture() is true and 5 when it is false.
            if (SharedUtils.getIntenct(context).sharedEnums.size() != 0){
                return SharedUtils.getIntenct(context).sharedEnums.size();
            }
            return SharedUtils.getIntenct(context).isShowPicture() ? 6 : 5;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null){
                convertView = layoutInflater.inflate(R.layout.item_shared , null);
                viewHolder = new ViewHolder();
                viewHolder.sharedImg = convertView.findViewById(R.id.sharedImg);
                viewHolder.sharedName = convertView.findViewById(R.id.sharedName);
                viewHolder.share_qqcbtn = convertView.findViewById(R.id.share_qqcbtn);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Custom lists map each entry's text to its drawable through SharedEnum.valueOfname,
            // so every entry must be a name that SharedEnum recognises.
            if (SharedUtils.getIntenct(context).sharedEnums.size() != 0){
                viewHolder.sharedName.setText(SharedUtils.getIntenct(context).sharedEnums.get(position));
                viewHolder.sharedImg.setImageResource(SharedEnum.valueOfname(SharedUtils.getIntenct(context).sharedEnums.get(position)).sharedDrawable());
            }else {
                // Without a picture, the offset of 1 skips SharedEnum index 0. The five cells at
                // positions 0 to 4 then show indices 1 to 5. With a picture, the six cells show
                // indices 0 to 5.
                viewHolder.sharedName.setText(SharedEnum.valueOf(position+(SharedUtils.getIntenct(context).isShowPicture() ? 0 : 1)).sharedName());
                viewHolder.sharedImg.setImageResource(SharedEnum.valueOf(position+(SharedUtils.getIntenct(context).isShowPicture() ? 0 : 1)).sharedDrawable());
            }
            // The label is read after it is set, and a recycled view gets a new listener that
            // replaces the old one. A click therefore always uses the label the cell currently
            // shows.
            String shareStr= viewHolder.sharedName.getText().toString();
            viewHolder.share_qqcbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shared(shareStr);
                }
            });
            return convertView;
        }

        class ViewHolder {

            ImageView sharedImg;

            TextView sharedName;

            View share_qqcbtn;
        }
    }

    /**
     * A label that matches no case still reaches dismiss(). Every tap closes the dialog, including
     * taps that start another activity.
     */
    private void shared(String name){
        Intent intent = new Intent();
        switch (name){
            case "生成海报":
                intent.setClass(context , ActivityGenerationPicture.class);
                // type_id is the poster type when that type is non-zero, and the shared type
                // otherwise. For example, poster type 0 with shared type 7 sends 7, while poster
                // type 4 sends 4.
                intent.putExtra("type_id" , SharedUtils.getIntenct(context).getPosterType() == 0 ? SharedUtils.getIntenct(context).getSharedType() : SharedUtils.getIntenct(context).getPosterType());
                // This requires the SharedUtils bundle to hold a BaseSharedEntity under
                // "sharedEntity".
                intent.putExtra("bookId", ((BaseSharedEntity) SharedUtils.getIntenct(context).getBundle().getSerializable("sharedEntity")).getmId());
                context.startActivity(intent);
                EventBus.getDefault().post(new ShareResultEvent(context.getClass().getName()));
                break;
            case "微信":
                shared(SHARE_MEDIA.WEIXIN);
                break;
            case "朋友圈":
                shared(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case "QQ":
                shared(SHARE_MEDIA.QQ);
                break;
            case "复制链接":
                // When tagurl is empty, nothing is copied and no toast appears, even for shared
                // type 7, where the copied text would otherwise be the book URL.
                if (!TextUtils.isEmpty(tagurl)) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("",  SharedUtils.getIntenct(context).getSharedType() == 7 ? SharedUtils.getIntenct(context).getBookUrl() : tagurl));
                    ToastUtils.show(R.string.copy_net);
                }
                break;
            case "懂行圈子":
                intent.setClass(context , Shared_ChooseCircleActivity.class);
                intent.putExtra("sharedtype", SharedUtils.getIntenct(context).getSharedType());
                intent.putExtras(SharedUtils.getIntenct(context).getBundle());
                // The chosen result comes back to the calling Activity's onActivityResult under
                // the request code SharedUtils.SHARED_CIRCLE; the friend path below uses
                // SHARED_FRIEND.
                context.startActivityForResult(intent , SharedUtils.SHARED_CIRCLE);
                break;
            case "懂行好友":
                intent.setClass(context , Shared_ChooseFriendActivity.class);
                intent.putExtras(SharedUtils.getIntenct(context).getBundle());
                intent.putExtra("sharedtype", SharedUtils.getIntenct(context).getSharedType());
                context.startActivityForResult(intent , SharedUtils.SHARED_FRIEND);
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * If the target app is not installed, only a toast appears. Otherwise shared type 1 sends a
     * web link built from tagurl, type 3 sends the image alone, and every other type sends a web
     * link whose URL, title and description depend on the type and the platform.
     */
    public void shared(SHARE_MEDIA share_media){
        if (!umShareAPI.isInstall(context , share_media)){
            ToastUtils.show("请安装客户端");
        }else {
            if (share_media.equals(SHARE_MEDIA.WEIXIN)){
                wxcode = 1;
            }
            if (SharedUtils.getIntenct(context).getSharedType() == 1){
                UMWeb umWeb = new UMWeb(tagurl);
                umWeb.setDescription(content);
                umWeb.setThumb(image);
                umWeb.setTitle(title);
                new ShareAction(context)
                        .withMedia(umWeb)
                        .setPlatform(share_media)
                        .setCallback(umShareListener)
                        .share();
            }else if (SharedUtils.getIntenct(context).getSharedType() == 3){
                new ShareAction(context)
                        .withMedia(image)
                        .setPlatform(share_media)
                        .setCallback(umShareListener)
                        .share();
            }else {
                UMWeb umWeb ;
                // For shared type 7 on QQ, the link is the book URL from SharedUtils; every other
                // platform and type uses tagurl.
                if (SharedUtils.getIntenct(context).getSharedType() == 7){
                    if (share_media == SHARE_MEDIA.QQ){
                        umWeb = new UMWeb(SharedUtils.getIntenct(context).getBookUrl());
                    }else {
                        umWeb = new UMWeb(tagurl);
                    }
                }else {
                    umWeb = new UMWeb(tagurl);
                }
                // On WEIXIN_CIRCLE, shared type 6 puts the title into the description as well. On
                // other platforms, type 6 instead replaces the title with the circle name of the
                // BaseSharedEntity in the bundle.
                if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
//                    微信朋友圈
                    umWeb.setDescription(SharedUtils.getIntenct(context).getSharedType() == 6 ? title : content);
                    umWeb.setTitle(title);
                }else {
                    umWeb.setDescription(content);
                    umWeb.setTitle(SharedUtils.getIntenct(context).getSharedType() == 6 ? ((BaseSharedEntity)SharedUtils.getIntenct(context).getBundle().getSerializable("sharedEntity")).getCircleName() : title);
                }
                umWeb.setThumb(image);
                new ShareAction(context)
                        .withMedia(umWeb)
                        .setPlatform(share_media)
                        .setCallback(umShareListener)
                        .share();
            }

        }
    }

    /**
     * Maps a platform to the code carried by ShareResultEvent: WEIXIN 1, WEIXIN_CIRCLE 2, QQ 3,
     * SINA 4, QZONE 6. Any other platform also yields 1.
     */
    public int showType(SHARE_MEDIA platform , String error) {
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            return 1;
        } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            return 2;
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            return 3;
        } else if (platform.equals(SHARE_MEDIA.QZONE)) {
            return 6;
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            return 4;
        }
        return 1;
    }

    /**
     * This single listener serves every ShareAction started from this dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showMsg(platform, "分享成功");
            // Posts two events on success: one with the platform code from showType and one with
            // the calling Activity's class name.
            EventBus.getDefault().post(new ShareResultEvent(showType(platform,"dd")));
            EventBus.getDefault().post(new ShareResultEvent(context.getClass().getName()));
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // When the error message contains "2008", the failure text is built only for the QQ,
            // QZONE, WEIXIN and WEIXIN_CIRCLE platforms. When it does not, the text is built for
            // any platform.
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

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showMsg(platform, "取消分享成功");

        }
    };

    /**
     * Joins the platform's display name to msg. A platform not listed below leaves the name empty,
     * so the result is msg alone.
     */
    public void showMsg(SHARE_MEDIA platform, String msg) {
        String platFormName = "";
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            platFormName = "微信";
        } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            platFormName = "微信朋友圈";
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            platFormName = "QQ";
        } else if (platform.equals(SHARE_MEDIA.QZONE)) {
            platFormName = "QQ空间";
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            platFormName = "微博";
        }
        String name = platFormName;
        Message msge = new Message();
        msge.what = 1;
        msge.obj = name + msg;

    }
}

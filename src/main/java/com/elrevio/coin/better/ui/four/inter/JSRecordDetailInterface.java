/*
 * Exposes methods to page scripts in a WebView through @JavascriptInterface, so a web page can
 * drive native screens. Most methods parse the JSON message into a BaseWebEntity with
 * ParseJson.getPerson, then copy its fields into Intent extras or a Bundle before starting an
 * activity. Others post EventBus events, or run a network request before showing a dialog or
 * payment screen. The only shared state is the Context from the constructor, which several methods
 * cast to Activity or BaseActivity, so it must be an activity of that kind.
 */
package com.elrevio.coin.better.ui.four.inter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BaseWebEntity;
import com.elrevio.coin.better.entity.StatusCode;
import com.elrevio.coin.better.ui.four.ActivityRecordDetail;
import com.elrevio.coin.better.ui.four.ActivityRecordOrder;
import com.elrevio.coin.better.ui.four.ActivityTakeBackId;
import com.elrevio.coin.better.ui.four.SeePdfActivity;
import com.elrevio.coin.better.ui.four.view.CancelIdView;
import com.elrevio.coin.better.ui.four.view.ValidateIntegralView;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.objObserver.TakeBackEvent;
import com.elrevio.coin.blockchainV5.view.CheckVipStatusView;
import com.elrevio.coin.book.Event.HideBarEvent;
import com.elrevio.coin.book.Event.PlayMusicEvent;
import com.elrevio.coin.book.activity.ActivityGenerationPicture;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.live.activity.EveryMonthDetailActivity;
import com.elrevio.coin.live.activity.NoVipLivePlayActivity;
import com.elrevio.coin.live.presenter.GetLivePackageVipPricePresenter;
import com.elrevio.coin.tmbook.model.VipStatusEntity;
import com.elrevio.coin.tmbook.view.activity.TMBookVIPActivity;

import org.greenrobot.eventbus.EventBus;

public class JSRecordDetailInterface {

    /**
     * Used both to start activities and as the host for dialogs and presenters.
     */
    private Context mContext;

    public JSRecordDetailInterface(Context context) {
        this.mContext = context;
    }

    @JavascriptInterface
    public void toIntegralListDetail(String jsonMessage) {
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);
        // The boolean passed on is true only when comeType is 0, and the record id follows it.
        IntentUtils.getIntent(mContext, ActivityRecordDetail.class, webEntity.getComeType() == 0, webEntity.getId());

    }

    @JavascriptInterface
    public void operateId(String jsonMessage) {
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);

        // Type 0 opens the take-back screen in its first mode. agreeApplyId reuses the same screen
        // with type 3 and adds the total count and record id.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("name", webEntity.getName());
        bundle.putString("telephone", webEntity.getTelephone());
        bundle.putInt("idUnactived", webEntity.getIdUnactived());
        bundle.putBoolean("isId",false);
        IntentUtils.getIntentBundle(((Activity) mContext), ActivityTakeBackId.class, bundle);
    }

    @JavascriptInterface
    public void cancelId(String jsonMessage) {
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);
        // The cancel request is sent from the cancelButton callback while sureButton does nothing,
        // so which dialog button triggers it depends on how DialogWindowUtils maps its two labels.
        DialogWindowUtils.showAuthentication(false, false, mContext, ResourceUtils.getStringById(R.string.sure), ResourceUtils.getStringById(R.string.give_up), ResourceUtils.getStringById(R.string.content_cancel_id), new IDialog() {
            @Override
            public void cancelButton(int id) {
                new CancelIdView().cancelId(((BaseActivity) mContext), webEntity.getIdCode(), webEntity.getUid() + "", new CancelIdView.CancelIdListener() {
                    @Override
                    public void returnSuccess(BaseEntity t) {
                        // After a successful cancel, subscribers to TakeBackEvent are told to
                        // refresh; a failure is ignored silently.
                        EventBus.getDefault().post(new TakeBackEvent());
                    }

                    @Override
                    public void fail(String message) {

                    }
                });
            }

            @Override
            public void sureButton(int id) {

            }
        }, 1, 0, R.color.main_color, "", R.color.color_909090, R.color.color_909090);
    }

    @JavascriptInterface
    public void exChangeRecord(String jsonMessage) {
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);

        // The order screen opens only after the identity and integral check succeeds, and the
        // whole parsed entity is handed over as a Serializable under ex_shop. On failure, the
        // message is toasted instead.
        new ValidateIntegralView().getUserIdentity((BaseActivity) mContext, webEntity.getIntegral(), new ValidateIntegralView.ValidateIntegralListener() {
            @Override
            public void returnSuccess(AccountIdentityEntity entity) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ex_shop", webEntity);
                IntentUtils.getIntentBundle(((Activity) mContext), ActivityRecordOrder.class, bundle);
            }

            @Override
            public void fail(String message) {
                ToastUtils.show(message);
            }
        });
    }


    @JavascriptInterface
    public void goodsDetail(String jsonMessage) {
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);
        Intent intent = new Intent(mContext,
                Comment_WebActivity.class);
        intent.putExtra("title", "商品详情");
        // The href is appended as a fragment after the record home address; for example, href
        // goods/5 yields the home address followed by #goods/5.
        intent.putExtra("url", NetAdress.WEBHOME_RECORD_URL + "#" + webEntity.getHref());
        intent.putExtra("type", StatusCode.INSTANCE.getRECORD_DETAIL_CODE());
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void stopMusic(int type) {
        // Only this music method forwards its argument. hideMusicControl and showMusicControl
        // ignore theirs and post HideBarEvent with true or false.
        EventBus.getDefault().post(new PlayMusicEvent(type));
    }

    @JavascriptInterface
    public void hideMusicControl(int type) {
        EventBus.getDefault().post(new HideBarEvent(true));
    }

    @JavascriptInterface
    public void showMusicControl(int type) {
        EventBus.getDefault().post(new HideBarEvent(false));
    }

    @JavascriptInterface
    public void shareBuyMakerId(String jsonMessage) {
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);

        Intent intent = new Intent();
        intent.setClass(mContext, ActivityGenerationPicture.class);
        // Type id 20 selects the picture for this share and carries the uid, while shareBook uses
        // 12 and sends no uid.
        intent.putExtra("type_id", 20);
        intent.putExtra("uid", webEntity.getUid());
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void shareBook(int type) {
        Intent intent = new Intent();
        intent.setClass(mContext, ActivityGenerationPicture.class);
        intent.putExtra("type_id", 12);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void agreeApplyId(String jsonMessage){
        //确认归还身份证信息
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("name", webEntity.getName());
        bundle.putString("telephone", webEntity.getTelephone());
        bundle.putInt("number", webEntity.getIdTotal());
        bundle.putInt("type_id", webEntity.getId());
        bundle.putBoolean("isId",false);
        IntentUtils.getIntentBundle(((Activity) mContext), ActivityTakeBackId.class, bundle);

    }

    @JavascriptInterface
    public void pdfPath(String jsonMessage){
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);
        Intent intent = new Intent(mContext, EveryMonthDetailActivity.class);
        // The page's path goes out under the name key, and its id under type_id, to the monthly
        // detail screen.
        intent.putExtra("name",webEntity.getPath());
        intent.putExtra("type_id",webEntity.getId());
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void detailContent(String jsonMessage){
        //查看详情
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);

        Intent intent = new Intent(mContext,
                Comment_WebActivity.class);
        // NEW_TASK lets the activity start even when mContext is not an activity context. The
        // entity's content field is used as the page url.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", webEntity.getTitle());
        intent.putExtra("url", webEntity.getContent());
        intent.putExtra("isflag", true);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void tutorialBuy(String jsonMessage){
        //提示开通雄鹰会VIP
        new GetLivePackageVipPricePresenter().getPackagePrice(mContext, false, 2, new ReturnDataListener<Double>() {
            @Override
            public void returnSuccess(Double t) {
                DialogWindowUtils.showAuthentication(false, false, mContext, ResourceUtils.getStringById(R.string.cancel), "开通VIP", "会员专享福利\n开通雄鹰会VIP可解锁", new IDialog() {
                    @Override
                    public void sureButton(int id) {
                        IntentUtils.getIntent(mContext, TMBookVIPActivity.class, false, 9);
                    }

                    @Override
                    public void cancelButton(int id) {
                    }
                }, 1, 0, R.color.color_282828, "", R.color.color_909090, R.color.main_color);
            }

            @Override
            public void returnFail(String message) {

            }
        });
    }

    @JavascriptInterface
    public void buyVipAndCharging(String jsonMessage){
        //购买充电包和vip
        //查看用户是否是vip
        new CheckVipStatusView().vipStatus(new ReturnDataListener<VipStatusEntity>() {
            @Override
            public void returnSuccess(VipStatusEntity t) {
                if(t.getIsVip() == 1){
                    new GetLivePackageVipPricePresenter().getPackagePrice(mContext, true,1, new ReturnDataListener<Double>() {
                        @Override
                        public void returnSuccess(Double price) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, Comment_Pay_Activity.class);
                            intent.putExtra("pay", 8);
                            intent.putExtra("isflag", true);
                            // The fetched price goes in as a Double extra named pricenumber.
                            intent.putExtra("pricenumber",price);
                            intent.putExtra("shop_detail","每周一课充电包");//充电包
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void returnFail(String message) {

                        }
                    });
                }else{
                    new GetLivePackageVipPricePresenter().getPackagePrice(mContext, false,1, new ReturnDataListener<Double>() {
                        @Override
                        public void returnSuccess(Double price) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, Comment_Pay_Activity.class);
                            intent.putExtra("pay", 8);
                            intent.putExtra("isflag", false);
                            intent.putExtra("pricenumber",price);
                            intent.putExtra("shop_detail","每日听书年费VIP+每周一课充电包");//年费会员+充电包
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void returnFail(String message) {

                        }
                    });
                }
            }

            @Override
            public void returnFail(String message) {

            }
        },true);
    }

    @JavascriptInterface
    public void openPdf(String jsonMessage){
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);
        Intent intent = new Intent(mContext, SeePdfActivity.class);
        intent.putExtra("title", "秘籍");

        // The href from the page is passed as the document url, with a fixed title.
        intent.putExtra("url", webEntity.getHref());
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void livePlay(String jsonMessage){
        //跳转直播播放页
        BaseWebEntity webEntity = ParseJson.getPerson(BaseWebEntity.class, jsonMessage);
        Intent intent = new Intent(mContext, NoVipLivePlayActivity.class);
        // The live flag, course id and name are copied into the isflag, type_id and name extras.
        intent.putExtra("isflag", webEntity.isLiveing());
        intent.putExtra("type_id", webEntity.getCourse());
        intent.putExtra("name", webEntity.getName());
        mContext.startActivity(intent);
    }


}

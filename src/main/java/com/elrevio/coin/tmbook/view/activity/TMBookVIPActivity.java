/*
 * Shows the user's listening-VIP state and offers monthly and yearly purchase. init creates the
 * presenter, asks it to load plan data and separately queries VIP status, which fills the header.
 * The presenter answers through getSuccessData, which stores the membership type in montlyStatus
 * and the plan prices in monthPrice and yearPrice. The click handlers and sureButton later read
 * these fields. Purchase results reach buySuccess and are passed on to OberverManager;
 * updateByMember and a sticky BuyVipEvent refresh the screen.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.StatusCode;
import com.elrevio.coin.blockchainV5.objObserver.BuyVipEvent;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.view.CheckVipStatusView;
import com.elrevio.coin.book.activity.ActivityGenerationPicture;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.BaseBookTMBookActivity;
import com.elrevio.coin.tmbook.OberverManager;
import com.elrevio.coin.tmbook.model.BookVipEntity;
import com.elrevio.coin.tmbook.model.EveryBookVipEntity;
import com.elrevio.coin.tmbook.model.VipStatusEntity;
import com.elrevio.coin.tmbook.presenter.BookVipPersenter;
import com.elrevio.coin.tmbook.view.IBookVipView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 思想会议上面的书籍Vip
 */
public class TMBookVIPActivity extends BaseBookTMBookActivity implements IBookVipView, IDialog, AdapterView.OnItemClickListener {

  @Bind(R.id.comment_freament_back)
  ImageView commentFreamentBack;
  @Bind(R.id.comment_freament_text)
  TextView commentFreamentText;

  @Bind(R.id.tmbook_head_isvip_img)
  RoundedImageView tmbookHeadIsvipImg;
  @Bind(R.id.tmbook_head_isvip_name)
  TextView tmbookHeadIsvipName;
  @Bind(R.id.tmbook_head_isvip_content)
  TextView tmbookHeadIsvipContent;
  @Bind(R.id.tmbook_head_isvip_buy)
  TextView tmbookHeadIsvipBuy;
  @Bind(R.id.invitation_number)
  TextView mInvitationNumber;

  @Bind(R.id.tmbook_vip_Year)
  TextView tmbookVipYear;

  @Bind(R.id.tmbook_vip_showtitle)
  TextView tmbookVipShowtitle;

  @Bind(R.id.scrollView)
  ScrollView scrollView;
  @Bind(R.id.lin_buy)
  View lin_buy;

  /**
   * Created in init; every presenter callback and click path assumes init has already run.
   */
  private BookVipPersenter mPersenter;
  private RequestManager requestManager;
  /**
   * Membership type copied from the borrow-user entry: 1 picks the renewal title, 2 or 3 the
   * open-VIP title, and any other value leaves the title empty.
   */
  private int montlyStatus = 1;
  /**
   * Set by the year and month clicks and passed to mPersenter.pay in sureButton case 4.
   */
  private int buttonStatus = 1; //button 1为包月购买 2为包年购买

  /**
   * Both prices stay 0 until getSuccessData sets them; a yearly price of 0 is sent to the pay
   * screen as 199.
   */
  private double yearPrice;
  private double monthPrice;

  @Bind(R.id.iv_vip_good)
  ImageView iv_vip_good;
  /**
   * Read by onItemClick using the clicked position as the index.
   */
  private List<MindDetailEntity> allData = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // Guarded because EventBus throws when the same subscriber is registered twice. With a sticky
    // subscriber, registering also delivers the last BuyVipEvent right away.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected int addChildView() {
    return R.layout.tmbook_book_vip;
  }

  @Override
  protected void init() {
    super.init();
    commentFreamentBack.setVisibility(View.VISIBLE);
    tmbookHeadIsvipBuy.setVisibility(View.GONE);
    commentFreamentText.setText("每日听书vip");
    requestManager = Glide.with(this);
    // The presenter must exist before loadData; plan data and VIP status are two separate requests
    // whose answers may arrive in either order.
    mPersenter = new BookVipPersenter(this,this);
    mPersenter.loadData();
    getVipState();
    BitmapUtils.setImageView(this,iv_vip_good,"http://img.example/201910/11/15/20191011155855dfd543874a5ca18ccd35cb87f464.jpg", ScreenUtil.getInstance(this).getScreenWidth());
  }

  /**
   * 获得状态
   */
  public void getVipState() {
    // An empty returnFail means a failed status query leaves the header as the layout and init
    // left it.
    new CheckVipStatusView().vipStatus(new ReturnDataListener<VipStatusEntity>(){

      @Override
      public void returnSuccess(VipStatusEntity data) {

        tmbookHeadIsvipImg.setOval(true);
        BitmapUtils.loadImg(TMBookVIPActivity.this, R.mipmap.listen_icon_vip,tmbookHeadIsvipImg,data.getHeadImg());
        // Only an isVip of 1 counts as VIP: the buy area is shown with a start-end date range.
        // Every other value hides the buy area and the dates.
        if (data.getIsVip() == 1 ){
          //vip状态
          lin_buy.setVisibility(View.VISIBLE);
          tmbookHeadIsvipImg.setOval(true);
          tmbookHeadIsvipContent.setVisibility(View.VISIBLE);
          tmbookHeadIsvipContent.setText(Utils.returnStr(data.getStartDate()) + "-" + Utils.returnStr(data.getEndDate()));
          tmbookHeadIsvipBuy.setVisibility(View.GONE);
          tmbookHeadIsvipName.setText(data.getUsername());
          tmbookVipYear.setText("去续费");
        }else {
          //不是vip状态
          lin_buy.setVisibility(View.GONE);
          tmbookHeadIsvipContent.setVisibility(View.GONE);
          tmbookHeadIsvipBuy.setVisibility(View.GONE);
          tmbookHeadIsvipName.setText("听书VIP 畅听千本好书");


        }

      }

      @Override
      public void returnFail(String data) {

      }
    },  false);
  }

  @Override
  public void updateByMember(int type, String startDate, String endDate) {
    // Dispatches on type. The compound code reloads plans and the compound-finish code closes the
    // screen. Any other type except MONTH_CARD reloads, re-queries status and shows the success
    // dialog with the fresh dates. MONTH_CARD does nothing.
    if (type == StatusCode.INSTANCE.getDEAL_COMPOUND_CODE()){
      mPersenter.loadData();
    }else if (type == StatusCode.INSTANCE.getDEAL_COMPOUND_FINISH_CODE()){
      finish();
    } else if(type!=StatusCode.INSTANCE.getMONTH_CARD()){
      mPersenter.loadData();
      new CheckVipStatusView().vipStatus(new ReturnDataListener<VipStatusEntity>(){
        @Override
        public void returnSuccess(VipStatusEntity data) {
          mPersenter.showSuccessDialog(data.getStartDate(),data.getEndDate());
        }

        @Override
        public void returnFail(String data) {

        }
      },  false);
    }
  }

  @Override
  public void updateById(int id, int type) {

  }

  @Override
  public void showNodata(boolean isRefresh, String msg) {

  }

  @Override
  public void showDialog() {
    if (netDialogUtils != null) {
      netDialogUtils.showNetDalog();
    }
  }

  @Override
  public void hideDialog() {
    if (netDialogUtils != null) {
      netDialogUtils.DismissNetDalog();
    }
  }

  @Override
  public void returnError(int flag, String errMsg) {
    ToastUtils.show(errMsg);
  }

  EveryBookVipEntity tempVipEntity = new EveryBookVipEntity();

  @Override
  public void getSuccessData(int flag, BookVipEntity data) {
    // Scrolls back near the top (y = 10) each time plan data arrives.
    scrollView.smoothScrollTo(0, 10);
    // When the borrow-user entry is null, tempVipEntity, montlyStatus and the title keep their
    // earlier values.
    if (data.getBorrowUserVo() != null) {
      tempVipEntity = data.getBorrowUserVo();
      montlyStatus = data.getBorrowUserVo().getType();
      setVipContent(data.getBorrowUserVo());
      settingMontlyStatus();
    }
    // A single entry sets only yearPrice and leaves monthPrice unchanged. With two or more
    // entries, index 0 is monthly and index 1 is yearly; for example [30.0, 199.0] gives
    // monthPrice 30 and yearPrice 199, and further entries are ignored.
    if (data.getMemberDetailList() != null && !data.getMemberDetailList().isEmpty())
    if (data.getMemberDetailList().size() == 1){
      yearPrice = data.getMemberDetailList().get(0).getPrice();
    }else {
      monthPrice = data.getMemberDetailList().get(0).getPrice();
      yearPrice = data.getMemberDetailList().get(1).getPrice();
    }
  }

  /**
   * 设置vip显示内容
   */
  private void setVipContent(EveryBookVipEntity data) {
    tmbookHeadIsvipBuy.setVisibility(View.GONE);
  }

  @Override
  public void sendMsg(int flag) {
    // Passes the flag as the message's what code to the handler, which processes it on the
    // handler's own thread.
    handler.obtainMessage(flag).sendToTarget();
  }

  @Override
  public void settingMontlyStatus() {
    String title = "";
    switch (montlyStatus) {
      case 1:
        title = "续费延长VIP有效期";
        break;
      case 2:
      case 3:
        title = "开通听书VIP";
        break;
    }
    tmbookVipShowtitle.setText(TextUtils.isEmpty(title) ? "" : title);
  }

  @Override
  public void showNoMoney() {
    // Passes this activity as the IDialog callback, so the user's choice comes back through
    // sureButton or cancelButton.
    DialogWindowUtils.showDialogVideo(false, this,
        getResources().getString(R.string.cancal),
        getResources().getString(R.string.sure), "余额不足，是否前去充值？",
        this, 4, 0, "");
  }

  @Override
  public void cancelSuccess() {
    ToastUtils.show("取消连续包月成功");
    // Puts the year button back on the main colour before the reload redraws the state.
    tmbookVipYear.setBackgroundColor(getResources().getColor(R.color.main_color));
    mPersenter.loadData();
  }

  @Override
  public void buySuccess(int type, String startDate, String endDate) {
    // The success dialog appears only for types 1 and 2, but observers are notified for every
    // type.
    if (type == 1 || type == 2) {
      mPersenter.showSuccessDialog(startDate, endDate);
    }
    OberverManager.getInstance().notifyObserverByMember(type,startDate,endDate);
  }

  @Override
  public void sureButton(int type) {
    super.sureButton(type);
    // Case 0 only shows a toast and cases 1 and 3 do nothing. Case 2 opens the same pay screen as
    // the yearly click. Case 4 pays with the last chosen buttonStatus and always passes 365.
    switch (type) {
      case 0:
        ToastUtils.show("确认购买");
        break;
      case 1:

        break;
      case 2:
        Intent intent = new Intent();
        intent.setClass(this, Comment_Pay_Activity.class);
        intent.putExtra("pay", 4);
        intent.putExtra("pricenumber", yearPrice == 0 ? 199 : yearPrice);
        intent.putExtra("from_source", getIntent().getIntExtra("typeid", 0));
        // Request code 6 tags the pay screen's result when it returns to this activity.
        startActivityForResult(intent, 6);
        break;
      case 3:

        break;
      case 4:
        mPersenter.pay(buttonStatus, 365);
        break;
    }
  }

  @Override
  public void cancelButton(int type) {
    super.cancelButton(type);
  }

  @OnClick({R.id.comment_freament_back, R.id.tmbook_vip_Year, R.id.tmbook_vip_time, R.id.tmbook_vip_Month})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      //关闭
      case R.id.comment_freament_back:
        finish();
        break;
      //包年
      case R.id.tmbook_vip_Year:
        // buttonStatus must be set before the pay screen opens so that a later sureButton(4) pays
        // for the yearly plan.
        buttonStatus = 2; //button 1为包月购买 2为包年购买
        Intent intent = new Intent();
        intent.setClass(this, Comment_Pay_Activity.class);
        intent.putExtra("pay", 4);
        intent.putExtra("pricenumber", yearPrice == 0 ? 199 : yearPrice);
        intent.putExtra("from_source", getIntent().getIntExtra("typeid", 0));
        startActivityForResult(intent, 6);
        break;
      case R.id.tmbook_vip_time:
        IntentUtils.getIntent(this, ActivityGenerationPicture.class,true,1);
        break;
      //包月
      case R.id.tmbook_vip_Month:
        buttonStatus = 1;
        // Cast to float for the dialog; if no plan data has loaded yet, this is 0.
        mPersenter.showMontlyDialog((float) monthPrice);
        break;

    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only a type of 1 opens book details. tempVipEntity starts non-null and is only replaced by a
    // non-null entry, so the null check holds for the default object.
    if (tempVipEntity != null && tempVipEntity.getType() == 1) {
      Bundle b = new Bundle();
      b.putInt("bookId", allData.get(position).getId());
      b.putInt("comeType", 1);
      IntentUtils.getIntentBundle(this, BookDetailsActivity.class, b);
    } else {
     ToastUtils.show("VIP年度会员专享");
    }
  }

  /**
   * POSTING runs the handler on the thread that posted the event. Sticky delivery means an event
   * posted before registration still triggers a status refresh.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
  public void onEvent(BuyVipEvent event) {
    getVipState();
  }
}

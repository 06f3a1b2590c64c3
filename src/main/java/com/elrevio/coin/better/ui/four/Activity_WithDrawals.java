/*
 * Collects a user's name, ID number, bank card, phone and SMS code, checks them, and posts them to
 * the server before opening Activity_WithDrawCash. onCreate binds views, wires text watchers and
 * reads intent extras; init sets up submit-button enabling and the saved-card list, then
 * getBankInfo prefills name, ID and cards from the server. Typing in the card field filters the
 * saved cards shown below it, while isShowBank and isExpand, shared by the focus, click and item
 * listeners, decide whether that list is filled. Sending a code passes a slider dialog and a token
 * check before request 1, submitting sends request 2, and getData handles both replies by request
 * code. A successful send starts a once-per-second countdown handled in onMessage, and a
 * successful save opens the cash screen, whose RESULT_OK reply finishes this one.
 */
package com.elrevio.coin.better.ui.four;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BasePhoneEntivity;
import com.elrevio.coin.better.entity.ReflectEntity;
import com.elrevio.coin.better.ui.four.adapter.BankListAdapter;
import com.elrevio.coin.better.ui.four.view.BankInfoView;
import com.elrevio.coin.better.ui.four.view.VerficationCodePresenter;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IEditTextChangeListener;
import com.elrevio.coin.commonpart.interf.IOnItemClickListener;
import com.elrevio.coin.commonpart.utils.IDCardUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.utils.WorksSizeCheckUtil;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.widget.SliderDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Activity_WithDrawals extends BaseActivity {

    @Bind(R.id.comment_freament_back)
    ImageView commentFreamentBack;
    @Bind(R.id.comment_freament_text)
    TextView commentFreamentText;
    @Bind(R.id.edittext_name)
    TextView edittextName;
    @Bind(R.id.edittext_IDcard)
    TextView edittextIDcard;
    @Bind(R.id.edittext_bankcard)
    EditText edittextBankcard;
    @Bind(R.id.edittext_phone)
    EditText edittextPhone;
    @Bind(R.id.sendcode)
    Button sendcode;
    @Bind(R.id.edittext_verificationcode)
    EditText edittextVerificationcode;
    @Bind(R.id.surebtn)
    Button surebtn;
    /**
     * Filled from the form on each submit tap before validation. saveNet sends them and getData
     * forwards bancard, so both rely on the surebtn branch having run first.
     */
    private String name, bancard, IDcard, edphone, veridcard;
    /**
     * Tracks the card, phone and code fields; the static callback set in init enables the submit
     * button from their combined state.
     */
    WorksSizeCheckUtil.textChangeListener changeListener;
    private IDCardUtils idcardValidator;

    /**
     * Seconds left in the resend countdown. It is set to 60 on each send and lowered by one on
     * each tick in onMessage.
     */
    private int vcodenum;
    /**
     * Stays null until the first successful code send, which is why getData checks it before
     * cancelling.
     */
    private Timer timer = null;
    /**
     * Request code for the cash screen; onActivityResult matches the same value to finish this
     * screen.
     */
    private int REFLECT_CASH = 10;
    @Bind(R.id.rv_bank)
    NoScrollListView rvBankView;  //银行卡列表

    /**
     * True only when the server returned at least one saved card. Until then, neither focus nor a
     * card tap shows the list's full contents.
     */
    public boolean isShowBank = false;
    /**
     * Flipped, not set, by focus gain, card field taps and list item taps, so its value depends on
     * how many of these events have happened. A card tap fills the list only when its flip leaves
     * this true.
     */
    public boolean isExpand = false;
    /**
     * Full saved card list from getBankInfo. The adapter is created over this list and later given
     * it again through replaceAll.
     */
    private ArrayList<String> bankList = new ArrayList<>();
    /**
     * Scratch list for the filtered or emptied contents handed to the adapter; it is cleared
     * before each reuse.
     */
    private ArrayList<String> tempBankLst = new ArrayList<>();
    private BankListAdapter listAdapter;
    /**
     * fixedAmount, isFixed and isFixId come from the launching intent and go unchanged into the
     * cash screen's intent after a successful save. Each keeps its default when its extra is
     * absent.
     */
    private int fixedAmount = 0;
    private boolean isFixed = false;
    private boolean IS_RECOMMEND = false;
    private int isFixId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before setTextHintTestSize, which attaches listeners to them.
        ButterKnife.bind(this);
        setTextHintTestSize();
        // This replaces the debouncing listener the binder set on the card field, so its taps
        // reach onClick directly.
        edittextBankcard.setOnClickListener(this);
        // getExtras() returns null when the activity was started without extras, and the catch
        // then leaves all four values at their defaults. A missing key alone just yields the given
        // default.
        try{
            isFixed = getIntent().getExtras().getBoolean("isflag",false);
            IS_RECOMMEND = getIntent().getExtras().getBoolean("is_recommend",false);
            fixedAmount = getIntent().getExtras().getInt("AMOUNT_PRICE",0);
            isFixId = getIntent().getExtras().getInt("typeid",0);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.i("inff", "-----onCreate");
    }

    /**
     * Starts the resend countdown. The first tick is posted at once and then every 1000 ms, each
     * as a message with what == 1 that onMessage handles. Example: the first tick lowers vcodenum
     * from 60 to 59 and shows "59 s"; on the 61st tick it reaches -1 and onMessage cancels the
     * timer.
     */
    private void getVerificationCode() {
        timer = new Timer();
        vcodenum = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }


    /**
     * Attaches watchers that use the x26 text size while a field is empty and x30 once it has
     * text. The card field's watcher also filters the saved card list and reformats the number,
     * and a focus listener shows or hides that list.
     */
    public void setTextHintTestSize() {
        edittextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //实时设置textSize的大小
                if (TextUtils.isEmpty(s.toString())) {
                    edittextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x26));
                } else {
                    edittextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x30));
                }
            }
        });
        edittextIDcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //实时设置textSize的大小
                if (TextUtils.isEmpty(s.toString())) {
                    edittextIDcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x26));
                } else {
                    edittextIDcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x30));
                }
            }
        });
        edittextBankcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 实时设置textSize的大小
                if (TextUtils.isEmpty(s.toString())) {
                    edittextBankcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x26));
                    // listAdapter is created in init, so this watcher needs init to have run
                    // before the card text first changes. Empty text restores the full saved list.
                    listAdapter.replaceAll(bankList);

                } else {
                    edittextBankcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x30));

                    // Keeps saved cards whose text contains what was typed, as a plain substring
                    // that includes any spaces. Example: typing "6222" keeps every card containing
                    // "6222" anywhere, not only at the start.
                    tempBankLst.clear();
                    for (int i = 0; i < bankList.size(); i++) {
                        if (bankList.get(i).contains(s.toString())) {
                            tempBankLst.add(bankList.get(i));
                        }
                    }
                    listAdapter.replaceAll(tempBankLst);
                }
                // setText below fires this watcher again with the new text. Because setText runs
                // only when Utils.addSpeaceByCredit changes the string, the repeat stops once that
                // method returns its input unchanged.
                String bankNumber = s.toString();
                String newstr = Utils.addSpeaceByCredit(bankNumber);
                if (!bankNumber.equals(newstr)) {
                    edittextBankcard.setText(newstr);
                    edittextBankcard.setSelection(newstr.length());
                }
            }
        });
        edittextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //实时设置textSize的大小
                if (TextUtils.isEmpty(s.toString())) {
                    edittextPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x26));
                } else {
                    edittextPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x30));
                }
            }
        });
        edittextVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //实时设置textSize的大小
                if (TextUtils.isEmpty(s.toString())) {
                    edittextVerificationcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x26));
                } else {
                    edittextVerificationcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenById(R.dimen.x30));
                }
            }
        });

        edittextBankcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus shows the list only when saved cards exist, and it flips isExpand;
                // losing focus always hides the list.
                if (b) {
                    rvBankView.setVisibility(isShowBank ? View.VISIBLE : View.GONE);
                    isExpand = !isExpand;

                } else {
                    rvBankView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void init() {
        idcardValidator = new IDCardUtils();
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("填写信息");
        changeListener = new WorksSizeCheckUtil.textChangeListener();
        changeListener.addAllEditText(edittextBankcard, edittextPhone, edittextVerificationcode);
        // The callback receives the combined state of the three registered fields and keeps
        // surebtn's enabled state and background in step with it. Until it first fires, the button
        // keeps its layout state.
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isTxtChange) {
                surebtn.setEnabled(isTxtChange);
                if (isTxtChange) {
                    surebtn.setBackgroundResource(R.drawable.linear_checkpay);
                } else {
                    surebtn.setBackgroundResource(R.drawable.btn_gra);
                }
            }
        });

        // The adapter must exist before getBankInfo and the card watcher call replaceAll on it.
        listAdapter = new BankListAdapter(this, R.layout.item_bank_info, bankList);
        rvBankView.setAdapter(listAdapter);
        rvBankView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The card is read from the list currently shown, before it is cleared, so a tap
                // after filtering fills in the card displayed at that row.
                String card = (String) adapterView.getItemAtPosition(i);
                // Emptying the shown list hides the rows, but setText then runs the card watcher.
                // The watcher refills tempBankLst with the saved cards containing the chosen text
                // and shows them again.
                tempBankLst.clear();
                listAdapter.replaceAll(tempBankLst);
                edittextBankcard.setText(card);
                isExpand = !isExpand;
            }
        });

        // Only bankList loses the item here; the adapter's shown rows change on its next
        // replaceAll.
        listAdapter.setOnItemClick(new IOnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                bankList.remove(item);
            }
        });
        // Called last so the adapter is ready when the reply arrives.
        getBankInfo();
    }

    //获取银行卡信息
    public void getBankInfo() {
        new BankInfoView().getBankInfo(this, new BankInfoView.BankInfoListener() {
            @Override
            public void returnSuccess(BasePhoneEntivity basePhoneEntivity) {
                edittextName.setText(Utils.returnStr(basePhoneEntivity.getObj().getCardName()));
                // IDcard is stored here too, though a submit reads it again from the field.
                IDcard = basePhoneEntivity.getObj().getIdCard();
                edittextIDcard.setText(IDcard);

                // Order matters here. setText on the card field runs the watcher against the old
                // bankList, and the clear and addAll afterwards replace that list, so the list
                // ends up showing every returned card. With an empty result the card field is left
                // as it is and the list is emptied.
                isShowBank = basePhoneEntivity.getResult().size() > 0;
                if (isShowBank) {
                    edittextBankcard.setText(basePhoneEntivity.getResult().get(0));
                }
                bankList.clear();
                bankList.addAll(basePhoneEntivity.getResult());
                listAdapter.replaceAll(basePhoneEntivity.getResult());

            }

            @Override
            public void fail() {

            }
        });

    }

    @Override
    public void onMessage(Message msg) {
        // The first tick makes the button unclickable. While vcodenum is 0 or more the button
        // shows the seconds left. Example: when vcodenum goes from 1 to 0 it shows "0 s"; on the
        // next tick it drops to -1, and the timer stops and the button is restored.
        if (msg.what == 1) {
            vcodenum--;
            if (sendcode.isClickable()) {
                sendcode.setClickable(false);
            }
            if (vcodenum >= 0) {
                sendcode.setText(vcodenum + " s");
                sendcode.setSelected(true);
            } else {

                timer.cancel();
                sendcode.setSelected(false);
                sendcode.setClickable(true);
                sendcode.setText("获取验证码");

            }
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_withdrawalslayout;
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps from the back icon, card field, send button and submit button by view
        // id; any other id does nothing.
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.edittext_bankcard:
                // Each tap flips isExpand. The full saved list is shown only when cards exist and
                // the flip leaves isExpand true; otherwise an empty list hides the rows. Example:
                // with cards loaded, one tap shows them and the next empties the list.
                isExpand = !isExpand;
                if (isShowBank && isExpand) {
                    listAdapter.replaceAll(bankList);
                } else {
                    tempBankLst.clear();
                    listAdapter.replaceAll(tempBankLst);

                }

                break;
            case R.id.sendcode:
                // The phone is checked for being empty and then for its format before the slider
                // check starts; either failure shows a toast and returns.
                String carPhone = edittextPhone.getText().toString();
                if (TextUtils.isEmpty(carPhone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!Utils.isMobileNO(carPhone)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                sendVerifyCode(carPhone);
                break;
            case R.id.surebtn:
                // All five fields are read first. The checks then run in order: the five emptiness
                // checks, the ID number check, the card check with spaces stripped, and the phone
                // format. The first failure shows its toast and stops.
                name = edittextName.getText().toString();
                bancard = edittextBankcard.getText().toString();
                IDcard = edittextIDcard.getText().toString();
                edphone = edittextPhone.getText().toString();
                veridcard = edittextVerificationcode.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(IDcard)) {
                    ToastUtils.show("请输入身份证");
                    return;
                }
                if (TextUtils.isEmpty(bancard)) {
                    ToastUtils.show("请输入卡号");
                    return;
                }
                if (TextUtils.isEmpty(edphone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(veridcard)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (!idcardValidator.verify(IDcard)) {
                    ToastUtils.show("您输入的身份证号有误");
                    return;
                }

                if (!Utils.checkBankCard(bancard.replaceAll(" ", ""))) {
                    ToastUtils.show("您输入的银行卡卡号有误");
                    return;
                }

                if (!Utils.isMobileNO(edphone)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                //保存信息到后台
                saveNet();

                break;
        }
    }

    /**
     * Sends the values captured by the submit branch, with spaces removed from the card number,
     * and the inherited uid. Request type 2 routes the reply to getData's save branch.
     */
    public void saveNet() {

        netDialogUtils.showNetDalog();
        HashMap<String, String> Hmap = new HashMap<>();
        Hmap.put("uid", uid + "");
        Hmap.put("bankUsername", name);
        Hmap.put("idNumber", IDcard);
        Hmap.put("bankCard", bancard.replaceAll(" ", ""));
        Hmap.put("verificationTelephone", edphone);
        Hmap.put("verifyCode", veridcard);
        requestNet("wthdrawals/verificationAndSaveInformation_v1_0", Hmap, 2, true);

    }
    //发送验证码的网络请求
    public void sendVerifyCode(final String phone) {
        // Two steps must succeed before the SMS request goes out: the slider dialog, then the
        // presenter's compare, whose returned picToken is sent along. A failure at either step
        // does nothing, so the button stays as it was.
        SliderDialog.showSliderDialog(this, new ReturnDataListener<Boolean>() {
            @Override
            public void returnSuccess(Boolean aBoolean) {
                VerficationCodePresenter verficationCodePresenter = new VerficationCodePresenter();
                verficationCodePresenter.compare(Activity_WithDrawals.this, new ReturnDataListener<String>() {
                    @Override
                    public void returnSuccess(String picToken) {
                        requestNet("user/sendVerifyCode_v1_0", MapUtils.sendVerifyCode(phone, 0, picToken), 1, true);
                    }

                    @Override
                    public void returnFail(String s) {

                    }
                }, true);
            }

            @Override
            public void returnFail(String s) {

            }
        });
    }

    @Override
    public void getData(String responseInfo, int responseCode, int requestCode) {
        // Returns early once the activity is destroyed, before touching the dialog or any views.
        if (isDestory) {
            return;
        }
        netDialogUtils.DismissNetDalog();
        // A responseCode of 0 is a reply handled by requestCode, -1 and -2 only show a toast, and
        // any other value shows nothing.
        switch (responseCode) {
            case 0:
                if (requestCode == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseInfo);
                        // A code of 0 starts the countdown and moves input to the code field. Any
                        // other code cancels a running countdown, if one exists, and restores the
                        // button. A parse error is only logged, which leaves the button as it was.
                        if (jsonObject.getInt("code") == 0) {
                            ToastUtils.show("发送成功！");
                            getVerificationCode();
                            Utils.showSoftInputFromWindow(this, edittextVerificationcode);
                        } else {
                            if (timer != null) {
                                timer.cancel();
                            }
                            sendcode.setClickable(true);
                            sendcode.setText("获取验证码");
                            ToastUtils.show("发送失败！");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == 2) {
                    // Only the code "0000" counts as success, and its result is passed as "wid".
                    // The card is sent as typed, spaces included, unlike the copy sent in saveNet.
                    ReflectEntity entity = ParseJson.getPerson(ReflectEntity.class, responseInfo);
                    if (entity != null && entity.code.equals("0000")) {
                        Intent intent = new Intent(this, Activity_WithDrawCash.class);
                        intent.putExtra("card", bancard);
                        intent.putExtra("wid", entity.result);
                        intent.putExtra("typeid",isFixId);
                        intent.putExtra("AMOUNT_PRICE",fixedAmount);
                        intent.putExtra("isflag",isFixed);
                        startActivityForResult(intent,REFLECT_CASH);
                    } else {
                        // Shows the server's message when there is one. Otherwise it shows a fixed
                        // failure text, which also covers the case where parsing gave null.
                        ToastUtils.show(entity == null || TextUtils.isEmpty(entity.message) ? "认证失败" : entity.message);
                    }
                }
                break;
            case -1:
                ToastUtils.show("网络异常");
                break;
            case -2:
                ToastUtils.show("服务器异常");
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when the cash screen launched with REFLECT_CASH returns RESULT_OK; any
        // other result leaves this form open.
        if(resultCode == RESULT_OK ){
            if(requestCode ==REFLECT_CASH){
                finish();
            }
        }
    }

    /**
     * Builds the full URL from the fixed base and the given path and posts the map. The type
     * values 1 and 2 used by callers match the requestCode branches in getData.
     */
    private void requestNet(String requestUrl,
                            HashMap entityBody, int type, boolean isShowDalog) {
        if (isShowDalog) {
            netDialogUtils.showNetDalog();
        }
        String netReal_url = NetAdress.getPublicUrl("https://api.service.example/", requestUrl);
        sendHttpRequest.sendPostForString(netReal_url, entityBody, type, isShowDalog);
    }
}

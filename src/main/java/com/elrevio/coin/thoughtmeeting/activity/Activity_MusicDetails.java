/*
 * Shows one detail item with its comment list: a header view holding the title, HTML body, writer
 * and broadcaster lines and a music card sits above a paged ListView of comments inside a VRefresh
 * pull-to-refresh and load-more layout. init reads the item from the intent and requests its
 * detail. getData routes each response by request type: 3 is the detail, 1 a comments page and 2 a
 * like toggle. The detail response goes to setData, which then asks for the first comments page.
 * View updates are funnelled through the handler codes that onMessage handles, sticky EventBus
 * events can swap in a new item and refetch it, and a text-selection menu offers copying or
 * writing a note.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.StatusCode;
import com.elrevio.coin.blockchainV5.entity.EditNoteBundle;
import com.elrevio.coin.blockchainV5.objObserver.MusicPlayEvent;
import com.elrevio.coin.book.activity.ActivityEditNoteBook;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.ui.Activity_ShowBigPhoto;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.LinkMovementMethodExt;
import com.elrevio.coin.commonpart.widget.MImageGetter;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.live.event.UpdateMusicDetailEvent;
import com.elrevio.coin.thoughtmeeting.adapter.Adapter_MusicDetailsComment;
import com.elrevio.coin.thoughtmeeting.entivity.BaseMindCommentsListEntity;
import com.elrevio.coin.thoughtmeeting.entivity.BaseMindDataEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindCommentsEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.widget.MusicDetailCardView;
import com.elrevio.coin.widget.textcopy.ActionMenu;
import com.elrevio.coin.widget.textcopy.CustomActionMenuCallBack;
import com.elrevio.coin.widget.textcopy.SelectableTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.codeboy.android.aligntextview.CBAlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * IMyClickCallBack receives the adapter's row callbacks in click, and CustomActionMenuCallBack
 * builds and handles the text-selection menu.
 */
public class Activity_MusicDetails extends BaseActivity implements IMyClickCallBack, CustomActionMenuCallBack {

    /**
     * These fields have no access modifier so that the generated ViewBinder in this package can
     * assign them when ButterKnife.bind runs.
     */
    TextView commentFreamentLeft;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;
    FrameLayout flTabContext;
    View commentTabView;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    ListView listview;
    VRefresh swiperefreshlayou;
    RelativeLayout commentLoadingview;
    RelativeLayout publiclayout;

    //title
    private TextView title;
    //内容
    private HtmlTextView content;
    private CBAlignTextView ctvContent;
    //撰稿
    private TextView ypg;
    //播音
    private TextView js;
    //底部留言
    private TextView leaving;
    /**
     * The header view is inflated once in init, and its child views are looked up from it in
     * setView instead of from the activity layout.
     */
    private View hadeView;
    private LinearLayout lfooter;
    /**
     * The current item is replaced from three places: the intent extra, the detail response in
     * getData, and UpdateMusicDetailEvent.
     */
    private MindDetailEntity music;
    private Adapter_MusicDetailsComment adapter;
    /**
     * This is the 1-based comments page. Message 0 resets it to 1 and message 1 increments it, and
     * each request asks for 10 rows.
     */
    private int page = 1;
    /**
     * This is the row index whose like request is in flight; click stores it and dotLike reads it
     * when the response comes back.
     */
    private int position;
    /**
     * The background image is kept from the intent item because the detail response replaces
     * music, and setData copies it back onto a type 4 item.
     */
    private String backImg;
    private MusicDetailCardView music_card_view;
    private SelectableTextHelper mSelectableTextHelper;
    //正文中的图片地址
    private final ArrayList<String> imglist = new ArrayList<>();
    LinearLayout lin1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber is registered twice, which this check prevents.
        // Sticky events are delivered during register itself, so the change methods can run before
        // this line returns.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Because this subscriber is sticky, the last UpdateMusicDetailEvent posted is also delivered
     * at registration. POSTING runs it on the thread that posted it. A type 5 item is fetched by
     * mid from its own endpoint, and any other type is fetched by id; both use request type 3.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void change(UpdateMusicDetailEvent event) {
        LogUtils.e("ShareResultEvent", "ShareResultEvent");
        music = event.getEntity();
        if (music.getType() == 5) {
            requestNet(NetAdress.MICRO_SPEAKING_DETAIL, MapUtils.getDatils(music.getMid(), uid), 3, false);
        } else {
            requestNet("circle/getMindDetailById_v1_0", MapUtils.getDatils(music.getId(), uid), 3, false);
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_music_detail;
    }

    @Override
    protected void init() {

        // The intent must carry a MindDetailEntity under "music", because init dereferences extras
        // and music without checking for null.
        Bundle extras = getIntent().getExtras();
        hadeView = LayoutInflater.from(this).inflate(R.layout.head_musicdetails, null);
        music = (MindDetailEntity) extras.getSerializable("music");
        // setView must run here, before any of the header views below are touched.
        setView();
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("详情");
        // In the starting state only the loading overlay is shown; setVisible later chooses
        // between the no-data block and the list.
        commentLoadingview.setVisibility(View.VISIBLE);

        commentNodataLinear.setVisibility(View.GONE);
        swiperefreshlayou.setVisibility(View.GONE);

        swiperefreshlayou.setColorSchemeResources(R.color.main_color_1);

        swiperefreshlayou.setSize(VRefresh.DEFAULT);
        swiperefreshlayou.setView(this, listview);
        // Load-more stays off until setComment sees a full page of 10 rows.
        swiperefreshlayou.setMoreData(false);
        //下拉刷新方法
        swiperefreshlayou.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求数据
                handler.sendEmptyMessageDelayed(0, 0);
            }
        });
        swiperefreshlayou.setOnLoadListener(new VRefresh.OnLoadListener() {
            @Override
            public void onLoadMore() {
                handler.sendEmptyMessageDelayed(1, 0);
            }
        });
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        listview.addHeaderView(hadeView);
        // The adapter receives the same list object that setComment clears and fills, so
        // notifyDataSetChanged is enough to show changes.
        adapter = new Adapter_MusicDetailsComment(this, this, mindCommentsVos);
        listview.setAdapter(adapter);
        addListener();
        // This is read before the detail request below, because the response replaces music and
        // its background image with it.
        backImg = music.getBackImg();
        if (music.getType() == 5) {
            requestNet(NetAdress.MICRO_SPEAKING_DETAIL, MapUtils.getDatils(music.getMid(), uid), 3, false);
        } else {
            requestNet("circle/getMindDetailById_v1_0", MapUtils.getDatils(music.getId(), uid), 3, false);
        }
        // The music card is shown only for type 4 items.
        music_card_view.setVisibility(music.getType() != 4 ? View.GONE : View.VISIBLE);
        try {
            title.setText(music.getTitle());
        } catch (Exception e) {

        }
    }

    private void setData() {

        // Message 2 dismisses the dialog, hides the loading overlay and stops both spinners before
        // the detail is shown.
        handler.obtainMessage(2).sendToTarget();
        if (music != null) {
            music.setTitle(title.getText().toString());
            if (!TextUtils.isEmpty(music.getTitle())) {
                title.setText(music.getTitle());
            }
            String s = music.getContentHtml();
            if (!TextUtils.isEmpty(s)) {
                // The body is wrapped in a justified paragraph. The same handler is given to the
                // image getter and to the movement method that handles ImageSpan, and onMessage
                // reads image paths from message 100 and ImageSpan taps from message 200.
                content.setText(Html.fromHtml(" <p style=\"text-align:justify;\">" + s + "</p>", new MImageGetter(content, getApplicationContext(), handler), null));
                content.setMovementMethod(LinkMovementMethodExt.getInstance(handler, ImageSpan.class));
            }
            ypg.setText("撰稿：" + Utils.returnStr(music.getAuthorText()));
            // The broadcaster line falls back to the writer: with an empty broadcaster and a
            // writer "A", it reads "播音：A".
            String temp = TextUtils.isEmpty(music.getBroadcasting()) ? music.getAuthorText() : music.getBroadcasting();
            js.setText("播音：" + Utils.returnStr(temp));
            setVisible(1);
            if (music.getType() == 4) {
                music.setBackImg(backImg);
                music_card_view.modifyMusicState(music);
            }
            // The first comments page is requested only after the detail arrives, so the comment
            // list always follows a shown item.
            request(false);
        } else setVisible(0);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void change(MusicPlayEvent event) {
        // The card is refreshed only for the circle-detail music code, and only when the current
        // item is type 4.
        if (event.getCode() == StatusCode.INSTANCE.getCIRCLE_DETAIL_MUSIC() && music.getType() == 4) {
            music_card_view.modifyMusicState(music);
        }
    }

    private void setView() {
        title = hadeView.findViewById(R.id.title);
        content = hadeView.findViewById(R.id.content);
        ctvContent = hadeView.findViewById(R.id.ctv_content);
        leaving = hadeView.findViewById(R.id.leaving);

        ypg = hadeView.findViewById(R.id.ypg);
        js = hadeView.findViewById(R.id.js);
        lfooter = hadeView.findViewById(R.id.lfooter);
        music_card_view = hadeView.findViewById(R.id.music_card_view);
        content.setVisibility(View.VISIBLE);
    }

    private void addListener() {
        leaving.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.leaving:
                Bundle bundle = new Bundle();
                bundle.putInt("detailId", music.getId());
                // Request code 1000 comes back to onActivityResult, which reloads the first page
                // of comments.
                IntentUtils.startActiivtyForResult(this, Activity_Messages.class, bundle, 1000);
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                page = 1;
                request(false);
                break;
            case 1:
                // Load-more advances the page before requesting it, and setComment then appends
                // the rows because page is no longer 1.
                page++;
                request(false);
                //加载更多
                break;
            case 2:
                netDialogUtils.DismissNetDalog();
                commentLoadingview.setVisibility(View.GONE);
                stopPull();
                break;
            case 3:
                swiperefreshlayou.setRefreshing(false);
                break;
            case 4:
                swiperefreshlayou.setLoading(false);
                break;
            case 100:
                //记录图片地址
                String imgPath = (String) msg.obj;
                // Empty paths are skipped and duplicates are kept, so the list holds one entry per
                // image that is reported.
                if (!TextUtils.isEmpty(imgPath)) {
                    imglist.add(imgPath);
                }
                break;
            case 200:
                //imageSpan点击事件
                ImageSpan imageSpan = (ImageSpan) msg.obj;
                // If the tapped source is not found, the viewer opens at index 0; with duplicates,
                // the first match wins.
                int imgPosition = 0;
                for (int i = 0; i < imglist.size(); i++) {
                    if (imageSpan.getSource().equals(imglist.get(i))) {
                        imgPosition = i;
                        break;
                    }
                }
                Intent intent = new Intent(getApplicationContext(), Activity_ShowBigPhoto.class);
                intent.putStringArrayListExtra("plist", imglist);
                intent.putExtra("position", imgPosition);
                startActivity(intent);
                break;
        }
    }

    private void request(boolean isDialog) {
        // The page size of 10 is the same threshold setComment uses to decide whether more data
        // exists.
        requestNet("circle/selectComments_v1_0", MapUtils.selectComments(music.getId(), uid, page, 10), 1, isDialog);
    }

    //停止下拉刷新
    private void stopPull() {

        swiperefreshlayou.setLoading(false);
        swiperefreshlayou.setRefreshing(false);
    }

    @Override
    public void getData(String json, int dataType, int requestType) {
        // Message 2 is sent for every response, successful or failed, so the loading state always
        // ends here.
        handler.obtainMessage(2).sendToTarget();
        switch (dataType) {
            case 0:
                if (requestType == 1) {
                    setComment(json);
                } else if (requestType == 2) {
                    dotLike(json);
                } else if (requestType == 3) {
                    BaseMindDataEntity person = ParseJson.getPerson(BaseMindDataEntity.class, json);
                    // If the detail fails to parse, nothing more happens and no comments are
                    // requested.
                    if (person != null) {
                        music = person.getResult();
                        setData();
                    }
                }
                break;
            // An error response shows json as toast text, and the empty-list footer is then
            // refreshed.
            case -1:
                ToastUtils.show(json);
                setReply();
                break;
        }
    }

    /**
     * The like is toggled on the local row only after the server returns code 0. Example:
     * praiseNum 3 with isPraise 1 becomes 2 with isPraise 0, and a count that would drop below 0
     * is stored as 0.
     */
    private void dotLike(String json) {
        BaseEntity person = ParseJson.getPerson(BaseEntity.class, json);
        if (person != null && person.getCode() == 0) {
            MindCommentsEntity entity = mindCommentsVos.get(position);
            int num = entity.getPraiseNum();
            if (entity.getIsPraise() == 1) {
                entity.setIsPraise(0);
                num--;
            } else {
                entity.setIsPraise(1);
                num++;
            }
            entity.setPraiseNum(num <= 0 ? 0 : num);
            adapter.notifyDataSetChanged();
        }
    }

    private List<MindCommentsEntity> mindCommentsVos = new ArrayList<>();

    //设置评论数据
    private void setComment(String json) {
        BaseMindCommentsListEntity person = ParseJson.getPerson(BaseMindCommentsListEntity.class, json);
        if (person != null && person.getResult() != null) {
            // A short page turns load-more off: 7 rows gives false, and exactly 10 gives true.
            if (person.getResult().size() < 10) {
                swiperefreshlayou.setMoreData(false);
            } else {
                swiperefreshlayou.setMoreData(true);
            }
            if (person.getCode() == 0) {
                // Page 1 replaces the list and stops the refresh spinner with message 3. Later
                // pages append their rows and stop the load spinner with message 4.
                if (page == 1) {
                    mindCommentsVos.clear();
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(4).sendToTarget();
                }
                mindCommentsVos.addAll(person.getResult());
                adapter.notifyDataSetChanged();
            }

        } else {

            // A missing or unparsed result turns load-more off but leaves the existing rows in
            // place.
            swiperefreshlayou.setMoreData(false);
        }
        setReply();
    }

    /**
     * An argument of 0 shows the no-data block; any other value shows the list.
     */
    private void setVisible(int i) {
        if (i == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
            swiperefreshlayou.setVisibility(View.GONE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
            swiperefreshlayou.setVisibility(View.VISIBLE);
        }
    }

    private void setReply() {
        // An empty comment list shows the footer prompt and greys the background.
        if (mindCommentsVos.size() == 0) {
            lfooter.setVisibility(View.VISIBLE);
            lin1.setBackgroundResource(R.color.huise);

        } else {
            lfooter.setVisibility(View.GONE);
            lin1.setBackgroundResource(R.color.normal_color);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results whose intent carries a non-empty "success" extra go further, so cancelled
        // screens change nothing.
        if (data == null || TextUtils.isEmpty(data.getStringExtra("success"))) {
            return;
        }
        // uid is read again from preferences, with 0 when the value is missing, because the
        // returning screen may have changed the stored user.
        uid = PreferencesUtil.getInt("user_id", 0);
        switch (requestCode) {
            case 1000:
                page = 1;
                request(false);
                break;
            case 2000:

                page = 1;
                request(false);

                break;
            // 4000 opens the messages screen for this item and also reloads the first page of
            // comments.
            case 4000:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("detailId", music.getId());
                IntentUtils.getIntentBundle(this, Activity_Messages.class, bundle1);
                page = 1;
                request(false);
                break;
        }

    }

    /**
     * Type 1 toggles a like on the row, and type 2 opens the commenter's personal page. Any other
     * type is ignored.
     */
    @Override
    public void click(View view, int type, int position) {
        switch (type) {
            case 1:
                // The position is saved so that dotLike can find the same row when the request
                // type 2 response arrives.
                this.position = position;
                requestNet("circle/dotLike_v1_0", MapUtils.dotLike(mindCommentsVos.get(position).getId(), uid, 2), 2, true);
                break;
            case 2:
                //进入评论者的个人空间
                Intent intent = new Intent(this, Activity_Personal.class);
                intent.putExtra("uid", mindCommentsVos.get(position).getReviewersId());
                startActivity(intent);
                break;
        }
    }

    /**
     * The dialog shown here is dismissed by message 2, which getData sends for every response.
     */
    private void requestNet(String url, HashMap map, int requestType, boolean isDialog) {
        if (isDialog)
            netDialogUtils.showNetDalog();
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", url), map, requestType, isDialog);
    }


    @Override
    public boolean onCreateCustomActionMenu(ActionMenu actionMenu) {
        // The menu holds two items, and the labels added here are the strings that
        // onCustomActionItemClicked compares against.
        actionMenu.setBackground(ResourceUtils.getDrawablebyId(R.mipmap.bg_listen_bounced_gray));
        actionMenu.setMenuItemTextColor(ResourceUtils.getColorById(R.color.white));
        List<String> menus = new ArrayList<>();
        menus.add("记笔记");
        menus.add("复制");
        actionMenu.addCustomMenuItem(menus);
        return true;
    }

    /**
     * "复制" copies the selection; the other item opens the note editor with the selection as an
     * excerpt, keyed by mid with type 2.
     */
    @Override
    public void onCustomActionItemClicked(String s, String selectedText) {
        if ("复制".equals(s)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("", selectedText));
            return;
        }
        EditNoteBundle bundle = new EditNoteBundle();
        Intent activity = new Intent(this, ActivityEditNoteBook.class);
        bundle.type = 2;
        bundle.mid = music.getMid();
        bundle.extract = selectedText;
        activity.putExtra("edit_note", bundle);
        startActivity(activity);
    }
}

/*
 * Lets a user compose and post a topic to a circle: typed text plus optional attachments,
 * @-mentioned members, or a pasted link with its preview. onClick refuses to mix images, a file
 * and a voice clip. Attachments upload as soon as they are picked: images go through
 * UploadService, whose reply reaches onMessage, while files and voice clips go through
 * SendUpFileRequest, whose replies reach getSuccessData or getFailureData. publish then posts the
 * collected server references, and getData handles both the publish reply and the link-preview
 * reply. The pics, listPics and adapter lists stay index-aligned, and voiceType decides how an
 * upload reply is parsed.
 */
package com.elrevio.coin.better.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BasePhoneEntivity;
import com.elrevio.coin.better.entity.CircleMembersEntity;
import com.elrevio.coin.better.entity.UpImageBaseEntity;
import com.elrevio.coin.better.entity.UpImageEntity;
import com.elrevio.coin.circlev4.activity.Activity_ChooseFile;
import com.elrevio.coin.circlev4.activity.Activity_VoiceTopic;
import com.elrevio.coin.circlev4.entity.TopicLinkEntity;
import com.elrevio.coin.circlev4.entity.UpMp3Entity;
import com.elrevio.coin.circlev4.interf.ICopyCallBack;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendUpFileRequest;
import com.elrevio.coin.commonpart.interf.IGetData;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionUtil;
import com.elrevio.coin.commonpart.service.UploadService;
import com.elrevio.coin.commonpart.ui.Activity_ShowBigPhoto;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.CameraUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.FileUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.NoToutchSeekBar;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Network replies, playback progress and the pasted-link callback arrive through the interface
 * methods further down rather than through return values.
 */
public class Activity_PublishTopic extends BaseActivity implements IGetData, IVoiceProgress, ICopyCallBack {

    // Views are bound by Activity_PublishTopic$$ViewBinder
    TextView commentFreamentLeft;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView back;
    TextView tvAct;
    ImageView addPic;
    ImageView addFiles;
    ImageView addAct;
    EditText huati;
    TextView tvProfile;
    LinearLayout lprofile;
    LinearLayout lDel;
    ImageView imgVoicePlay;
    NoToutchSeekBar pbVoice;
    TextView voiceTime;
    LinearLayout linVoice;
    ImageView imgVoice;
    LinearLayout lbottom;
    RecyclerView recyview;
    RoundedImageView fileImg;
    LinearLayout linlink;
    RoundedImageView linkimg;
    TextView tvlink;


    /**
     * Read from the "isflag" extra; when true the file-attach button is hidden in init.
     */
    private boolean isMainCircle;
    /**
     * Circle id from the "typeid" extra, defaulting to 0; it is sent with every publish and link
     * request and passed to the voice recorder.
     */
    private int cid;
    private int uid;

    /**
     * These request codes must differ from each other and from CameraUtils.CAMER and PICHER,
     * because onActivityResult routes on them in one switch.
     */
    private final int FILE_SELECT_CODE = 1000;
    private final int AT_SELECT_CODE = 1001;
    private final int VOICE_SELECT_CODE = 1002;
    private String path;
    /**
     * Local paths of uploaded images, at the same indexes as pics; handed to the full-screen
     * viewer so a tapped tile opens the right photo.
     */
    private ArrayList<String> listPics = new ArrayList<>();
    /**
     * Members chosen for @-mention; publish joins their uids with commas, and the whole list is
     * passed to the voice recorder screen.
     */
    private ArrayList<CircleMembersEntity> members = new ArrayList<>();
    /**
     * Image references returned by the upload server, in upload order; publish joins them with
     * commas, and their count decides whether a file or voice clip may be added.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Reused buffer for the batch being uploaded; it is cleared before each camera or album result
     * so earlier images are not sent again.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Shared across uploads; sendMsgOnLine overwrites the same two keys each time instead of
     * building a new map.
     */
    private Map<String, String> params = new HashMap<>();
    private int showMaincircle = 1;
    /**
     * Set just before a publish request and cleared in getData on any reply, so a second tap is
     * refused only while a request is in flight.
     */
    private boolean isPublish;


    //图片
    private ScreenUtil screenUtil;
    /**
     * Items are the local image paths followed by at most one "no" placeholder that renders as the
     * add tile.
     */
    private CommonRecyclerAdapter<String> recyclerAdapter;
    /**
     * Position is an adapter position; because setNotify always keeps the placeholder last, it is
     * also the index into pics and listPics for deletePic and startBigPhoto.
     */
    private CommonRecyclerAdapter.ChildViewListener listener = new CommonRecyclerAdapter.OnChildViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case R.id.delete:
                    deletePic(position);
                    break;
                case R.id.addPic:
                    addPic();
                    break;
                case R.id.img_url:
                    startBigPhoto(position);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Local paths of the batch in flight; they are added to the grid only when onMessage reports
     * success, so failed images never appear.
     */
    private ArrayList<String> currentPaths;


    @Override
    protected int addChildView() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    RequestManager rm;
    /**
     * Set once a link preview succeeds; from then on publish sends the link form regardless of
     * images, files or voice.
     */
    private boolean islink;

    @Override
    protected void init() {
        rm = Glide.with(this);
        screenUtil = ScreenUtil.getInstance(this);
        isMainCircle = getIntent().getBooleanExtra("isflag", false);
        cid = getIntent().getIntExtra("typeid", 0);
        uid = PreferencesUtil.getInt("user_id", 0);

        back.setVisibility(View.VISIBLE);
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentRight.setText("发布");
        commentFreamentRight.setTextColor(getResources().getColor(R.color.main_color));
        commentFreamentText.setText("发布话题");

        if (isMainCircle) {
            addFiles.setVisibility(View.GONE);
        }


        // Tile side in pixels: screen width minus 60dp, divided over three columns. For example,
        // 1080px wide at density 3 gives (1080 - 180) / 3 = 300px.
        int Width = (screenUtil.getScreenWidth() - ScreenUtil.dp2px(this, 60)) / 3;
        // The shared player reports progress and completion back to this activity through
        // returnCurrentProgress, playFinish and playError.
        playerVoiceUtils = PlayerVoiceUtils.getInstance().setListener(this).setData(0);
        recyview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_addphone_publish_v3, new ArrayList<String>()) {

            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, String item, final int position) {

                baseAdapterHelper.setViewHandW(R.id.img_url, Width, Width);
                baseAdapterHelper.setViewHandW(R.id.addPic, Width, Width);

                // The "no" sentinel shows only the add tile; a real path shows the image with its
                // delete button.
                if ("no".equals(item)) {
                    baseAdapterHelper.setVisible(R.id.addPic, View.VISIBLE);
                    baseAdapterHelper.setVisible(R.id.img_url, View.GONE);
                    baseAdapterHelper.setVisible(R.id.delete, View.GONE);
                } else {
                    baseAdapterHelper.setVisible(R.id.addPic, View.GONE);
                    baseAdapterHelper.setVisible(R.id.img_url, View.VISIBLE);
                    baseAdapterHelper.setVisible(R.id.delete, View.VISIBLE);
                }

                baseAdapterHelper.setImageUrl(R.mipmap.default_qrcode_gray, R.id.img_url, item);
            }
        };
        // Must run after recyclerAdapter is created, since it registers the child listeners on it.
        addListener();
        recyview.setAdapter(recyclerAdapter);
    }

    private void addListener() {
        recyclerAdapter.addChildViewListener(R.id.delete, listener);
        recyclerAdapter.addChildViewListener(R.id.addPic, listener);
        recyclerAdapter.addChildViewListener(R.id.img_url, listener);
    }

    @Override
    public void onClick(View v) {
        // Shared by every click listener installed by the view binder; each case tells its view
        // apart by id.
        switch (v.getId()) {
            case R.id.addAct:
                DialogWindowUtils.showCopyLine(this, this);
                break;
            case R.id.addFiles:
                // Images, a file and a voice clip are mutually exclusive; each branch checks the
                // other two kinds and stops with a toast before opening any picker.
                if (pics.size() > 0) {
                    ToastUtils.show("图片和文件不能同时上传");
                    return;
                }
                if (!TextUtils.isEmpty(voicePath)) {
                    ToastUtils.show("文件和音频不能同时上传");
                    return;
                }
                // Resetting voiceType to 0 makes getSuccessData parse the next upload reply as a
                // file rather than an mp3.
                voiceType = 0;
                showFileChooser();
                break;
            case R.id.addPic:
                if (!TextUtils.isEmpty(fileUrl)) {
                    ToastUtils.show("图片和文件不能同时上传");
                    return;
                }

                if (!TextUtils.isEmpty(voicePath)) {
                    ToastUtils.show("图片和音频不能同时上传");
                    return;
                }
                // The count includes the placeholder tile when it is present.
                if (recyclerAdapter.getItemCount() == 9) {
                    ToastUtils.show("最多上传9张图片");
                    return;
                }
                voiceType = 0;
                addPic();
                break;
            case R.id.publish:
                // Voice mode is used only when an mp3 has actually been uploaded; otherwise type 0
                // sends the image/file form even if the recorder was opened.
                publish(TextUtils.isEmpty(mp3Path) ? 0 : voiceType);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.img_voice: //录制音频
                if (!TextUtils.isEmpty(fileUrl)) {
                    ToastUtils.show("音频和文件不能同时上传");
                    return;
                }

                if (pics.size() > 0) {
                    ToastUtils.show("音频和图片不能同时上传");
                    return;
                }
                // Set before launching the recorder so the upload reply that follows is parsed as
                // an mp3 in getSuccessData.
                voiceType = 11;
                Intent intent = new Intent(this, Activity_VoiceTopic.class);
                intent.putExtra("id", cid);
                intent.putExtra("members", members);
                startActivityForResult(intent, VOICE_SELECT_CODE);
                break;
            case R.id.img_voice_play:
                // isplay tracks the toggle locally; playFinish resets it to false and restores the
                // icon when playback ends on its own.
                if (isplay) {
                    isplay = false;
                    playerVoiceUtils.stop();
                    imgVoicePlay.setImageResource(R.mipmap.icon_suspended_theme);
                } else {
                    isplay = true;
                    playerVoiceUtils.play(voicePath);
                    imgVoicePlay.setImageResource(R.mipmap.icon_play_theme);
                }
                break;
            case R.id.lDel:
                // Clearing fileUrl is what lets images or voice be added again and makes publish
                // fall back to resType 1; profileName keeps its old value.
                fileUrl = "";
                lprofile.setVisibility(View.GONE);
                lDel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void publish(int type) {
        // Guards against a second publish while the first request has not yet been answered.
        if (isPublish) {
            ToastUtils.show("不能重复操作！");
            return;
        }
        String info = huati.getText().toString();
        // Blank text is allowed only when at least one image, file or voice clip is attached.
        if (TextUtils.isEmpty(info.trim())) {
            if (pics.size() == 0 && TextUtils.isEmpty(fileUrl) && TextUtils.isEmpty(mp3Path)) {
                ToastUtils.show("请输入内容");
                return;
            }
        }
        // Joins image references, e.g. ["a", "b"] becomes "a,b," and the trailing comma is then
        // cut to give "a,b"; with no images the string stays empty.
        StringBuffer piccs = new StringBuffer();
        for (int i = 0; i < pics.size(); i++) {
            String path = pics.get(i);
            piccs.append(path + ",");
        }
        if (!TextUtils.isEmpty(piccs)) {
            piccs.replace(piccs.length() - 1, piccs.length(), "");
        }

        // Member uids are joined the same way, e.g. uids 7 and 9 give "7,9".
        StringBuffer buffer = new StringBuffer();
        if (members != null && members.size() > 0) {
            for (CircleMembersEntity member : members) {
                buffer.append(member.getUid() + ",");
            }
            if (!TextUtils.isEmpty(buffer)) {
                buffer.replace(buffer.length() - 1, buffer.length(), "");
            }
        }
        // The link form takes priority over every other branch and sends only the text and the
        // stored link, price and title.
        if (islink) {
            isPublish = true;
            requestNet("circle/publishCircleTopic_v1_0",
                    MapUtils.publishCircleTopicLink(cid, uid, info, tempLink, tempPrice, tempTitle),
                    1, true);
            return;
        }
        // The recorded length in seconds is turned into milliseconds for Utils.timeParse, e.g. 60
        // becomes 60000.
        if (type == 11) {//语音话题
            isPublish = true;
            requestNet("circle/publishCircleTopic_v1_0",
                    MapUtils.publishCircleTopicVoice(cid, uid, info, type, buffer.toString(), Utils.timeParse(voiceLength * 1000), mp3Path),
                    1, true);
        } else {
            // resType is 1 for text or images and 3 when an uploaded file is attached.
            int resType = 1;
            if (!TextUtils.isEmpty(fileUrl)) {
                resType = 3;
            }
            isPublish = true;
            requestNet("circle/publishCircleTopic_v1_0",
                    MapUtils.publishCircleTopic(cid, uid, piccs.toString(), info, showMaincircle, fileUrl, profileName, resType, buffer.toString()),
                    1, true);
        }
    }


    private void showFileChooser() {
        Intent intent = new Intent(this, Activity_ChooseFile.class);
        startActivityForResult(intent, FILE_SELECT_CODE);
    }

    @Override
    public void onMessage(Message msg) {
        // The progress dialog is closed on both outcomes of an image upload.
        netDialogUtils.DismissNetDalog();
        switch (msg.what) {
            case 0:
                ToastUtils.show("上传失败，请重新上传！");
                break;
            case 1:
                // On success the server's references and the matching local paths are appended
                // together, keeping pics, listPics and the adapter aligned before setNotify moves
                // the placeholder back to the end.
                BasePhoneEntivity entity = ParseJson.getPerson(BasePhoneEntivity.class, (String) msg.obj);
                if (entity != null) {
                    pics.addAll(entity.getResult());
                    listPics.addAll(currentPaths);
                    recyclerAdapter.addAll(currentPaths);
                    setNotify();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves the placeholder to the end, or drops it once nine images fill the grid. Example: [a,
     * no] plus two uploads gives [a, no, b, c], then [a, b, c], then [a, b, c, no].
     */
    private void setNotify() {
        if (recyclerAdapter.contains("no")) {
            recyclerAdapter.remove("no");
        }
        if (recyclerAdapter.getItemCount() < 9) {
            recyclerAdapter.add("no");
        }
    }

    /**
     * 11 means the current or last upload is a voice clip; 0 means a file or image.
     */
    int voiceType;
    private String voicePath = null;
    private int voiceLength = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILE_SELECT_CODE:
                    if (data != null) {
                        String path = data.getStringExtra("path");
                        setUpLoadFile(path);
                    } else {
                        ToastUtils.show("获取文件失败");
                    }
                    break;
                case AT_SELECT_CODE:
                    members = (ArrayList<CircleMembersEntity>) data.getSerializableExtra("members");
                    if (members.size() > 0) {
                        tvAct.setVisibility(View.VISIBLE);
                        setAct();
                    } else
                        tvAct.setVisibility(View.GONE);
                    break;

                case VOICE_SELECT_CODE:
                    voicePath = data.getStringExtra("path");
                    voiceLength = data.getIntExtra("length", 0);
                    // Lengths of 180 seconds or more are capped at 180, and shorter ones get one
                    // added, e.g. 59 becomes 60 and shows as timeParse(60000).
                    if (voiceLength >= 180) {
                        voiceLength = 180;
                    } else {
                        voiceLength += 1;
                    }
                    voiceTime.setText(Utils.timeParse(voiceLength * 1000));
                    // Unlike setUpLoadFile, this upload opens no progress dialog, though
                    // getSuccessData still dismisses it.
                    upLoadMp3File(voicePath);
                    break;
                case CameraUtils.CAMER:     //拍照上传
                    // The photo is saved again with its rotation corrected, and that saved path is
                    // the one uploaded and shown.
                    path = BitmapUtils.doRotateImageAndSaveStrategy(CameraUtils.pathImage);
                    // files is cleared and currentPaths replaced so onMessage adds only this batch
                    // to the grid.
                    files.clear();
                    currentPaths = new ArrayList<>();
                    netDialogUtils.showNetDalog();
                    files.add(new File(path));
                    currentPaths.add(path);
                    sendMsgOnLine(files, false);
                    break;
                case CameraUtils.PICHER://相册上传
                    // Every path returned by the album picker is uploaded in one request; their
                    // number was capped by staTackCamer.
                    ArrayList<String> mSelected = data.getStringArrayListExtra("picker_result");
                    files.clear();
                    currentPaths = new ArrayList<>();
                    netDialogUtils.showNetDalog();
                    for (int i = 0; i < mSelected.size(); i++) {
                        path = mSelected.get(i);
                        files.add(new File(path));
                        currentPaths.add(path);
                    }
                    sendMsgOnLine(files, false);
                    break;

                default:
                    break;
            }
        }
    }

    private void upLoadMp3File(String path) {
        File f = new File(path);
        // profileName is set to the local file name here; for files, getSuccessData later replaces
        // it with the server's name.
        profileName = f.getName();
        new SendUpFileRequest(this, this).upLoadMp3File(f);
    }

    private void setUpLoadFile(String path) {
        netDialogUtils.showNetDalog();
        File f = new File(path);
        profileName = f.getName();
        new SendUpFileRequest(this, this).upLoadFile(f);
    }

    private void setAct() {
        // Each username becomes a colored HTML span with "@" before it and a space after it, which
        // Html.fromHtml renders in the mention line.
        String Act = "";
        for (CircleMembersEntity member : members) {
            Act += "@<font color='#39bfb2'>" + member.getUsername() + "</font> ";
        }
        tvAct.setText(Html.fromHtml(Act));
    }


    /**
     * 上传文件
     *
     * @param files    文件集合
     * @param isRecors 为 true 时调用 setProfile
     */
    private void sendMsgOnLine(ArrayList<File> files, boolean isRecors) {
        // Each file's type string is appended with no separator, in the same order as the files.
        StringBuffer buffer = new StringBuffer();
        for (File file : files) {
            buffer.append(StringUtils.getFileType(file.getName()));
        }
        params.put("fileTypes", buffer.toString());
        params.put("method", "post");
        UploadService service = new UploadService(handler, NetAdress.getPublicUrl
                ("https://api.publish.example/", "file/uploadImg"));
        // setProfile is called only when isRecors is true; every call in this class passes false.
        if (isRecors) {
            service.setProfile(isRecors);
        }
        service.uploadFileToServer(params, files);
    }


    @Override
    public void onPermissionGranted(int requestCode) {
        // This runs for any granted request code; the only request shown is the camera/storage one
        // made in addPic.
        staTackCamer();
    }

    private void staTackCamer() {
        int dvalue = 0;
        // Remaining picks are 9 minus the real images, not counting the placeholder. Example: [a,
        // b, c, no] has 4 items, so dvalue is 3 and canPic is 6.
        int picSize = recyclerAdapter.getItemCount();
        if (recyclerAdapter.contains("no")) {
            dvalue = picSize - 1;
        } else {
            dvalue = picSize;
        }
        int canPic = 9 - dvalue;

        CameraUtils.getInstance().setSelect_type(1);
        CameraUtils.getInstance().setMaxSize(canPic);//设置最多可以选多少张
        CameraUtils.getInstance().showBottomAlertDialog(this, true);
    }


    /**
     * 请求返回后处理数据
     */
    @Override
    public void getData(String result, int status, int requestCode) {
        netDialogUtils.DismissNetDalog();
        // isPublish is reset on every reply, including link previews and error replies, so a
        // failed publish can be retried.
        isPublish = false;
        switch (status) {
            // Status -1 shows the reply text as it is; status 0 is dispatched by request code.
            case -1:
                ToastUtils.show(result);
                break;
            case 0:
                switch (requestCode) {
                    // requestCode 1 is the publish reply and 5 is the link preview reply from
                    // copyCallBack. These are the request codes passed to requestNet and
                    // sendRequest.
                    case 1:
                        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, result);
                        // A server code of 0 means the topic was posted; RESULT_OK tells the
                        // caller to refresh before this screen closes.
                        if (entity.getCode() == 0) {
                            ToastUtils.show("话题发表成功");
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            ToastUtils.show(entity.getMessage());
                        }
                        break;
                    case 5:
                        TopicLinkEntity linkEntity = ParseJson.getPerson(TopicLinkEntity.class, result);
                        if (linkEntity != null) {
                            if (linkEntity.getCode() == 0) {
                                linlink.setVisibility(View.VISIBLE);
                                setLinkData(linkEntity.getResult(), linkEntity.getObj());
                            } else {
                                ToastUtils.show("链接有误,请重新输入");
                            }
                        } else {
                            ToastUtils.show("链接有误,请重新输入");
                        }
                        break;
                }
                break;
        }
    }

    private String tempLink, tempTitle, tempPrice;

    private void setLinkData(String result, Object obj) {
        // Marks the topic as a link post. The preview image address in result is also stored as
        // the value publish sends as the price.
        islink = true;
        tempPrice = result;
        BitmapUtils.loadImg(this, R.mipmap.icon_releasetopic_link_gray, linkimg, result);
        if (obj != null) {
            String t = (String) obj;
            // The title is stored only when obj is present; otherwise tempTitle keeps any earlier
            // value.
            tempTitle = Utils.returnStr(t);
            tvlink.setText(Utils.returnStr(t));
        }
    }

    private void requestNet(String link, HashMap map, int method, boolean isShowDialog) {
        // The flag is also forwarded to the request helper.
        if (isShowDialog) {
            netDialogUtils.showNetDalog();
        }
        // The relative path is joined to the API base address, and replies come back through
        // getData carrying the same method code.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.publish.example/", link), map, method, isShowDialog);
    }

    /**
     * 上传成功返回后的操作
     */
    @Override
    public void getSuccessData(String data) {
        // An empty reply only dismisses the dialog and changes nothing else.
        netDialogUtils.DismissNetDalog();
        if (!TextUtils.isEmpty(data)) {
            // voiceType chooses the parser, so it must still hold the value set when this upload
            // started.
            if (voiceType == 11) {
                UpMp3Entity mp3Entity = ParseJson.getPerson(UpMp3Entity.class, data);
                if (mp3Entity != null && mp3Entity.isSuccess()) {
                    // The mp3 address from the reply is what publish sends; the voice row appears
                    // only when it is non-empty.
                    mp3Path = mp3Entity.getMsg();
                    if (!TextUtils.isEmpty(mp3Path)) {
                        linVoice.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show("上传失败");
                    }

                }
            } else {
                UpImageBaseEntity entity = ParseJson.getPerson(UpImageBaseEntity.class, data);
                if (entity != null) {
                    try {
                        UpImageEntity entity1 = entity.getBody();
                        String houzhui = entity1.getFileSuffix();
                        // The shown name is rebuilt from the server's name and suffix, e.g.
                        // "report" and "pdf" give "report.pdf", which setFileImg then uses to pick
                        // the icon.
                        profileName = entity1.getFileName() + "." + houzhui;
                        setFileImg();
                        // If the body or any field access throws, the catch below skips this line,
                        // so fileUrl keeps its previous value and no file row is shown.
                        fileUrl = entity1.getFileId();
                        lprofile.setVisibility(View.VISIBLE);
                        lDel.setVisibility(View.VISIBLE);
                        tvProfile.setText(profileName);
                    } catch (Exception e) {
                        ToastUtils.show("上传文件有误，请选择正确的文件上传！");
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    private void setFileImg() {
//        0.图片 1.Word 2.Excel 3.PDF 4.PPT 5.文本
        int type = FileUtils.isFileType(profileName);
        switch (type) {
            case 0:
                fileImg.setImageResource(R.mipmap.icon_position_blue);
                break;
            case 1:
                fileImg.setImageResource(R.mipmap.icon_word);
                break;
            case 2:
                fileImg.setImageResource(R.mipmap.icon_excel);
                break;
            case 3:
                fileImg.setImageResource(R.mipmap.icon_pdf);
                break;
            case 4:
                fileImg.setImageResource(R.mipmap.icon_ppt);
                break;
            case 5:
                fileImg.setImageResource(R.mipmap.icon_text);
                break;
        }
    }

    /**
     * 上传失败返回
     */
    @Override
    public void getFailureData(String data) {
        netDialogUtils.DismissNetDalog();
        ToastUtils.show("上传失败");
    }


    /**
     * 获取当前播放的进度
     */
    @Override
    public void returnCurrentProgress(int percent, int entityId, int duration, int currentPosition) {
        // percent goes straight to the seek bar; the other arguments are not used.
        pbVoice.setProgress(percent);
    }

    private boolean isplay = false;

    /**
     * 播放完成后的操作
     */
    @Override
    public void playFinish(int whichMp3) {
        // Playback ended on its own, so the bar, icon and toggle flag go back to the stopped state
        // that the next tap expects.
        pbVoice.setProgress(0);
        imgVoicePlay.setImageResource(R.mipmap.icon_suspended_theme);
        isplay = false;
    }

    /**
     * 播放出错后的操作
     */
    @Override
    public void playError(int whichMp3, String error) {
        ToastUtils.show(error);
    }

    PlayerVoiceUtils playerVoiceUtils;

    @Override
    public void finish() {
        super.finish();
        // Stopping the shared player here covers every way this screen closes, whether by the back
        // button or after a successful publish.
        playerVoiceUtils.stop();
    }

    private String profileName;
    private String fileUrl;
    private String mp3Path;

    private void addPic() {
        // Request code 0; when both permissions are granted, onPermissionGranted opens the camera
        // or album chooser.
        PermissionUtil.getInstance().request(this, new
                String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0, this);

    }

    private void startBigPhoto(int position) {
        Intent intent = new Intent();
        intent.setClass(this, Activity_ShowBigPhoto.class);
        // The tapped adapter position doubles as the index into listPics because the placeholder
        // is always last.
        intent.putExtra("plist", listPics);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void deletePic(int position) {
        // The same index is removed from all three lists so they stay aligned.
        pics.remove(position);
        listPics.remove(position);
        recyclerAdapter.remove(position);
        // After the last image is deleted the grid is emptied entirely, placeholder included.
        if (pics.size() == 0) {
            recyclerAdapter.clear();
        }

        // Re-adds the add tile when a full grid drops to eight. Example: nine images with no
        // placeholder, delete one, and eight remain, so "no" is appended.
        if (!recyclerAdapter.contains("no") && recyclerAdapter.getItemCount() == 8) {
            recyclerAdapter.add("no");
        }
    }

    @Override
    public void copyCallBack(String result) {
        // The pasted link is kept for publish; its preview reply arrives in getData as request
        // code 5.
        tempLink = result;
        if (netDialogUtils != null)
            netDialogUtils.showNetDalog();
        sendRequest(NetAdress.TOPICLINK, MapUtils.shareLink(cid, uid, result), 5, false);
    }
}

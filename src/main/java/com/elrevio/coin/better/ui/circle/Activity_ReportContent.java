/*
 * Collects a report's description and up to four photos, then submits them. init shows the
 * reported topic's content and avatar, attaches a watcher that caps the text at 300 characters,
 * and fills the photo grid with one placeholder item that acts as the add button. New photos are
 * uploaded through UploadService; its reply is handled in onMessage by msg.what, which merges the
 * returned server paths into pics. publish joins pics with commas and posts them with reasonType,
 * uid, the topic id and type, and getData handles the result. careerPeoples, pics and listPics are
 * matched by position, and the placeholder appears only in careerPeoples.
 */
package com.elrevio.coin.better.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.PublishPicAdapter;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BasePhoneEntivity;
import com.elrevio.coin.better.entity.CareerPeople;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IQuziCallback;
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionUtil;
import com.elrevio.coin.commonpart.service.UploadService;
import com.elrevio.coin.commonpart.ui.Activity_ShowBigPhoto;
import com.elrevio.coin.commonpart.ui.CacheActivity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.CameraUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Activity_ReportContent extends BaseActivity implements IQuziCallback {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView tvContent;
    RoundedImageView img;
    EditText etContent;
    TextView tvNum;
    TextView imgNum;
    NoScrollGridView nosroll;
    TextView publishSubmit;
    private PublishPicAdapter adapter;
    /**
     * Grid items: real photos in order, plus the placeholder last when there is room.
     */
    private ArrayList<CareerPeople> careerPeoples = new ArrayList<>();
    /**
     * Server paths from successful uploads, sent as the picture parameter, in the same order as
     * the real grid items.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Local paths of the photos, used for preview and the delete count. Entries are added before
     * each upload and trimmed back if it fails.
     */
    private ArrayList<String> listPics = new ArrayList<>();
    /**
     * Add-button item, marked by img_url "no"; it is held at most once and placed last.
     */
    private CareerPeople addPlaceholder;
    private ArrayList<File> files = new ArrayList<>();
    private RequestManager request;
    private Map<String, String> params = new HashMap<>();
    /**
     * Items of the batch being uploaded; they join the grid only when onMessage reports success.
     */
    private ArrayList<CareerPeople> newPeoples;
    private String path;
    private int uid;
    private int type = 1;
    private ToPicEntity toPic;
    private int reasonType;

    @Override
    protected int addChildView() {
        return R.layout.activity_report_content;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        CacheActivity.addActivity(this);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("举报内容");
        uid = PreferencesUtil.getInt("user_id", 0);
        request = Glide.with(this);
        etContent.addTextChangedListener(mTextWatcher);
        Bundle intent = getIntent().getExtras();
        toPic = (ToPicEntity) intent.getSerializable("toPic");
        type = intent.getInt("type", 1);
        reasonType = intent.getInt("reasonType", 0);
        addPlaceholder = new CareerPeople();
        addPlaceholder.setImg_url("no");
        // The grid starts with only the placeholder, so it opens showing just the add button.
        careerPeoples.add(addPlaceholder);
        adapter = new PublishPicAdapter(this, careerPeoples, this);
        nosroll.setAdapter(adapter);

        tvContent.setText(toPic.getContent());

        // TextUtils.isEmpty treats null and "" alike, so either value makes the avatar fall back
        // to headPhotoUrl.
        String headUrl = TextUtils.isEmpty(toPic.getHeadUrl()) ? toPic.getHeadPhotoUrl() : toPic.getHeadUrl();
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, img, headUrl);
    }

    @Override
    public void onMessage(Message msg) {
        netDialogUtils.DismissNetDalog();
        switch (msg.what) {
            case 0:
                ToastUtils.show("上传失败，请重新上传！");
                // Undoes this batch's listPics entries; for example, one earlier path plus a batch
                // of two gives size 3, so indexes 1 and 2 are cleared.
                listPics.subList(listPics.size() - newPeoples.size(), listPics.size()).clear();
                break;
            case 1:
                careerPeoples.addAll(newPeoples);
                // msg.obj is the upload response body, and its result list is appended to pics
                // after the batch's grid items.
                BasePhoneEntivity phoneEntivity = ParseJson.getPerson(BasePhoneEntivity.class, (String) msg.obj);
                pics.addAll(phoneEntivity.getResult());
                setNotify();
                break;
        }
    }

    private void setNotify() {
        // The placeholder is taken out before counting, so the "n/4" label counts only photos. It
        // goes back at the end while there are fewer than 4, so at 4 photos the add button is
        // gone.
        careerPeoples.remove(addPlaceholder);
        imgNum.setText(careerPeoples.size() + "/4");
        if (careerPeoples.size() < 4) {
            careerPeoples.add(addPlaceholder);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.publish_submit:
                publish();
                break;
        }
    }


    private void publish() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入举报内容");
            return;
        }
        // Joins server paths with commas and then trims the trailing one; a and b give "a,b", and
        // no photos leave an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < pics.size(); i++) {
            buffer.append(pics.get(i) + ",");
        }
        if (!TextUtils.isEmpty(buffer)) {
            buffer.replace(buffer.length() - 1, buffer.length(), "");
        }
        HashMap map = new HashMap();
        map.put("reasonType", reasonType + "");
        map.put("uid", uid + "");
        map.put("mid", toPic.getId() + "");
        map.put("description", Utils.returnStr(content));
        map.put("picture", Utils.returnStr(buffer.toString()));
        map.put("type", String.valueOf(type));

        // Flag 1 with show true puts up the dialog that getData dismisses.
        requestNet("circle/complaintCircleTopicComment_v1_0", map, 1, true);
    }


    @Override
    public void getData(String datas, int flag, int type) {
        netDialogUtils.DismissNetDalog();
        switch (flag) {
            case -1:
                ToastUtils.show(datas);
                break;
            case 0:
                BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, datas);
                // On code 0, CacheActivity.finishActivity is called; this form and the reason list
                // both registered with CacheActivity in their init. Any other code shows the raw
                // reply.
                if (baseEntity.getCode() == 0) {
                    ToastUtils.show("举报成功！");
                    CacheActivity.finishActivity();
                } else {
                    ToastUtils.show(datas);
                }
                break;
        }
    }

    @Override
    public void mCallBack(int position, View view) {
        switch (view.getId()) {
            case R.id.imageView:
                // The same position is removed from all three lists, which relies on position
                // pointing at a real photo so the indexes line up.
                careerPeoples.remove(position);
                pics.remove(position);
                listPics.remove(position);
                imgNum.setText(listPics.size() + "/4");
                // Going from 4 photos down to 3 brings back the add button, which setNotify left
                // out at the limit.
                if (!careerPeoples.contains(addPlaceholder) && careerPeoples.size() == 3) {
                    careerPeoples.add(addPlaceholder);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.img_url:
                // Only the last item, while the placeholder is present, is the add button; a tap
                // on any other item previews listPics from that position.
                if (careerPeoples.contains(addPlaceholder) && position == careerPeoples.size() - 1) {
                    // The picker opens only after both permissions are granted, through
                    // onPermissionGranted.
                    PermissionUtil.getInstance().request(this,
                            new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0,
                            this);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_ShowBigPhoto.class);
                    intent.putExtra("plist", listPics);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requesCode) {
        staTackCamer();
    }

    public void staTackCamer() {
        int size = careerPeoples.size();
        // index counts real photos, so maxSize 4 - index allows only the free slots; with one
        // photo plus the placeholder, size 2 gives index 1 and up to 3 more.
        int index = careerPeoples.contains(addPlaceholder) ? size - 1 : size;

        CameraUtils.getInstance().setSelect_type(1);
        CameraUtils.getInstance().setMaxSize(4 - index);
        CameraUtils.getInstance().showBottomAlertDialog(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 10: photo taken with the camera, 11: photos chosen from the picker
            if (requestCode == CameraUtils.CAMER) {
                // The camera image is rotated and saved, and the returned path is used for the
                // file, the grid item and listPics.
                path = BitmapUtils.doRotateImageAndSaveStrategy(CameraUtils.pathImage);
                // files is shared across batches and cleared first, so only this batch is
                // uploaded.
                files.clear();
                netDialogUtils.showNetDalog();
                newPeoples = new ArrayList<>();
                files.add(new File(path));
                CareerPeople people = new CareerPeople();
                people.setImg_url(path);
                newPeoples.add(people);
                listPics.add(path);
                sendMsgOnLine(files);
            } else if (requestCode == CameraUtils.PICHER) {
                // picker_result holds the chosen local paths, and each one is staged into files,
                // newPeoples and listPics just as a camera shot is.
                ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
                files.clear();
                netDialogUtils.showNetDalog();
                newPeoples = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    path = photos.get(i);
                    files.add(new File(path));
                    CareerPeople people = new CareerPeople();
                    people.setImg_url(path);
                    listPics.add(path);
                    newPeoples.add(people);
                }
                sendMsgOnLine(files);
            }
        }
    }

    private void sendMsgOnLine(ArrayList<File> files) {
        StringBuffer sb = new StringBuffer();
        for (File file : files) {
            // fileTypes is each file's type joined in upload order with no separator between them.
            sb.append(StringUtils.getFileType(file.getName()));
        }
        params.put("fileTypes", sb.toString());
        params.put("method", "post");
        // UploadService is given this activity's handler, and its outcome comes back as the
        // msg.what cases handled in onMessage.
        new UploadService(handler, NetAdress.getPublicUrl("https://api.example/", "file/uploadImg")).uploadFileToServer(params, files);
    }

    private void requestNet(String method, HashMap map, int flag, boolean show) {
        if (show) netDialogUtils.showNetDalog();
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", method), map, flag, show);
    }

    /**
     * Limits the description to maxContent characters and shows the running count in tvNum.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;  //当前的文本
        private int editStart;      //光标开始位置
        private int editEnd;        //光标结束位置
        private final int maxContent = 300;  //最大文本长度

        //在输入字符前会调用此方法
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //字符输入过程中会调用此方法
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the latest text for afterTextChanged to measure.
            temp = s;
        }

        //在输入字符后会调用此方法
        @Override
        public void afterTextChanged(Editable s) {
            //获取光标位置
            editStart = etContent.getSelectionStart();
            editEnd = etContent.getSelectionEnd();
            tvNum.setText(temp.length()+ "/300");
            // Over the limit, the span from editStart - 1 to editEnd is deleted; typing a 301st
            // character at the end gives editStart 301, so s.delete(300, 301) removes it. setText
            // then runs this watcher again at length 300.
            if (temp.length() > maxContent) {
                s.delete(editStart - 1, editEnd);
                etContent.setText(s);
                etContent.setSelection(editStart);
            }
        }
    };

}

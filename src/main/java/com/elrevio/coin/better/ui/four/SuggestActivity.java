/*
 * Screen where the user sends feedback or a report, with up to four optional photos. The intent's
 * "type" picks the title, prompt and endpoint. Photos chosen from camera or gallery upload first,
 * and onMessage turns the returned ids into fileId. Submit then validates text and phone and posts
 * them with fileId. careerPeoples feeds the photo grid and ends with a placeholder add tile while
 * fewer than four photos are present; pics holds uploaded ids and listPics local paths in grid
 * order.
 */
package com.elrevio.coin.better.ui.four;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.PublishPicAdapter;
import com.elrevio.coin.better.entity.BasePhoneEntivity;
import com.elrevio.coin.better.entity.CareerPeople;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IQuziCallback;
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionUtil;
import com.elrevio.coin.commonpart.service.UploadService;
import com.elrevio.coin.commonpart.ui.Activity_ShowBigPhoto;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.CameraUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 建议
 */

public class SuggestActivity extends BaseActivity implements IQuziCallback {


    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    FrameLayout flTabContext;
    EditText etsuggextContent;
    NoScrollGridView suggextimg;
    EditText etsuggestphone;
    Button suresuggest;
    TextView sucontent;
    TextView commentFreamentLeft;
    ImageView commentFreamentEnd;
    View commentTabView;
    TextView tvSuggestNumber;
    TextView tvPhotoNumber;


    /**
     * Request parameters for the submit call, rebuilt in PublicNet from the current inputs before
     * each post.
     */
    HashMap<String, String> map = new HashMap<>();
    private int uid;
    /**
     * url is the endpoint path chosen by type in onCreate and joined onto the base address in
     * PublicNet.
     */
    String phone, url;
    String content;
    private String title;
    private String contentStr;
    private static final int PICK_PHOTO = 2;
    // GridView 适配器
    private PublishPicAdapter adapter;
    /**
     * Items shown in the photo grid, handed to the adapter by reference, so changes here appear
     * after notifyDataSetChanged.
     */
    private ArrayList<CareerPeople> careerPeoples = new ArrayList<>();
    /**
     * One instance stands for the add tile; the same object is removed and re-added, so it is
     * found again with contains and remove.
     */
    private CareerPeople addPhotoPlaceholder;
    /**
     * Photos from the latest pick, held until onMessage reports success and then appended to the
     * grid.
     */
    private ArrayList<CareerPeople> newPhotos = new ArrayList<>();

    /**
     * 1 is feedback and 2 to 4 are report variants; any other value leaves title, prompt and url
     * unset.
     */
    private int type;
    /**
     * Read from the intent extra "uid" and passed as the reported target in types 2 and 4.
     */
    private int touchid;
    /**
     * Free photo slots, computed in onPermissionGranted.
     */
    int number;
    private String path;
    /**
     * Ids returned by the upload service, joined into fileId.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * Local paths in grid order, passed to the big-photo viewer.
     */
    private List<String> listPics = new ArrayList<>();
    /**
     * Files of the current upload batch only; cleared before each pick result.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Upload form fields, reused across uploads, with both keys overwritten each time.
     */
    private Map<String, String> params = new HashMap();
    /**
     * Comma-joined pics, or null before any upload or after the last photo is deleted.
     */
    String fileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        uid = PreferencesUtil.getInt("user_id", 0);
        type = getIntent().getIntExtra("type", 0);
        touchid = getIntent().getIntExtra("uid", 0);
        // phone, content and fileId are still unset here, so PublicNet rebuilds map at submit
        // time; this switch mainly sets title, prompt and url.
        switch (type) {
            case 1:
                title = "建议或投诉";
                contentStr = "请填写您的意见或建议";
                url = "userFeedback/addFeedback_V1_1";
                map = MapUtils.SuggestNet(phone, content, fileId, uid);
                break;
            case 2:
                title = "举报";
                contentStr = "请输入举报描述";
                url = "UserInfo/addUserReportingByType_V1_1";
                map = MapUtils.SuggestJUbaoNet(phone, content, fileId, uid, touchid, 1);
                break;
            case 3:
                title = "用户举报";
                contentStr = "请填写您的举报内容";
                url = "UserInfo/addUserReportingByType_V1_1";
                map = MapUtils.SuggestJUbaoNet(phone, content, fileId, uid, 1, 5);
                break;
            case 4:
                title = "用户举报";
                contentStr = "请填写您的举报内容";
                url = "UserInfo/addUserReportingByType_V1_1";
                map = MapUtils.SuggestJUbaoNet(phone, content, fileId, uid, touchid, 3);
                break;

        }
    }

    @Override
    protected int addChildView() {
        return R.layout.ui_suggest;
    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText(title);
        sucontent.setText(contentStr);
        String photo = PreferencesUtil.getPreference("user_phone");
        if (!TextUtils.isEmpty(photo)) {
            etsuggestphone.setText(photo);
        }

        // The placeholder is marked with the image url "no" and starts as the grid's only item.
        addPhotoPlaceholder = new CareerPeople();
        addPhotoPlaceholder.setImg_url("no");
        careerPeoples.add(addPhotoPlaceholder);
        adapter = new PublishPicAdapter(this, careerPeoples, this);
        suggextimg.setAdapter(adapter);
        etsuggextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100; for example 37 characters read "37/100". The
                // limit itself is not enforced here.
                tvSuggestNumber.setText(s.length() + "/100");
            }

        });
    }

    @Override
    public void onMessage(Message message) {
        // Closes the progress dialog shown in onActivityResult before the upload began.
        if (netDialogUtils != null) {
            netDialogUtils.DismissNetDalog();
        }
        switch (message.what) {
            case 0:
                // A failed batch's paths sit at the tail of listPics, so removing the last
                // newPhotos.size() entries undoes them. For example, size 3 with 2 new photos
                // removes indexes 1 and 2, and the grid is left unchanged.
                listPics.subList(listPics.size() - newPhotos.size(), listPics.size()).clear();
                ToastUtils.show("上传失败，请重新上传！");
                break;
            case 1:
                // On success the batch joins the grid first; setNotify then moves the placeholder
                // back to the end.
                careerPeoples.addAll(newPhotos);
                BasePhoneEntivity basePhoneEntivity =
                        ParseJson.getPerson(BasePhoneEntivity.class, (String) message.obj);
                pics.addAll(basePhoneEntivity.getResult());
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < pics.size(); i++) {
                    String url = pics.get(i);
                    buffer.append(url + ",");
                }
                // Drops the trailing comma; pics ["a","b"] builds "a,b," and yields "a,b".
                fileId = buffer.toString().substring(0, buffer.length() - 1);
                setNotify();
                break;
        }
    }

    private void setNotify() {
        // The placeholder is taken out and put back last only while under four photos, so the add
        // tile stays at the end and vanishes at four. [placeholder, x] becomes [x, placeholder].
        careerPeoples.remove(addPhotoPlaceholder);
        if (careerPeoples.size() < 4) {
            careerPeoples.add(addPhotoPlaceholder);
        }
        // The count leaves out the placeholder; [x, placeholder] shows "1/4" and four photos show
        // "4/4".
        if (careerPeoples.contains(addPhotoPlaceholder)) {
            tvPhotoNumber.setText((careerPeoples.size() - 1) + "/4");
        } else {
            tvPhotoNumber.setText(careerPeoples.size() + "/4");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.suresuggest:
                // The trimmed values are stored in the fields so PublicNet and the map builders
                // use them.
                content = etsuggextContent.getText().toString().trim();
                phone = etsuggestphone.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(contentStr);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入您的联系方式");
                    return;
                }
                // The phone check only requires at least 11 characters; a 10-character entry stops
                // here.
                if (phone.length() < 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                PublicNet(content, phone);
                break;
        }
    }

    private void PublicNet(String content, String phone) {
        // Rebuilds the parameters with the entered text and the current fileId, which is null when
        // no photo was uploaded.
        switch (type) {
            case 1:
                map = MapUtils.SuggestNet(phone, content, fileId, uid);
                break;
            case 2:
                map = MapUtils.SuggestJUbaoNet(phone, content, fileId, uid, touchid, 1);
                break;
            case 3:
                map = MapUtils.SuggestJUbaoNet(phone, content, fileId, uid, 1, 5);
                break;
            case 4:
                map = MapUtils.SuggestJUbaoNet(phone, content, fileId, uid, touchid, 3);
                break;
        }
        // getData dismisses this dialog when the reply arrives.
        netDialogUtils.showNetDalog();
        String publicUrl = NetAdress.getPublicUrl("https://api.example/", url);
        sendHttpRequest.sendPostForString(publicUrl, map, type, true);
    }

    @Override
    public void getData(String result, int success, int type) {
        netDialogUtils.DismissNetDalog();
        // success 0 means a reply body arrived, and the parsed code 0 means accepted. A null parse
        // or any other code shows the retry toast. -1 shows result as the message, and other
        // values only close the dialog.
        switch (success) {
            case 0:
                CommentEntity person = ParseJson.getPerson(CommentEntity.class, result);
                if (person != null && person.getCode() == 0) {
                    // Confirming the tip finishes the screen; cancel does nothing.
                    DialogWindowUtils.showOneButtonTip(false, false, this, "确定", "提交成功", new IDialog() {
                        @Override
                        public void sureButton(int type) {
                            finish();
                        }

                        @Override
                        public void cancelButton(int type) {

                        }
                    }, 0, R.color.color_000000, "", R.color.main_color);

                } else {
                    ToastUtils.show("提交失败,请重试");
                }
                break;
            case -1:
                ToastUtils.show(result);
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; other results go straight to super.
        switch (resultCode) {
            case Activity.RESULT_OK:
                //相机添加的清空一下照片集合
                newPhotos.clear();
                // Clearing both lists keeps each batch to the new photos only, which the tail
                // cleanup in onMessage depends on.
                files.clear();
                // onMessage dismisses this dialog when the upload reports back.
                netDialogUtils.setMessage("图片上传中...");
                netDialogUtils.showNetDalog();
                switch (requestCode) {
                    case CameraUtils.CAMER:
                        String filePath = CameraUtils.pathImage;
                        // The rotated copy's path replaces the camera path and is the one shown,
                        // listed and uploaded.
                        filePath = BitmapUtils.doRotateImageAndSaveStrategy(filePath);
                        CareerPeople CareerPeople = new CareerPeople();
                        CareerPeople.setImg_url(filePath);
                        newPhotos.add(CareerPeople);
                        listPics.add(filePath);
                        files.add(new File(filePath));
                        sendMsgOnLine(files);
                        break;
                    case CameraUtils.PICHER:
                        // Each picked path gets a file, a grid item and a listPics entry, added in
                        // the same order.
                        ArrayList<String> esultList = data.getStringArrayListExtra("picker_result");
                        for (int i = 0; i < esultList.size(); i++) {
                            path = esultList.get(i);
                            files.add(new File(path));
                            CareerPeople CareerPeople2 = new CareerPeople();
                            CareerPeople2.setImg_url(path);
                            newPhotos.add(CareerPeople2);
                            listPics.add(path);
                        }
                        sendMsgOnLine(files);
                        break;
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendMsgOnLine(ArrayList<File> uploadFiles) {
        StringBuffer stringBuffer = new StringBuffer();
        for (File file : uploadFiles) {
            // fileTypes is each file's type string concatenated in upload order with no separator.
            String file_pshot = StringUtils.getFileType(file.getName());
            stringBuffer.append(file_pshot);
        }
        params.put("fileTypes", stringBuffer.toString());
        params.put("method", "post");
        String url = NetAdress.getPublicUrl("https://api.example/", "file/uploadImg");
        ///上传文件
        new UploadService(handler, url).uploadFileToServer(params, uploadFiles);
    }

    @Override
    public void mCallBack(int position, View view) {
        switch (view.getId()) {
            case R.id.imageView://删除按钮
                // The same position is removed from the grid list, pics and listPics so the three
                // stay aligned.
                careerPeoples.remove(position);
                pics.remove(position);
                listPics.remove(position);
                // pics [a,b,c] with position 1 removed gives "a,c"; an empty list gives null.
                fileId = pics.isEmpty() ? null : TextUtils.join(",", pics);
                // The placeholder returns only when it was absent and three photos remain, that is
                // after deleting from a full set of four.
                if (!careerPeoples.contains(addPhotoPlaceholder) && careerPeoples.size() == 3) {
                    careerPeoples.add(addPhotoPlaceholder);
                }
                if (careerPeoples.contains(addPhotoPlaceholder)) {
                    tvPhotoNumber.setText((careerPeoples.size() - 1) + "/4");
                } else {
                    tvPhotoNumber.setText(careerPeoples.size() + "/4");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.img_url://添加图片或查看大图
                // Tapping the add tile, the last item while present, asks for camera and storage
                // permission; any other tap opens the viewer at that position.
                if (careerPeoples.contains(addPhotoPlaceholder) && position == (careerPeoples.size() - 1)) {
                    PermissionUtil.getInstance().request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0, this);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_ShowBigPhoto.class);
                    // listPics is an ArrayList, which is Serializable, so it can travel as an
                    // extra.
                    intent.putExtra("plist", (Serializable) listPics);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Free slots are four minus real photos; [a, b, placeholder] counts 2, so number is 2.
        int size = careerPeoples.size();
        boolean contains = careerPeoples.contains(addPhotoPlaceholder);
        if (contains) {
            size = size - 1;
        }
        number = 4 - size;
        showCamera(number);
    }


    private void showCamera(int num) {
        // Caps how many photos the picker allows at the free slot count.
        CameraUtils.getInstance().setMaxSize(num);//最大可选择的图片张数
        CameraUtils.getInstance().setSelect_type(1);
        CameraUtils.getInstance().showBottomAlertDialog(this, true);
    }
}

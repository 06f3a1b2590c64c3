/*
 * Screen for editing a circle's name, description, rules, owner introduction, up to nine photos
 * and one video, saved through one update request. init reads the launch extras and, in edit mode,
 * fills the form and photo grid from a CircleEntity passed in. A photo goes through the camera or
 * picker, then a crop screen, then an upload whose result reaches onMessage on the shared handler.
 * A video is read from MediaStore, must be shorter than five minutes, and is uploaded through
 * SendUpFileRequest, whose callbacks post to the same handler. careerPeoples, pics, listPics and
 * fileId track the photos side by side, and a placeholder entry with url "no" marks the add slot.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BasePhoneEntivity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.entity.CirclePhotoEntity;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.blockchainV5.adapter.PublishPicAdapterV5;
import com.elrevio.coin.blockchainV5.entity.UpVedioEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendUpFileRequest;
import com.elrevio.coin.commonpart.interf.IGetData;
import com.elrevio.coin.commonpart.interf.IQuziCallback;
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionUtil;
import com.elrevio.coin.commonpart.service.UploadService;
import com.elrevio.coin.commonpart.ui.Activity_ShowBigPhoto;
import com.elrevio.coin.commonpart.ui.ClipPictureActivity;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.utils.CameraUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_CreateCircle extends BaseActivity implements IQuziCallback, IGetData {
    EditText name;
    EditText desc;
    EditText rule;
    Button sure;
    TextView ruleG;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    NoScrollGridView gridphoto;
    ImageView addVedio;
    ImageView deleteVedio;
    EditText edInduction;
    RoundTextView showTime;
    /**
     * Read from the "id" extra only when not editing.
     */
    private int hid;//榜单圈子Id
    private int uid;
    /**
     * Captured from the form when sure is clicked; setBack copies them into the returned entity.
     */
    private String strName, strDesc, strRule, strCirclein;
    private PublishPicAdapterV5 adapter;
    private boolean isUpIcon = false;
    private RequestManager requestManager;
    private boolean isEdit = false;
    private CircleEntity editCircleEntity;
    private int editCid;
    private int ruleStatus = -1;
    /**
     * Logo id taken from the edited circle and written back unchanged by setBack.
     */
    private String filedId;
    /**
     * Reused for every image upload; fileTypes and method are overwritten each time.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Photos from the current crop; they join careerPeoples only when the upload reports success
     * in onMessage case 1.
     */
    private ArrayList<CirclePhotoEntity> newPhotos = new ArrayList<>();
    /**
     * Grid data behind the adapter; it may end with placeholderPhoto as the add slot.
     */
    private ArrayList<CirclePhotoEntity> careerPeoples = new ArrayList<>();
    /**
     * Matched by identity in contains and remove; setEditData swaps in a fresh instance before it
     * adds one.
     */
    private CirclePhotoEntity placeholderPhoto = new CirclePhotoEntity();

    /**
     * Server file ids of uploaded photos; fileId is their comma-joined form.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * Displayable urls or local paths, handed to the big-photo viewer in grid order.
     */
    private List<String> listPics = new ArrayList<>();

    /**
     * Files sent in one upload request; cleared on every successful activity result.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Last captured or picked image path; kept across the crop round trip because the crop
     * result's own data is never read.
     */
    String path;
    /**
     * Comma-separated photo ids sent with the save request, e.g. pics [a, b] gives "a,b".
     */
    String fileId = "";
    /**
     * Local file path or remote url of the video; when it is non-empty, tapping addVedio plays it
     * instead of opening the picker.
     */
    String videoPath;
    private static final int REQUEST_VIDEO_CODE = 9;

    private boolean hasVedio = false;
    private String strVedio;//视频上传成功返回的fileid;
    /**
     * Set when a video upload starts; getSuccessData uses it to decide between video and image
     * handling.
     */
    private boolean isVedio = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated ViewBinder; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        requestManager = Glide.with(this);
        // getExtras() must be non-null; a missing "isflag" key reads as false, which means create
        // mode.
        isEdit = getIntent().getExtras().getBoolean("isflag");
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("编辑圈子资料");

        // The adapter must exist before setEditData, which calls notifyDataSetChanged on it.
        initGridView();

        if (isEdit) {
            editCircleEntity = (CircleEntity) getIntent().getSerializableExtra("circle");
            setEditData(editCircleEntity);
            sure.setText("保存");
        } else {
            // Create mode: no entity is loaded, so editCid keeps 0.
            hid = getIntent().getExtras().getInt("id");//榜单详情获取hid
            sure.setText("下一步");
        }
        // Falls back to 0 when no user id is stored.
        uid = PreferencesUtil.getInt("user_id", 0);
        setEditScroll();

    }

    @Override
    protected int addChildView() {
        return R.layout.ui_create_circle;
    }

    private void initGridView() {
        adapter = new PublishPicAdapterV5(this, careerPeoples, this);
        gridphoto.setAdapter(adapter);
    }

    private void setEditData(CircleEntity editCircleEntity) {
        editCid = editCircleEntity.getCid();
        filedId = editCircleEntity.getCircleLogo();
        //圈子名称和圈子介绍
        name.setText(Utils.returnStr(editCircleEntity.getCircleName()));//圈子名称
        desc.setText(Utils.returnStr(editCircleEntity.getIntroduce()));//圈子介绍
        rule.setText(Utils.returnStr(editCircleEntity.getCircleRegulation()));//圈子规则
        edInduction.setText(Utils.returnStr(editCircleEntity.getCircleIntroduction()));
       // Only the first video entry is used: its file id goes to strVedio for saving and its url
       // to videoPath for playback.
       List<CircleEntity.tempEntity> listVedio=  editCircleEntity.getCircleVideoVo();
        if(listVedio!=null&&listVedio.size()>0){
        strVedio=listVedio.get(0).getFileUrl();
        videoPath=listVedio.get(0).getUrl();
        // With a url present, the screen shows the delete button, hides the duration and loads the
        // thumbnail.
        if(!TextUtils.isEmpty(videoPath)) {
            hasVedio = true;
            deleteVedio.setVisibility(View.VISIBLE);
            showTime.setVisibility(View.GONE);
            setVedioBj();
        }}
        // Copies all images, then walks the source list: a "no" entry is removed from
        // careerPeoples by its index, and any other entry adds its url to listPics and, when its
        // file url is neither empty nor the text "null", adds that id to pics and to fileId.
        if (editCircleEntity.getCircleImageVo() != null && editCircleEntity.getCircleImageVo().size() > 0) {
            careerPeoples.addAll(editCircleEntity.getCircleImageVo());
            for (int i = 0; i < editCircleEntity.getCircleImageVo().size(); i++) {
                if (editCircleEntity.getCircleImageVo().get(i).getUrl().equals("no")) {
                    careerPeoples.remove(i);
                } else {
                    listPics.add(editCircleEntity.getCircleImageVo().get(i).getUrl());
                    if (!TextUtils.isEmpty(editCircleEntity.getCircleImageVo().get(i).getFileUrl()) && !editCircleEntity.getCircleImageVo().get(i).getFileUrl().equals("null")) {
                        pics.add(editCircleEntity.getCircleImageVo().get(i).getFileUrl());
                        // Each id is appended with a trailing comma, so ids a and b give "a,b,".
                        fileId += editCircleEntity.getCircleImageVo().get(i).getFileUrl() + ",";
                    }
                }
            }
        }
        // The add slot appears only while 7 or fewer entries are present; with 8 loaded photos no
        // placeholder is added.
        if (careerPeoples.size() <= 7) {
            placeholderPhoto = new CirclePhotoEntity();
            placeholderPhoto.setUrl("no");
            careerPeoples.add(placeholderPhoto);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Formats the millisecond count stored under "linshi_time" as minutes:seconds, e.g. 95000
     * gives "01:35".
     */
    private String formatMinss() {
        int linshi_time = PreferencesUtil.getInt("linshi_time", 0);
        Date date = new Date(linshi_time);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(date);
    }

    @Override
    public void onMessage(Message msg) {
        // Every message first closes the progress dialog opened by whichever upload or request
        // sent it.
        if (netDialogUtils != null)
            netDialogUtils.DismissNetDalog();
        switch (msg.what) {
            case 0:
                ToastUtils.show("上传失败，请重新上传！");
                break;
            // Image upload succeeded: the cropped photos join the grid, the returned ids are
            // appended to pics, and fileId is rebuilt from all of pics.
            case 1:
                careerPeoples.addAll(newPhotos);
                BasePhoneEntivity photoReults = ParseJson.getPerson(BasePhoneEntivity.class, (String) msg.obj);
                if (photoReults != null) {
                    pics.addAll(photoReults.getResult());
                    StringBuffer buffer = new StringBuffer();
                    int size = pics.size();
                    for (int i = 0; i < size; i++) {
                        buffer.append(pics.get(i) + ",");
                    }
                    // Drops the final comma, e.g. "a,b," becomes "a,b"; the grid is refreshed
                    // through setNotify only when the result parses.
                    fileId = buffer.toString().substring(0, buffer.length() - 1);
                    setNotify();
                }
                break;
            // arg1 tells the request kind; a result code of 0 means success, and -9 shows the
            // server's own message.
            case returnDatas:
                if (msg.arg1 == 1) {//创建成功
                    CommentEntity u = ParseJson.getPerson(CommentEntity.class, (String) msg.obj);
                    if (u != null) {
                        if (u.getCode() == 0) {//创建圈子成功
                            backPerActivity();
                        }else if (u.getCode()==-9){
                            ToastUtils.show(u.getMessage());
                        }else {
                            ToastUtils.show("创建失败");
                        }
                    } else
                        ToastUtils.show("服务器连接失败");
                } else if (msg.arg1 == 2) {//编辑信息成功
                    CommentEntity u = ParseJson.getPerson(CommentEntity.class, (String) msg.obj);
                    if (u != null && u.getCode() == 0) {//编辑成功
                        ToastUtils.show("编辑圈子成功");
                        setBack();
                    } else
                        ToastUtils.show("编辑圈子失败");
                }

                break;
            // Posted by getSuccessData once the video upload result parses; strVedio already holds
            // the new file id.
            case 66://视频上传成功
                ToastUtils.show("视频上传成功");
                deleteVedio.setVisibility(View.VISIBLE);
                String time = formatMinss();
                showTime.setText(time);
                hasVedio = true;
                break;
        }

    }

    /**
     * Writes the submitted values back into the entity received at launch and returns it under
     * "circle" with RESULT_OK.
     */
    private void setBack() {
        editCircleEntity.setCircleLogo(filedId);
        editCircleEntity.setCircleName(strName);
        editCircleEntity.setIntroduce(strDesc);
        editCircleEntity.setCircleRegulation(strRule);
        editCircleEntity.setCircleIntroduction(strCirclein);
        List<CirclePhotoEntity> listNew=new ArrayList<>();
        // The image list is copied as it stands, so a trailing placeholder entry goes back with
        // it.
        listNew.addAll(careerPeoples);
        editCircleEntity.setCircleImageVo(listNew);
        // The video list is replaced by one entry built from strVedio and videoPath, even when
        // both are empty after a delete.
        CircleEntity.tempEntity tempEntity=new CircleEntity.tempEntity(strVedio,videoPath);
        List<CircleEntity.tempEntity> listVedio=new ArrayList<>();
        listVedio.add(0,tempEntity);
        editCircleEntity.setCircleVideoVo(listVedio);
        Intent intent = new Intent();
        intent.putExtra("circle", editCircleEntity);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 回退到上一个activity
     */
    private void backPerActivity() {
        // Returns RESULT_OK with an empty Intent, so the caller gets no circle data.
        Intent intetn = new Intent();
        setResult(RESULT_OK, intetn);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.sure:
                // Reads all four fields, then checks them in order; the first empty one shows a
                // toast and the request is not sent.
                strName = name.getText().toString();//圈子名称
                strDesc = desc.getText().toString();//圈子介绍
                strRule = rule.getText().toString();//圈子规则
                strCirclein = edInduction.getText().toString();//圈主简介
                if(TextUtils.isEmpty(strName)) {
                    ToastUtils.show("请输入圈子名称");
                    return;
                }
             else  if (TextUtils.isEmpty(strDesc)) {
                    ToastUtils.show("请输入圈子介绍");
                    return;
                }

                else  if (TextUtils.isEmpty(strRule)) {
                    ToastUtils.show("请输入圈子规则");
                    return;
                }

                else if (TextUtils.isEmpty(strCirclein)) {
                    ToastUtils.show("请输入圈主简介");
                    return;
                }
                EditNetRequest();
                break;
            case R.id.img_addvedio:
                if(!TextUtils.isEmpty(videoPath)){
                    String videoFilePath=videoPath;
                    if(TextUtils.isEmpty(videoFilePath)){
                        ToastUtils.show("视频路径有误");
                        return;
                    }
                    Intent intent= new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(videoFilePath);
                    intent.setDataAndType(uri, "video/*");
                    startActivity(intent);
                }else {
                    Intent videoIntent= new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(videoIntent,REQUEST_VIDEO_CODE);
                }
                break;
            case R.id.img_deletevedio:
                // Clears the local path, the uploaded file id and the cached preference entries.
                videoPath="";
                strVedio="";
                PreferencesUtil.savePreference("lin_shiping","");
                PreferencesUtil.savePreference("linshi_yiwangpath1","");
                // Resetting the icon with videoPath now empty makes the next tap open the picker
                // again.
                addVedio.setImageResource(R.mipmap.icon_addvideo_gray);
                addVedio.setVisibility(View.VISIBLE);
                deleteVedio.setVisibility(View.VISIBLE);
                showTime.setVisibility(View.GONE);
                hasVedio=false;
                break;
            case R.id.ruleG:
                // Opens the circle-owner rules page in the in-app web screen.
                startWeb(NetAdress.NET_CIRCLEAGREE_DATILS_V3, "懂行圈子圈主规则");
                break;
        }
    }

    private void startWeb(String ziUrl,String title) {
        // Comment_WebActivity reads its title and page address from the "title" and "url" extras.
        Intent intent = new Intent(this, Comment_WebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",ziUrl);
        startActivity(intent);
    }

    /**
     * Upload callback; it only posts messages, so all UI work happens in onMessage.
     */
    @Override
    public void getSuccessData(String result) {
        if (netDialogUtils != null)
            netDialogUtils.DismissNetDalog();
        if(isVedio){
            // The video result's msg field carries the uploaded file id; when parsing fails,
            // nothing is posted and the dialog is simply closed.
            UpVedioEntity upVedioEntity=ParseJson.getPerson(UpVedioEntity.class,result);
            if(upVedioEntity!=null) {
                strVedio=upVedioEntity.getMsg();
                handler.obtainMessage(66).sendToTarget();
            }
        }else {
            handler.obtainMessage(1).sendToTarget();//上传图片成功
        }

    }

    @Override
    public void getFailureData(String error) {
        // Posts 0, which onMessage turns into an upload-failure toast.
        handler.obtainMessage(0).sendToTarget();
    }

    private void EditNetRequest() {//编辑圈子基本的请求
        netDialogUtils.setMessage("保存中...");
        // Sends the form values, the joined photo ids and the video id under editCid with tag 2.
        Map<String, String> map = MapUtils.EditCircle(editCid, strName, strDesc, strRule,strCirclein, fileId,strVedio);
        sendRequest("circle/updateCircle_v1_0", map, 2, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and each one clears newPhotos and files before its
        // case runs.
        if (resultCode == RESULT_OK) {
            newPhotos.clear();
            files.clear();
            switch (requestCode) {
                case REQUEST_VIDEO_CODE:
                    // Reads the picked video's row: its file path comes from DATA and its duration
                    // in milliseconds from DURATION; the other column reads are discarded.
                    Uri uri = data.getData();
                    ContentResolver cr = getContentResolver();
                    Cursor cursor= cr.query (uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            int iid = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            // Integer division gives whole minutes: 299000 ms gives 4 and is
                            // accepted, while 300000 ms gives 5 and is rejected.
                            int minute = duration / 1000 / 60;
                            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr,iid,MediaStore.Video.Thumbnails.MICRO_KIND ,null);
                            // Scales the micro thumbnail to 100x100, recycling the source bitmap.
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                            // A long video keeps the old icon and clears videoPath; setUPVedio
                            // then shows the retry dialog instead of uploading.
                            if(minute<5) {
                                addVedio.setImageBitmap(bitmap);
                            }else{
                             videoPath="";
                            }
                            setUPVedio( videoPath,minute);
                        }
                    }
                    // Closed only when query returned a cursor.
                    if (cursor != null)
                        cursor.close();
                    break;
                case CameraUtils.CAMER:
                    // The camera writes its photo to CameraUtils.pathImage, which then goes to the
                    // crop screen.
                    path = CameraUtils.pathImage;
                    if (path != null) {
                        gotoClip(path,CameraUtils.PHOTO_REQUEST_CUT);
                    } else {
                        ToastUtils.show("上传失败");
                    }
                    break;
                case CameraUtils.PICHER:
                    if (data == null) {
                        return;
                    }
                    List<String> images = data.getStringArrayListExtra("picker_result");
                    // path ends as the last list entry; an empty list leaves the previous path in
                    // place.
                    for (int i = 0; i < images.size(); i++) {
                         path = images.get(i);
                    }
                    if (path != null) {
                        gotoClip(path,CameraUtils.PHOTO_REQUEST_CUT);
                    }
                    break;

                case CameraUtils.PHOTO_REQUEST_CUT:
                    // The dialog is shown before the null check, and the cropped photo is taken
                    // from path rather than from the returned data.
                    netDialogUtils.setMessage("图片上传中...");
                    netDialogUtils.showNetDalog();
                    if (data == null) {
                        return;
                    }
                        if (path != null) {
                            // The photo enters newPhotos and listPics right away, but reaches the
                            // grid only after the upload succeeds.
                            CirclePhotoEntity photoEntity = new CirclePhotoEntity();
                            photoEntity.setUrl(path);
                            newPhotos.add(photoEntity);
                            listPics.add(path);
                        files.add(new File(path));
                        setMsgOnLine(files);
                        }
                    break;
            }
        }
        // The superclass always sees the result, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setVedioBj() {
        PreferencesUtil.getPreference("linshi_yiwangpath1");
        // Only called from setEditData, so editCircleEntity is set; Glide loads the circle's video
        // image into the add button.
        if(!TextUtils.isEmpty(videoPath))
            requestManager.load(editCircleEntity.getVideoImgUrl()).into(addVedio);
    }

    private void setUPVedio(String videoFilePath, int minute) {
        // Five minutes or more opens a dialog with type 110, which sureButton answers by reopening
        // the video picker.
        if (minute>=5) {
            DialogWindowUtils.showDialogVideo(false, this, "取消", "重新上传", "视频时长不可超过5分钟", this, 110, 0, "");
        } else {
            // Flags the next upload success as a video result before the upload starts.
            isVedio=true;
            netDialogUtils.setMessage("视频上传中...");
            netDialogUtils.showNetDalog();
            File videoFile = new File(videoFilePath);
            new SendUpFileRequest(this, this).BigUpload(videoFile);
        }

    }

    private void setMsgOnLine(ArrayList<File> files) {
        // Joins the file types with no separator; a single file yields just its own type.
        StringBuffer type = new StringBuffer();
        for (File file : files) {
            type.append(StringUtils.getFileType(file.getName()));
        }
        params.put("fileTypes", type.toString());
        params.put("method", "post");
        // The service is handed the activity handler, and onMessage handles what it posts.
        new UploadService(handler, NetAdress.getPublicUrl("https://api.example/", "file/uploadImg")).uploadFileToServer(params, files);
    }

    private void gotoClip(String path, int crop) {
        // The crop screen gets the source path and a 1.0 value under "cp"; its result comes back
        // under the crop request code.
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("url", path);
        intent.putExtra("cp", 1.0);
        startActivityForResult(intent, crop);
    }

    /**
     * Grid index chosen for deletion in mCallBack and read when sureButton confirms it.
     */
    private int delPos;

    /**
     * 图片点击与删除回调
     */
    @Override
    public void mCallBack(int position, View view) {
        switch (view.getId()) {
            case R.id.img_url:
                // A tap on the trailing placeholder asks for camera and storage permission, and a
                // grant leads to onPermissionGranted; any other tap opens the viewer at that
                // position.
                if (careerPeoples.contains(placeholderPhoto) && position == careerPeoples.size() - 1) {
                    PermissionUtil.getInstance().request(Activity_CreateCircle.this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0, Activity_CreateCircle.this);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(Activity_CreateCircle.this, Activity_ShowBigPhoto.class);
                    intent.putExtra("plist", (Serializable) listPics);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
                break;
            case R.id.imageView:
                DialogWindowUtils.DeteleDialog(Activity_CreateCircle.this, this);
                // Stored after the dialog opens, which is safe because the confirmation comes back
                // later through sureButton.
                delPos = position;
                break;
        }
    }


    /**
     * 删除照片，或视频超时后重新选择
     */
    @Override
    public void sureButton(int type) {
        // Type 110 comes from the too-long video dialog; any other type confirms a photo delete.
        if(type==110) {
            Intent videoIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(videoIntent, REQUEST_VIDEO_CODE);
        }else {
            if (careerPeoples.size() > delPos) {
                try {
                    // Removes the id that matches pics[delPos] by value, e.g. "a,b,c" with pics[1]
                    // = "b" gives "a,c"; a single id with no comma clears fileId.
                    if (!TextUtils.isEmpty(fileId)) {
                        if (fileId.contains(",")) {
                            String[] temp = fileId.split(",");
                            StringBuffer sb = new StringBuffer();
                            for (int j = 0; j < temp.length; j++) {
                                if (!temp[j].equals(pics.get(delPos))) {
                                    sb.append(temp[j]);
                                    sb.append(",");
                                }
                            }
                            fileId = !TextUtils.isEmpty(sb.toString()) ? sb.toString().substring(0, sb.length() - 1) : "";
                        } else {
                            fileId = "";
                        }
                    }
                } catch (Exception e) {
                }
                careerPeoples.remove(delPos);
                // pics can be shorter than the grid, so it is only trimmed when non-empty.
                if (pics.size() > 0)
                    pics.remove(delPos);
                listPics.remove(delPos);
                // A full grid of 9 photos has no add slot; dropping to 8 adds the placeholder
                // back.
                if (!careerPeoples.contains(placeholderPhoto)) {
                    if (careerPeoples.size() == 8) {//最多传8张图的时候加一个占位的图
                        placeholderPhoto.setUrl("no");
                        careerPeoples.add(placeholderPhoto);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show("删除失败");
            }

        }
    }

    /**
     * 把占位图移到末尾（不足9张时）并刷新列表
     */
    private void setNotify() {
        // Moving the placeholder to the end keeps the add slot last; with 9 real photos it is left
        // out.
        careerPeoples.remove(placeholderPhoto);
        if (careerPeoples.size() < 9) {
            careerPeoples.add(placeholderPhoto);
        }
        adapter.notifyDataSetChanged();
    }

    private int number;//添加图片限制数量

    /**
     * 照相权限
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // Counts the free slots, excluding the placeholder: 3 photos plus the placeholder give
        // size 4, so number becomes 9 - 3 = 6.
        int i = careerPeoples.size();
        number = 9 - (careerPeoples.contains(placeholderPhoto) ? i - 1 : i);
        showCamera(number);
    }

    private void showCamera(int number) {
        // The picker allows one image per pick, and the bottom sheet offers camera or gallery.
        CameraUtils.getInstance().setMaxSize(1);
        CameraUtils.getInstance().setSelect_type(1);
        CameraUtils.getInstance().showBottomAlertDialog(Activity_CreateCircle.this, true);
    }

    private void setEditScroll() {
    }
}

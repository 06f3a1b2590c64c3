/*
 * Shows a user's profile page, either another user's or the signed-in user's own: avatar and
 * banner, name, signature, company, position and industries, skill and interest tags, education
 * and work lists, and a photo grid. init builds adapters over lists the activity owns and then
 * sends the requests. getData receives each response by request code (1 or 2 for the profile, 4
 * for the photos), refills those lists in place and refreshes the adapters, and setData maps the
 * profile onto the views. Request 2 also returns a relationship code, held in codes, that sets the
 * action button, the back behaviour and the result returned to the caller. Scroll offsets fade the
 * title bar in through scrolly.
 */
package com.elrevio.coin.better.ui.two;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.GalleryAdapter;
import com.elrevio.coin.better.adapter.LabelsShowAdapter;
import com.elrevio.coin.better.adapter.PersonDetailsWorkAdapter;
import com.elrevio.coin.better.adapter.PersondetailsEduAdapter;
import com.elrevio.coin.better.entity.BasePhotoImageListEntity;
import com.elrevio.coin.better.entity.EduListEntity;
import com.elrevio.coin.better.entity.GongzuoEntity;
import com.elrevio.coin.better.entity.PhotoImageEntity;
import com.elrevio.coin.better.entity.TagEntity;
import com.elrevio.coin.better.entity.UserBaseEntity;
import com.elrevio.coin.better.entity.UserInfoEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.base.CommonAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.commonpart.chat.ChatActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.model.SendEntity;
import com.elrevio.coin.commonpart.ui.Activity_ShowBigPhoto;
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.MyScrollView;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.TagCloudLayout;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * MyScrollView.OnScrollListenermy delivers scroll offsets to onScroll. View.OnClickListener is the
 * target of every click the binder forwards.
 */
public class PersonDetailActivity extends BaseActivity implements IDialog, MyScrollView.OnScrollListenermy, View.OnClickListener, GalleryAdapter.MyItemClickListener {
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    RoundedImageView rnivPerson;
    TextView tvCirclePersonName;
    TextView tvCirclePersonIntroduction;
    TextView tvCirclePersonCompany;
    TextView tvCirclePersonDuty;
    TextView tvPersonIndustry;
    TagCloudLayout gvPersonInterest;
    Button rtvCircleDetail;
    TagCloudLayout gridView;
    ImageView imgSex;
    RelativeLayout rlLoading;
    ImageView commentDetialNodataImageview;
    TextView commentDetialNodataTextview;
    RoundTextView commentDetialNodataButton;
    LinearLayout commentDetialNodataLinear;
    FrameLayout flTabContext;
    ImageView backgroundImageView;
    MyScrollView scrollView;
    TextView tvBgTop;
    TextView personName;
    ImageView personimages;
    LinearLayout showlayout;
    ImageView personimages2;
    LinearLayout showlayout2;
    NoScrollListView edulistview;
    LinearLayout edulatout;
    NoScrollListView worklistview;
    LinearLayout worklayout;
    View workViewline;
    RelativeLayout rlMoreCircle;
    LinearLayout addFriendlayout;
    LinearLayout jnLayout;
    LinearLayout xqLayout;
    NoScrollGridView personImage;
    LinearLayout llLoadingData;
    /**
     * Adapter for the skill tags; adapterInterest below serves the interest tags. Both toggle
     * between collapsed (type 1) and expanded (type 0).
     */
    private LabelsShowAdapter adapter;
    private LabelsShowAdapter adapterInterest;
    /**
     * Id of the profile being shown, taken from the "uid" extra; 0 when the extra is missing.
     */
    private int uid;
    /**
     * When this equals CONTACTS, the contact detail request (code 2) is used, which also yields
     * the relationship code; any other value uses the plain profile request (code 1).
     */
    private int detailType = 0;
    // Relationship state from the contact detail request: 0 = can chat, 1 = can add friend, -3 = awaiting verification
    private int codes = -1;
    private int height;
    private static int CONTACTS = 1;
    /**
     * Null until a profile response with a result arrives. The no-data paths check it so that an
     * error arriving after a successful load does not hide a profile that is already shown.
     */
    private UserInfoEntity user;
    /**
     * Shared by the photo grid adapter and the big-photo viewer. It is cleared and refilled in
     * place, so the adapter keeps its reference to the same list.
     */
    private List<String> listPic = new ArrayList<>();
    private CommonAdapter<String> personPhotos;
    private int photoImageWidth;
    private ArrayList<TagEntity> tags = new ArrayList<>();
    private ArrayList<TagEntity> tagsInterest = new ArrayList<>();
    /**
     * These flags survive reloads, so a refresh does not collapse a list the user has expanded.
     */
    private boolean tagsExpanded, interestsExpanded;
    private List<EduListEntity> eduListEntities = new ArrayList<>();
    private List<GongzuoEntity> workList = new ArrayList<>();
    private PersondetailsEduAdapter eduAdapter;
    private PersonDetailsWorkAdapter workAdapter;
    /**
     * Signed-in user's id from preferences, 0 when none is stored.
     */
    private int mUid;
    View commentTabView;
    private RequestManager requestManager;

    @Override
    protected int addChildView() {
        return R.layout.better_ui_person_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids default to 0. With no stored id and no "uid" extra they compare equal, and init
        // then treats the page as the user's own profile.
        mUid = PreferencesUtil.getInt("user_id", 0);
        uid = this.getIntent().getIntExtra("uid", 0);
        detailType = this.getIntent().getIntExtra("DETAIL_PERSON_TYPE", 0);
        // Fills the view fields; code that touches them must run after this call.
        ButterKnife.bind(this);
        // Glide.with(this) ties the image loads started in setData to this activity's lifecycle.
        requestManager = Glide.with(this);
    }

    @Override
    protected void init() {
        // Four photos per row after 45dp of margins. For example, a 1080px screen at density 3
        // gives (1080 - 135) / 4 = 236px per side, with integer division dropping the remainder.
        photoImageWidth = (ScreenUtil.getInstance(this).getScreenWidth() - ScreenUtil.getInstance(this).dip2px(45.0F)) / 4;
        eduAdapter = new PersondetailsEduAdapter(this, eduListEntities);
        edulistview.setAdapter(eduAdapter);

        workAdapter = new PersonDetailsWorkAdapter(this, workList);
        worklistview.setAdapter(workAdapter);

        // The banner is made full-width at a 16:9 ratio; 1080 * 9 / 16 = 607px after integer
        // division.
        height = ScreenUtil.getInstance(this).getScreenWidth() * 9 / 16;
        ViewGroup.LayoutParams params = backgroundImageView.getLayoutParams();
        params.width = ScreenUtil.getInstance(this).getScreenWidth();
        params.height = height;
        backgroundImageView.setLayoutParams(params);
        adapterInterest = new LabelsShowAdapter(PersonDetailActivity.this, tagsInterest, 2);
        gvPersonInterest.setAdapter(adapterInterest);
        adapter = new LabelsShowAdapter(PersonDetailActivity.this, tags, 1);
        gridView.setAdapter(adapter);
        flTabContext.setBackgroundColor(getResources().getColor(R.color.transparent));
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("个人详情");
        // Sets the starting bar state before any scroll event: grey title and grey back icon,
        // overlay alpha 0.
        scrolly(0);
        scrollView.setOnScrollListenermy(this);
        scrollView.setCallBack(this);
        commentDetialNodataImageview.setImageResource(R.mipmap.default_bg_nocontent);
        commentDetialNodataButton.setText("点击刷新");

        // On the user's own profile the more-circle and add-friend areas are hidden. Otherwise
        // only rlMoreCircle is shown, and addFriendlayout keeps its layout visibility.
        if (uid == mUid) {
            rlMoreCircle.setVisibility(View.GONE);
            addFriendlayout.setVisibility(View.GONE);
        } else {
            rlMoreCircle.setVisibility(View.VISIBLE);
        }

        backgroundImageView.setImageResource(R.mipmap.persondetails);
        personPhotos = new CommonAdapter<String>(this, listPic, R.layout.item_show_image_tf_rc) {
            @Override
            public void convert(ViewHolder holder, String path) {
                // Each cell is forced to the square size computed above before its image is
                // loaded.
                holder.setViewHandW(R.id.iv_show_image, photoImageWidth, photoImageWidth);
                holder.setImageByUrl(R.id.iv_show_image, path, R.mipmap.default_qrcode_gray);
            }
        };

        personImage.setAdapter(personPhotos);
        personImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                staAc(position);
            }
        });


        // setListeners only calls getNetData, so init ends by sending the requests.
        setListeners();
    }

    /**
     * Used for the first load, for the no-data button's refresh and after a friend request returns
     * RESULT_OK. The profile request goes out first, then the photo request.
     */
    private void getNetData() {
        if (detailType == CONTACTS) {
            requestContactNet(true);
        } else {
            requestNet("UserInfo/selectByUidDetail", MapUtils.selectByUidDetail(uid), true);
        }
        // Passes false for the dialog flag, so only the profile request shows the progress dialog.
        requestPhotoImage(false);
    }

    /**
     * Request code 4 routes this response to the photo branch of getData.
     */
    private void requestPhotoImage(boolean isShow) {
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "UserInfo/selectUserPhotoByPage"), MapUtils.RecommendCircleParameter(uid, 1, 9), 4, isShow);
    }


    private void setListeners() {
        getNetData();
    }

    /**
     * Sends both the signed-in id and the viewed id, and uses request code 2 so getData reads the
     * relationship code from the response.
     */
    private void requestContactNet(boolean isNetDilog) {
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "UserInfo/selectByDetail"), MapUtils.GetSelectByDetail(mUid, uid), 2, isNetDilog);
    }

    /**
     * Does nothing while user is null. Each list section is refilled only when the profile has
     * entries for it; otherwise the section is hidden and its old entries are left in place.
     */
    private void setData() {
        if (user != null) {
            List<EduListEntity> eduExperienceList = user.getEduExperienceList();
            if (eduExperienceList != null && eduExperienceList.size() > 0) {
                eduListEntities.clear();
                // The divider shown above the work section follows the education section's
                // visibility, not the work section's.
                workViewline.setVisibility(View.VISIBLE);
                edulatout.setVisibility(View.VISIBLE);
                eduListEntities.addAll(eduExperienceList);
                eduAdapter.notifyDataSetChanged();
            } else {
                workViewline.setVisibility(View.GONE);
                edulatout.setVisibility(View.GONE);
            }
            List<GongzuoEntity> jobExperienceList = user.getJobExperienceList();
            if (jobExperienceList != null && jobExperienceList.size() > 0) {
                workList.clear();
                worklayout.setVisibility(View.VISIBLE);
                workList.addAll(jobExperienceList);
                workAdapter.notifyDataSetChanged();
            } else {
                worklayout.setVisibility(View.GONE);
            }
            String bannerImg = user.getBannerImg();
            // The banner falls back to the same persondetails image that init set.
            GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(requestManager, bannerImg, backgroundImageView, R.mipmap.persondetails);
            if (user.getHead() != null) {
                // The head URL is cached as the signed-in user's own avatar only when the request
                // was not a contact detail request and the profile is the signed-in user's own.
                if (detailType != CONTACTS && uid == mUid) {
                    PreferencesUtil.savePreference("user_head", user.getHead());
                }
                GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(requestManager, user.getHead(), rnivPerson, R.mipmap.page_bkimage);
            }
            // personName shows the constellation value, passed through Utils.returnStr.
            personName.setText(Utils.returnStr(user.getConstellation()));
            tvCirclePersonName.setText(TextUtils.isEmpty(user.getRealName()) ? "未填写" : user.getRealName());
            tvCirclePersonIntroduction.setText(TextUtils.isEmpty(user.getAutograph()) ? "未填写" : user.getAutograph());
            tvCirclePersonCompany.setText(TextUtils.isEmpty(user.getCompany()) ? "未填写" : user.getCompany());
            if (user.getJobExperienceVo() != null) {
                tvPersonIndustry.setText(TextUtils.isEmpty(user.getJobExperienceVo().getPositionName()) ? "未填写" : user.getJobExperienceVo().getPositionName());
            }
            // Commas in the industries string become two spaces, so "A,B" is shown as "A  B".
            tvCirclePersonDuty.setText(TextUtils.isEmpty(user.getIndustries()) ? "未填写" : user.getIndustries().replaceAll(",", "  "));
            String skill = user.getSkill();
            if (!TextUtils.isEmpty(skill)) {
                tags.clear();
                // split drops trailing empty strings, so "a,b," gives two tags, while "a,,b" gives
                // three with an empty middle tag.
                String[] split = skill.split(",");
                if (split != null) {
                    for (String s : split) {
                        TagEntity te = new TagEntity();
                        te.setContent(s);
                        tags.add(te);
                    }
                }
                // The toggle appears only above 15 tags: 15 tags hide it and 16 show it.
                if (tags.size() > 15) {
                    showlayout.setVisibility(View.VISIBLE);
                } else {
                    showlayout.setVisibility(View.GONE);
                }
                // A collapsed list is put back into type 1 on reload. An expanded list keeps type
                // 0, which matches its flag and arrow icon.
                if (!tagsExpanded) {
                    adapter.setType(1);
                }
                adapter.notifyDataSetChanged();
            }

            String interests = user.getInterests();
            if (!TextUtils.isEmpty(interests)) {
                tagsInterest.clear();
                String[] split = interests.split(",");
                if (split != null) {
                    for (String s : split) {
                        TagEntity te = new TagEntity();
                        te.setContent(s);
                        tagsInterest.add(te);
                    }
                }
                if (tagsInterest.size() > 15) {
                    showlayout2.setVisibility(View.VISIBLE);
                } else {
                    showlayout2.setVisibility(View.GONE);
                }
                if (!interestsExpanded) {
                    adapterInterest.setType(1);
                }
                adapterInterest.notifyDataSetChanged();
            }
            imgSex.setVisibility(View.VISIBLE);
            // Gender 1 and 2 pick the blue icons; any other value hides the icon again after the
            // line above made it visible.
            if (user.getGender() == 1) {
                imgSex.setImageResource(R.mipmap.icon_man_blue);
            } else if (user.getGender() == 2) {
                imgSex.setImageResource(R.mipmap.icon_women_blue);
            } else {
                imgSex.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches on the clicked view's id. Ids with no case below fall to default and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_detial_nodata_button:
                getNetData();
                break;
            case R.id.comment_freament_back:

                // For codes -3 the activity reports RESULT_OK before finishing, as onBackPressed
                // does, so both exit paths return the same result.
                if (codes == -3) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.rniv_person:
                if (user != null) {
                    // The viewer gets a single-element list holding the avatar URL and opens at
                    // position 0.
                    List<String> plist = new ArrayList<>();
                    plist.add(user.getHead());
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_ShowBigPhoto.class);
                    intent.putExtra("plist", (Serializable) plist);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.rtv_circle_detail:
                // Only 0 and 1 act. -4 has already been mapped to 1 in getData, and for -3 the
                // button is made unclickable.
                if (codes == 0) {
                    enterChat();
                } else if (codes == 1) {
                    Intent intent = new Intent(this, ApplyValidationActivity.class);
                    intent.putExtra("UID", uid);
                    // Request code 1 matches the case in onActivityResult that reloads the page
                    // when the validation screen returns RESULT_OK.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.showlayout:
                // Each press flips the flag, the adapter mode and the arrow icon together, then
                // redraws the tags.
                if (!tagsExpanded) {
                    tagsExpanded = true;
                    adapter.setType(0);
                    personimages.setImageResource(R.mipmap.arrow_drop_up);
                } else {
                    tagsExpanded = false;
                    adapter.setType(1);
                    personimages.setImageResource(R.mipmap.btn_cirlce_point);
                }
                adapter.notifyDataSetChanged();

                break;
            case R.id.showlayout2:
                if (!interestsExpanded) {
                    interestsExpanded = true;
                    adapterInterest.setType(0);
                    personimages2.setImageResource(R.mipmap.arrow_drop_up);
                } else {
                    interestsExpanded = false;
                    adapterInterest.setType(1);
                    personimages2.setImageResource(R.mipmap.btn_cirlce_point);
                }
                adapterInterest.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    /**
     * Uses request code 1, so the response goes to the profile branch of getData without touching
     * the relationship code.
     */
    private void requestNet(String interfaceUrl, HashMap map, boolean isNetDilog) {
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", interfaceUrl), map, 1, isNetDilog);
    }

    /**
     * A chat needs the other user's easeName. Without a user or with an empty easeName, only a
     * toast is shown.
     */
    private void enterChat() {
        if (user == null || TextUtils.isEmpty(user.getEaseName())) {
            ToastUtils.show("用户出现异常无法进行正常聊天");
            return;
        }
        SendEntity se = new SendEntity();
        se.setOtherId(user.getUid());
        se.setOtherName(user.getRealName());
        se.setOtherUrl(user.getHead());
        Intent intent = new Intent();
        intent.putExtra("userId", user.getEaseName());
        intent.putExtra("chatType", 1);
        intent.putExtra("SEND_ENTITY", se);
        intent.setClass(this, ChatActivity.class);
        startActivity(intent);
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * Callback for every request sent above; request is the code passed to sendPostForString.
     */
    @Override
    public void getData(String data, int statusCode, int request) {
        // Once the activity is destroyed, no views are touched.
        if (isDestory) {
            return;
        }
        // The dialog is dismissed for every response, including the photo request that never
        // showed it.
        netDialogUtils.DismissNetDalog();
        if (statusCode == 0) {
            switch (request) {
                case 1:
                case 2:
                    UserBaseEntity entity = ParseJson.getPerson(UserBaseEntity.class, data);
                    // user is replaced by whatever the response holds, even null, which then leads
                    // to the no-data layout.
                    user = entity.getResult();
                    if (request == 2) {
                        codes = entity.getCode();
                        // The button is reset to the clickable style first, so a -3 from an
                        // earlier response does not stick after a reload. For codes not handled
                        // below, the button keeps its previous text.
                        rtvCircleDetail.setBackgroundResource(R.drawable.linear_checkpay);
                        rtvCircleDetail.setClickable(true);
                        if (codes == 0) {
                            rtvCircleDetail.setText("私信");
                        } else if (codes == 1) {
                            rtvCircleDetail.setText("加好友");
                        } else if (codes == -3) {
                            rtvCircleDetail.setText("等待对方验证");
                            rtvCircleDetail.setBackgroundResource(R.drawable.btn_gra);
                            rtvCircleDetail.setClickable(false);
                        } else if (codes == -4) {
                            // -4 is treated as "can add friend" from here on, both for the label
                            // and for the click handling.
                            codes = 1;
                            rtvCircleDetail.setText("加好友");
                        }
                    }
                    if (user == null) {
                        setNodataLayout();
                    } else {
                        llLoadingData.setVisibility(View.GONE);
                        setData();
                    }
                    break;
                case 4:
                    BasePhotoImageListEntity imageListEntity = ParseJson.getPerson(BasePhotoImageListEntity.class, data);
                    if (imageListEntity.getCode() == 0) {
                        List<PhotoImageEntity> listPhototImage = imageListEntity.getResult();
                        if (listPhototImage != null && listPhototImage.size() > 0) {
                            String pics[] = new String[listPhototImage.size()];
                            int i = 0;
                            // The list is cleared only when the new page has photos, so an empty
                            // response keeps the photos already shown.
                            listPic.clear();
                            for (PhotoImageEntity entity1 : listPhototImage) {
                                pics[i] = entity1.getPath();
                                listPic.add(entity1.getPath());
                                i++;
                            }
                            personPhotos.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        } else if (statusCode == -1) {
            // Error code -1 shows the no-data layout only for the profile requests, while -2 does
            // so for any request; both require that no profile has loaded yet.
            if ((request == 1 || request == 2) && user == null) {
                setNodataLayout();
            }
        } else if (statusCode == -2) {
            if (user == null) {
                setNodataLayout();
            }
        }
    }

    /**
     * Hides the loading view and shows the empty-state block. scrolly(501) passes both thresholds,
     * so the bar turns opaque with dark text and a dark icon over the empty page.
     */
    public void setNodataLayout() {
        if (user == null) {
            rlLoading.setVisibility(View.GONE);
            commentDetialNodataLinear.setVisibility(View.VISIBLE);
            scrolly(501);
        }
    }

    /**
     * Below 20 the title and back icon stay grey, and from 20 they turn dark. The overlay alpha
     * rises linearly up to 500 and then stays at 1; for example, y = 250 gives 250 / 500 = 0.5.
     */
    public void scrolly(int y) {
        if (y < 20) {
            commentFreamentText.setTextColor(getResources().getColor(R.color.normal_color));
            commentFreamentBack.setImageResource(R.mipmap.nav_back_gray);
        } else {
            commentFreamentText.setTextColor(getResources().getColor(R.color.color_0a0a0a));
            commentFreamentBack.setImageResource(R.mipmap.nav_back_black);
        }
        if (y < 500) {
            tvBgTop.setAlpha((float) y / 500);
            commentTabView.setAlpha((float) y / 500);
        } else {
            tvBgTop.setAlpha(1);
            commentTabView.setAlpha(1);
        }
    }

    /**
     * Opens the full photo list in the big-photo viewer at the tapped position.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.setClass(this, Activity_ShowBigPhoto.class);
        intent.putExtra("plist", (Serializable) listPic);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onScroll(int position, int degree) {
        // position is the scroll offset that MyScrollView reports; degree is not used here.
        scrolly(position);
    }


    /**
     * Opens the big-photo viewer on listPic at the tapped grid index, the same way onItemClick
     * does.
     */
    public void staAc(int index) {
        Intent intent = new Intent();
        intent.setClass(this, Activity_ShowBigPhoto.class);
        intent.putExtra("plist", (Serializable) listPic);
        intent.putExtra("position", index);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the friend-request screen (request code 1) returning RESULT_OK triggers a reload,
        // which refreshes the relationship code and the button.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    getNetData();
                    break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // While awaiting verification (-3), back sets RESULT_OK and finishes. Every other case
        // uses the default back handling.
        if (codes == -3) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

}

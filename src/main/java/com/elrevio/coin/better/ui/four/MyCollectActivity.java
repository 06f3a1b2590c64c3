/*
 * Runs the favorites screen: a pager of collection fragments under a tab bar, with an edit mode
 * that lets the user select items and delete them through a request. The current page index
 * decides which fragment type each action is cast to and called on: 0 CollectionCircleFragment, 1
 * PutQuestionFragment, 2 Fragment_activity, 3 FragmentNewsCollection, and any other index does
 * nothing. isEdit and isCheckAll are shared by all pages and reset whenever the page changes. A
 * delete is sent with request code 3, and its reply in onMessage clears the removed items from the
 * current fragment.
 */
package com.elrevio.coin.better.ui.four;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.MyBussCollAdapter;
import com.elrevio.coin.better.ui.four.fragment.CollectionCircleFragment;
import com.elrevio.coin.better.ui.four.fragment.PutQuestionFragment;
import com.elrevio.coin.better.ui.four.inter.AllSelectInterface;
import com.elrevio.coin.circlev4.fragment.FragmentNewsCollection;
import com.elrevio.coin.circlev4.fragment.Fragment_activity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.CaterpillarIndicator;
import com.elrevio.coin.commonpart.widget.MyViewpager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements AllSelectInterface{
    TextView commentFreamentLeft;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;
    FrameLayout flTabContext;
    MyViewpager viewpager;
    CaterpillarIndicator titleBar;
    View mLlBottom;
    CheckBox checkAll;

    /**
     * Supplies the pager's pages; every per-page action fetches its fragment back through
     * getItem(currentPos).
     */
    private MyBussCollAdapter adapter;
    private boolean isEdit = false;
    private boolean isCheckAll = false;
    /**
     * Index of the page last reported by onPageSelected; it stays 0 until the first page change.
     */
    private int currentPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText(getResources().getString(R.string.better_fourcoll));
        commentFreamentRight.setText("编辑");
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentRight.setTextColor(ResourceUtils.getColorById(R.color.color_282828));
        commentFreamentRight.setTypeface(Typeface.DEFAULT_BOLD);
        adapter = new MyBussCollAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        List<CaterpillarIndicator.TitleInfo> infos = new ArrayList< >();
        infos.add(new CaterpillarIndicator.TitleInfo("圈子"));
        infos.add(new CaterpillarIndicator.TitleInfo("提问"));
        infos.add(new CaterpillarIndicator.TitleInfo("话题"));
        // Three titles are passed, so the tab bar has entries for pages 0 to 2 only.
        titleBar.init(infos.size(), 0, infos, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a page ends edit mode and clears select-all: setEditState hides the
                // bottom bar, and the newly shown fragment is told to deselect everything and
                // leave edit mode.
                currentPos = position;
                isEdit = false;
                isCheckAll = false;
                setEditState();
                if (currentPos == 0) {
                    ((CollectionCircleFragment)adapter.getItem(currentPos)).deleteAllItem(false);
                    ((CollectionCircleFragment)adapter.getItem(currentPos)).setEdit(false);
                } else if (currentPos == 1) {
                    ((PutQuestionFragment)adapter.getItem(currentPos)).deleteAllItem(false);
                    ((PutQuestionFragment)adapter.getItem(currentPos)).setEdit(false);
                } else if (currentPos == 2) {
                    ((Fragment_activity)adapter.getItem(currentPos)).deleteAllItem(false);
                    ((Fragment_activity)adapter.getItem(currentPos)).setEdit(false);
                } else if (currentPos == 3) {
                    ((FragmentNewsCollection)adapter.getItem(currentPos)).deleteAllItem(false);
                    ((FragmentNewsCollection)adapter.getItem(currentPos)).setEdit(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((CollectionCircleFragment)adapter.getItem(0)).setOnAllSelect(this);
        ((PutQuestionFragment)adapter.getItem(1)).setOnAllSelect(this);
        ((Fragment_activity)adapter.getItem(2)).setOnAllSelect(this);

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case returnDatas:
                jsonPerson(msg);
                break;
        }
    }

    private void jsonPerson(Message msg) {
        // Replies carry the request code in arg1 and an error code in arg2. An error code of 0
        // means success; any other value shows msg.obj as a toast.
        String result = (String) msg.obj;
        int errcode = msg.arg2;
        int action = msg.arg1;
        if (errcode == 0 ){
            switch (action){
                // Action 3 is the code that deleteItem and deleteNewsCollection pass to
                // sendRequest, so this case handles a delete reply. The current fragment clears
                // its collection and returns a count, and a count of 0 hides the bottom bar.
                case 3:
                    int count = 0;
                    if (currentPos == 0) {
                        count = ((CollectionCircleFragment)adapter.getItem(currentPos)).clearCollection();
                    } else if (currentPos == 1) {
                        count = ((PutQuestionFragment)adapter.getItem(currentPos)).clearCollection();
                    } else if (currentPos == 2) {
                        count = ((Fragment_activity)adapter.getItem(currentPos)).clearCollection();
                    } else if (currentPos == 3) {
                        count = ((FragmentNewsCollection)adapter.getItem(currentPos)).clearCollection();
                    }

                    if (count == 0) {
                        mLlBottom.setVisibility(View.GONE);
                    }

                    break;
            }
        }else {
            ToastUtils.show((String)msg.obj);
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.ui_mycollege;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                // Edit mode toggles for the current page only; setEditState updates the label and
                // bottom bar before the fragment switches mode.
                isEdit = !isEdit;
                setEditState();
                if (currentPos == 0) {
                    ((CollectionCircleFragment)adapter.getItem(currentPos)).setEdit(isEdit);
                } else if (currentPos == 1) {
                    ((PutQuestionFragment)adapter.getItem(currentPos)).setEdit(isEdit);
                } else if (currentPos == 2) {
                    ((Fragment_activity)adapter.getItem(currentPos)).setEdit(isEdit);
                } else if (currentPos == 3) {
                    ((FragmentNewsCollection)adapter.getItem(currentPos)).setEdit(isEdit);
                }
                break;
            case R.id.check_all:
                // The flag is flipped here rather than read from the checkbox, then mirrored onto
                // it and passed to the current fragment's deleteAllItem.
                isCheckAll = !isCheckAll;
                checkAll.setChecked(isCheckAll);
                if (currentPos == 0) {
                    ((CollectionCircleFragment)adapter.getItem(currentPos)).deleteAllItem(isCheckAll);
                } else if (currentPos == 1) {
                    ((PutQuestionFragment)adapter.getItem(currentPos)).deleteAllItem(isCheckAll);
                } else if (currentPos == 2) {
                    ((Fragment_activity)adapter.getItem(currentPos)).deleteAllItem(isCheckAll);
                } else if (currentPos == 3) {
                    ((FragmentNewsCollection)adapter.getItem(currentPos)).deleteAllItem(isCheckAll);
                }
                break;
            case R.id.delete:
                // ids starts empty, so a page index with no case falls into the empty-selection
                // toast and no request is sent.
                String ids = "";

                if (currentPos == 0) {
                    ids = ((CollectionCircleFragment)adapter.getItem(currentPos)).getCheckIds();
                } else if (currentPos == 1) {
                    ids = ((PutQuestionFragment)adapter.getItem(currentPos)).getCheckIds();
                } else if (currentPos == 2) {
                    ids = ((Fragment_activity)adapter.getItem(currentPos)).getCheckIds();
                } else if (currentPos == 3) {
                    ids = ((FragmentNewsCollection)adapter.getItem(currentPos)).getCheckIds();
                }

                if (ids.length() == 0) {
                    ToastUtils.show("请选择要删除的收藏");
                    return;
                }
                // Page 3 uses the news endpoint, which also sends uid. The other pages share one
                // endpoint and differ by type: page 0 sends type 2, and pages 1 and 2 send type 1.
                // Example: deleting on page 1 posts the ids with type "1".
                if (currentPos == 3) {
                    deleteNewsCollection(ids);
                } else {
                    deleteItem(ids, currentPos == 0 ? 2 : 1);
                }

                break;
        }
    }

    public void setEditState() {
        commentFreamentRight.setText(isEdit?"完成":"编辑");
        int size = 0;
        if (currentPos == 0) {
            size = ((CollectionCircleFragment)adapter.getItem(currentPos)).getCollectionSize();
        } else if (currentPos == 1) {
            size = ((PutQuestionFragment)adapter.getItem(currentPos)).getCollectionSize();
        } else if (currentPos == 2) {
            size = ((Fragment_activity)adapter.getItem(currentPos)).getCollectionSize();
        } else if (currentPos == 3) {
            size = ((FragmentNewsCollection)adapter.getItem(currentPos)).getCollectionSize();
        }
        // The bottom bar shows only in edit mode with at least one item. Example: isEdit true and
        // size 0 gives GONE, so an empty page offers neither select-all nor delete.
        mLlBottom.setVisibility(isEdit&&size>0?View.VISIBLE:View.GONE);
        // Re-applies isCheckAll, so the checkbox shows false after a page change has reset the
        // flag.
        checkAll.setChecked(isCheckAll);
    }

    public void deleteItem(String ids, int type) {
        // Both values go out as strings. Request code 3 routes the reply to the delete case in
        // jsonPerson.
        HashMap<String,String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("type", String.valueOf(type));
        sendRequest("UserInfo/deleteCollect_V1_1", params, 3, true);
    }

    public void deleteNewsCollection(String ids) {
        HashMap<String,String> params = new HashMap<>();
        params.put("ids", ids);
        // uid is not declared in this class; it comes from the inherited scope.
        params.put("uid", String.valueOf(uid));
        sendRequest("information/deleteInfoCollection", params, 3, true);
    }

    @Override
    public void isAllSelect(boolean b) {
        // Called by a fragment with whether all of its items are selected. Storing b means the
        // next check_all tap flips from the fragment's actual state rather than a stale one.
        isCheckAll = b;
        if (b) {
            checkAll.setChecked(isCheckAll);
        } else {
            checkAll.setChecked(isCheckAll);
        }
    }
}

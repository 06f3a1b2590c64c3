/*
 * Hosts a tab header and a child fragment area for the news section, and collects category entries
 * into a shared static list. onCreateView inflates the layout and binds its views through
 * ButterKnife. It then calls init, which seeds the list with an entry named 全部, publishes this
 * instance through the static field, creates the two child fragments and shows the list fragment.
 * showFragment switches the visible child inside R.id.content. onMessage receives JSON replies and
 * appends the parsed categories to the same list.
 */
package com.elrevio.coin.circlev4.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseHYEntity;
import com.elrevio.coin.better.entity.HYEntity;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.widget.CenterShowHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class FragmentNews extends BaseFragment {

    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.radio_btn_circle)
    RadioButton radioBtnCircle;
    @Bind(R.id.radio_btn_remmond)
    RadioButton radioBtnRemmond;
    @Bind(R.id.radio_grouphometab)
    RadioGroup radioGrouphometab;
    @Bind(R.id.sv_center)
    CenterShowHorizontalScrollView mSvCenter;
    @Bind(R.id.ll_tabhome)
    LinearLayout llTabhome;
    @Bind(R.id.v_home)
    View vHome;
    View rootView;
    FragmentManager fragmentManager;
    Fragment currentFragment;
    FragmentNewFocus listFragment;
    /**
     * Set in init, so it points at the most recently initialized instance.
     */
    public static FragmentNews instance;
    Fragment_Square squareFragment;

    @Bind(R.id.iv_message)
    ImageView ivMessage;

    @Bind(R.id.imgred)
    ImageView imgRed;

    /**
     * Shared by all instances for the life of the class; init and onMessage both append to it, and
     * nothing shown here removes entries.
     */
    public static List<HYEntity> categories = new ArrayList<>();

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.homefragmentlayout, null);
        ButterKnife.bind(this, rootView);
        init();

        return rootView;
    }

    private void init() {
        HYEntity allEntity = new HYEntity();
        allEntity.setName("全部");
        allEntity.setId(0);
        categories.add(allEntity);


        FragmentNews.instance = this;
        fragmentManager = getChildFragmentManager();
        listFragment = new FragmentNewFocus();
        squareFragment = new Fragment_Square();

        showFragment(listFragment);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (squareFragment != null) {
            squareFragment = null;
        }
    }

    /**
     * A child that is not yet added is added to R.id.content under its class name as the tag. An
     * already added child is only shown again, so switching does not recreate it.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTran = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            if (currentFragment != null) {
                fragmentTran.hide(currentFragment).add(R.id.content, fragment,
                        fragment.getClass().getName()).show(fragment);
            } else {
                fragmentTran.add(R.id.content, fragment,
                        fragment.getClass().getName()).show(fragment);
            }
        } else {
            fragmentTran.hide(currentFragment).show(fragment);
        }

        // currentFragment is updated before commit so that the next call hides this fragment.
        currentFragment = fragment;
        fragmentTran.commit();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case returnDatas:
                String json = (String) msg.obj;

                int status = msg.arg2;
                int requestCode = msg.arg1;

                switch (status) {
                    case 0:

                        // Only a status of 0 together with request code 1 is parsed; ParseJson
                        // turns the JSON into a BaseHYEntity.
                        if (requestCode == 1 && msg.arg2 == 0) {

                            BaseHYEntity baseHYEntity = ParseJson.getPerson(
                                    BaseHYEntity.class, (String) msg.obj);

                            // Categories are appended only when parsing succeeded, the reply code
                            // is 0 and the result list is non-empty. For example, a reply with
                            // code 0 and three entries adds those three after the existing
                            // entries.
                            if (baseHYEntity != null
                                    && baseHYEntity.getCode() == 0
                                    && baseHYEntity.getResult() != null
                                    && baseHYEntity.getResult().size() > 0) {

                                categories.addAll(baseHYEntity.getResult());
                            }

                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

}

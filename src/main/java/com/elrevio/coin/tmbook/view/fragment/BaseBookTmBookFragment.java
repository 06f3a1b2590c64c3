/*
 * Fragment base whose onMessage ignores every message it is given.
 */
package com.elrevio.coin.tmbook.view.fragment;

import android.os.Message;

import com.elrevio.coin.commonpart.base.BaseFragment;

public class BaseBookTmBookFragment extends BaseFragment {
    @Override
    public void onMessage(Message msg) {

    }
}

package com.elrevio.coin.circlev4.activity;

import com.elrevio.coin.better.ui.two.PersonDetailActivity;

/**
 * <p>描述：个人主页<p>
 * The name the circle screens, lists and chats open a user's page by ("uid", and
 * "DETAIL_PERSON_TYPE" 1 for the contact view with 私信/加好友). PersonDetailActivity is that page:
 * its layout, requests and view binder (ButterKnife finds it through the superclass) serve both
 * names.
 */
public class Activity_Personal extends PersonDetailActivity {
}

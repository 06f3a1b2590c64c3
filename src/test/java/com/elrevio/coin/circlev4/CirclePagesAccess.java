package com.elrevio.coin.circlev4;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import com.elrevio.coin.R;
public class CirclePagesAccess {
    public static void tab(Activity a, int i) { CirclePages.tab(a, R.id.tablayout, i); }
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> t) { return CirclePages.fragment(a, t); }
}

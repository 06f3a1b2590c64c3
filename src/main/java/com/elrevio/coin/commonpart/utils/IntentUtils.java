/*
 * Static helpers that build an explicit Intent for a given Activity class, attach a few extras
 * under fixed keys, and start it either plainly or for a result on the calling Activity. The
 * public constants are the extra keys that the started screens read back, so sender and receiver
 * must agree on the exact string. Several similarly named constants hold different strings, such
 * as TYPE_ID ("type_id") and type_id ("typeid"). openAdIntentPage turns a carousel item's type
 * code and id into a jump to one of several detail screens. No state is kept between calls.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrevio.coin.circlev4.activity.ActivityNewsDetail;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.ui.Recharge_Pay_Activity;
import com.elrevio.coin.movie.activity.ActivityMovieDetail;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDatilsActivity;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDetailsActivityWeb;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;

public class IntentUtils {

    public static final String MUSIC_WORD = "music";
    public static final String KEY_WORD = "keyWord";
    public static final String COME_TYPE = "comeType";
    public static final String BOOK_ID = "bookId";
    public static final String TYPE_ID = "type_id";
    public static final String EDIT_NOTE = "edit_note";
    public static final String IS_FLAG = "isflag";

    public static final String INFORMATION_ID = "information_id";

    public static final String SPEAK_TITLE = "speak_title";
    public static final String AMOUNT_PRICE = "AMOUNT_PRICE";
    public static final String CREATE_TIME = "create_time";
    public static final String MID = "mid";

    public static final String THEME_ID = "theme_id";
    public static final String IS_KOL_TOTALPAY = "isKolTotalPay";

    public static final String CIRCLE_TYPE = "CIRCLE_TYPE";
    public static final String CIRCLE_TOPIC_TYPE = "circle_topic_type";
    public static final String IMAGE_LOGO = "IMAGE_LOGO";
    public static final String NAME = "name";
    public static final String IS_RECOMMEND = "is_recommend";
    public static final String IS_MANAGER = "isManager";
    public static final String IS_KOL_NORMAL = "isKOLNormal";
    /**
     * Holds "id", the same key that startCircleDetailsActivity and openAdIntentPage write as a
     * literal, so renaming one means changing the others too.
     */
    public static final String circle_id = "id";
    public static final String time = "time";
    /**
     * Holds "typeid", which the boolean/int overloads use for their int. It is a different key
     * from TYPE_ID, so a receiver reading TYPE_ID gets its default value instead.
     */
    public static final String type_id = "typeid";
    public static final String type_tab = "typeTab";

    /**
     * 跳转到下一页
     *
     * @param ctx
     * @param clz
     */
    public static void getIntent(Context ctx, Class<?> clz) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers are expected to pass an Activity context.
        // Android can throw when an activity is started from a non-Activity context without that
        // flag.
        Intent intent = new Intent(ctx, clz);
        ctx.startActivity(intent);
    }

    /**
     * 带有一个boolean参数
     *
     * @param ctx
     * @param clz
     * @param flag
     */
    public static void getIntent(Context ctx, Class<?> clz, boolean flag) {
        Intent intent = new Intent(ctx, clz);
        // Stored under "isflag". The receiver reads it with getBooleanExtra and gets its own
        // default when the extra is absent.
        intent.putExtra(IS_FLAG, flag);

        ctx.startActivity(intent);
    }


    /**
     * 带有一个boolean参数跟一个int参数
     *
     * @param ctx
     * @param clz
     * @param flag
     */
    public static void getIntent(Context ctx, Class<?> clz, boolean flag, int typeid) {
        Intent intent = new Intent(ctx, clz);
        intent.putExtra(IS_FLAG, flag);
        // The int goes under type_id, whose value is "typeid", not under TYPE_ID.
        intent.putExtra(type_id, typeid);

        ctx.startActivity(intent);
    }

    /**
     * 带有二个int参数
     */
    public static void getIntent(Context ctx, Class<?> clz, int type, int uid) {
        // This overload is chosen when both trailing arguments are ints. The values travel under
        // the literal keys "type" and "uid", not under any constant above.
        Intent intent = new Intent(ctx, clz);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        ctx.startActivity(intent);
    }


    /**
     * 带有一个boolean参数跟一个int参数与一个string参数
     */
    public static void getIntent(Context ctx, Class<?> clz, boolean flag, int typeid, String title) {
        Intent intent = new Intent(ctx, clz);
        intent.putExtra(IS_FLAG, flag);
        intent.putExtra(type_id, typeid);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }



    /**
     * start_intent
     * 带有一个string参数
     *
     * @param ctx
     * @param clz
     */
    public static void getIntent(Context ctx, Class<?> clz, String title) {
        Intent intent = new Intent(ctx, clz);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }


    /**
     * @param ctx
     * @param clz
     * @param flag
     */
    public static void getIntentForResult(Activity ctx, Class<?> clz, boolean flag, int typeid, int requestCode) {
        Intent intent = new Intent(ctx, clz);
        intent.putExtra(IS_FLAG, flag);
        intent.putExtra(type_id, typeid);
        // requestCode comes back to ctx.onActivityResult, so it has to be distinct from other
        // request codes that Activity handles.
        ctx.startActivityForResult(intent, requestCode);
    }


    /**
     * @param ctx
     * @param clz
     */
    public static void getIntentForResult(Activity ctx, Class<?> clz, int resultCode, int where) {
        Intent intent = new Intent(ctx, clz);
        intent.putExtra("where", where);

        // The parameter named resultCode is what is passed as the request code, and where only
        // travels as an extra.
        ctx.startActivityForResult(intent, resultCode);
    }


    /**
     * @param ctx
     * @param clz
     */
    public static void getIntentForResultList(Activity ctx, Class<?> clz, int resultCode, int where,
                                              int resumeid) {
        Intent intent = new Intent(ctx, clz);
        intent.putExtra("where", where);
        // The key is "ResumeId" with exactly this casing.
        intent.putExtra("ResumeId", resumeid);

        ctx.startActivityForResult(intent, resultCode);
    }



    /**
     * @param ctx
     * @param clz
     */
    public static void getIntentForResult(Activity ctx, Class<?> clz, String title, int where,
                                          int chooseNum) {
        Intent intent = new Intent(ctx, clz);
        intent.putExtra("title", title);
        intent.putExtra("where", where);
        intent.putExtra("ChooseNum", chooseNum);
        // where is both an extra and the request code, so the caller's onActivityResult must match
        // on that same value.
        ctx.startActivityForResult(intent, where);
    }

    public static void getIntentForResult(Activity ctx, Class<?> clz, String name, int where) {
        Intent intent = new Intent(ctx, clz);
        intent.putExtra("name", name);
        intent.putExtra("where", where);
        // As in the overload above, where doubles as the request code.
        ctx.startActivityForResult(intent, where);
    }

    public static void getIntentBundle(Activity ctx, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(ctx, clz);
        // Every entry in bundle reaches the target under the key the caller chose, so this helper
        // imposes no key names.
        intent.putExtras(bundle);

        ctx.startActivity(intent);
    }



    /**
     * start_intent
     * 带有一个requestCode参数
     *
     * @param ctx
     * @param clz
     */
    public static void startIntentForResult(Activity ctx, Class<?> clz, int requestCode) {
        Intent intent = new Intent(ctx, clz);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * start_intent
     * 带有bundle跟requestCode参数
     *
     * @param ctx
     * @param clz
     */
    public static void startActiivtyForResult(Activity ctx, Class<?> clz, Bundle b, int requestCode) {
        Intent intent = new Intent(ctx, clz);
        intent.putExtras(b);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到圈子详情页
     *
     * @param circleId
     */
    public static void startCircleDetailsActivity(Activity context, int circleId) {
        Intent intent = new Intent(context, Activity_CircleDetail.class);
        // Written under "id", the same string as circle_id.
        intent.putExtra("id", circleId);
        context.startActivity(intent);
    }


    /**
     * 跳转充值页面
     */
    public static void startCommentRecharge(int moneyMum, String token, Activity activity) {
        // 跳转到充值界面
        Intent intent = new Intent();
        // Only the target class is set; no extras are attached.
        intent.setClass(activity, Recharge_Pay_Activity.class);
        activity.startActivity(intent);
    }


    /**
     * 首页轮播图
     */
//    type:0 跳转h5页面 1 跳转圈子详情 2会议详情 3 跳转图书详情 4 跳转资讯详情 5 跳转电影详情
//    url: 当type==0时，为h5页面链接
//    id: type==1 圈子详情 2会议详情 3 图书 4资讯 5电影
    public static void openAdIntentPage(Context context, int type, int id, int isNeibu, String title, String url) {
        // The intent starts aimed at Comment_WebActivity, and each case retargets it with
        // setClass. A type outside 0–5 matches no case, so nothing is started.
        Intent intent = new Intent(context, Comment_WebActivity.class);
        switch (type) {
            case 0:
                //跳转h5页面
                intent.setClass(context,Comment_WebActivity.class );
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
            case 1:
        //跳转圈子详情
                if (isNeibu == 0) {//0是广场

                    // Square items (isNeibu 0) go to Activity_Apply_Purchase through a separate
                    // intent. Any other isNeibu value opens the circle detail page.
                    Intent it = new Intent(context, Activity_Apply_Purchase.class);
                    it.putExtra("id", id);
                    context.startActivity(it);
                } else {//1是圈内动态

                    intent.setClass(context, Activity_CircleDetail.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
                break;
            case 2:
        //跳转 2会议详情
                if (isNeibu == 0) {

                    // isNeibu 0 chooses the web meeting page and any other value chooses the
                    // native one. Both receive the id under "mid".
                    intent.setClass(context, MeetingDetailsActivityWeb.class);
                } else {
                    intent.setClass(context, MeetingDatilsActivity.class);
                }
                intent.putExtra("mid", id);
                context.startActivity(intent);
                break;
            case 3:
                //跳转图书详情
                Bundle b = new Bundle();
                // "bookId" is the same string as BOOK_ID.
                b.putInt("bookId", id);
                intent.setClass(context, BookDetailsActivity.class);
                intent.putExtras(b);
                context.startActivity(intent);
                break;
            case 4:

                intent.setClass(context, ActivityNewsDetail.class);
                // The news id is sent under "typeid", the same string as type_id.
                intent.putExtra("typeid", id);
                context.startActivity(intent);
                break;
            case 5:

                // This case goes through the plain getIntent overload, so the movie page receives
                // no extras from this call.
                getIntent(context, ActivityMovieDetail.class);
                break;
        }
    }


}

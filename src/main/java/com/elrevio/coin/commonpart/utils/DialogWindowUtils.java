/*
 * Builds and shows the app's modal dialogs from static methods. Each method takes a Context that
 * can host a window, such as an Activity, and must run on the UI thread. Most methods inflate a
 * layout, create a Dialog or AlertDialog, wire its buttons and show it at once. Results go back
 * through the caller's IDialog, IBottomDialogClickCallBack, IPuraseBuyCallBack, ICopyCallBack or
 * ReturnDataListener. Centered dialogs use the custom_dialog style on a transparent window, and
 * most of them ignore back presses and outside taps. Bottom sheets use custombootom, span the
 * screen width and mostly report the tapped view's id. A few fill their views later from
 * asynchronous requests.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.ui.four.view.AccountRecordView;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.view.IPuraseBuyCallBack;
import com.elrevio.coin.blockchainV5.view.PwdView;
import com.elrevio.coin.circlev4.View.NoPurchaseCirclePresenter;
import com.elrevio.coin.circlev4.entity.NoPurchaseEntity;
import com.elrevio.coin.circlev4.interf.ICopyCallBack;
import com.elrevio.coin.commonpart.adapter.NoVipAddCircleAdapter;
import com.elrevio.coin.commonpart.interf.IBottomDialogClickCallBack;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.widget.CustomBaseDialog;
import com.elrevio.coin.commonpart.widget.MyRecycleView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.hyphenate.easeui.utils.EaseScreeUtils;

import java.util.List;

public class DialogWindowUtils {
    static String mtitle="";
    /**
     * Centered two-button dialog. Each button dismisses first and then, if clickPosition is
     * non-null, passes the caller's type back unchanged: the left button through cancelButton and
     * the right through sureButton. With a null callback the buttons still close the dialog. The
     * dialog is not cancelable, so back presses and outside taps do nothing and the buttons are
     * the only way out.
     */
    public static void showDialogVideo(boolean textvisible, Context mContext, String leftStr, String rightStr, String
            content, final IDialog clickPosition, final int type, int titlecolor, String title) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialo_showpermission, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background leaves only the inflated layout's own shape visible
        // around the content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        TextView mTitle = (TextView) view.findViewById(R.id.texttitle);
        TextView mContent = (TextView) view.findViewById(R.id.textcontent);
        Button mLeft = (Button) view.findViewById(R.id.canclebtn);
        Button mRight = (Button) view.findViewById(R.id.surebtn);
        // textvisible can only turn the title on; false leaves whatever visibility the layout
        // declares.
        if (textvisible) {
            mTitle.setVisibility(View.VISIBLE);
        }
        // A null or empty title keeps the layout's placeholder text.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        // Zero means no override; any other value is treated as a color resource id and resolved
        // through the Context's resources.
        if (titlecolor != 0) {
            mTitle.setTextColor(mContext.getResources().getColor(titlecolor));
        }
        // Type 110 also recolors the content with main_color, and the same value is still handed
        // to the callbacks like any other type.
        if(type==110){
            mContent.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }
        mLeft.setText(leftStr);
        mRight.setText(rightStr);
        mContent.setText(content);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.cancelButton(type);
                }
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.sureButton(type);
                }

            }
        });

    }
    /**
     * Information dialog with a single close button and no callback. It cannot be cancelled by
     * back or outside taps.
     */
    public static void showAddCircle(Context mContext) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.add_circle_dialog, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is 85% of the screen width, truncated to int: a 1080 px wide screen gives
        // (int)(1080 * 0.85) = 918 px.
        p.width = (int) (EaseScreeUtils.getInstance(mContext).getScreenWidth() * 0.85);
        dialogWindow.setAttributes(p);
        dialog.setContentView(view);
        Button mLeft = (Button) view.findViewById(R.id.canclebtn);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }
   /**
    * Fuller two-button dialog. It also sets the close icon's visibility, shows or hides the title,
    * and sets the content and button text colors. It returns the Dialog so the caller can dismiss
    * it. Both buttons dismiss and then report type through the optional clickPosition.
    */
   public static Dialog showAuthentication(boolean iscloseicon, boolean textvisible, Context mContext, String
            leftStr, String rightStr, String
            content, final IDialog clickPosition, final int type, int titlecolor, int contentColor, String title, int
                                    mLeftcolor, int mRightcolor) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialo_showpermission, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        TextView mTitle = view.findViewById(R.id.texttitle);
        TextView mContent = view.findViewById(R.id.textcontent);
        Button mLeft = view.findViewById(R.id.canclebtn);
        Button mRight = view.findViewById(R.id.surebtn);
        ImageView close = view.findViewById(R.id.close);
        // Both flags set visibility both ways: false means GONE, unlike showDialogVideo, which can
        // only turn the title on.
        close.setVisibility(iscloseicon ? View.VISIBLE : View.GONE);
        mTitle.setVisibility(textvisible ? View.VISIBLE : View.GONE);
        // The close icon reports a fixed 1, not type, and runs the callback before dismissing. It
        // calls clickPosition directly, so any caller that shows the icon must pass a non-null
        // callback.
        close.setOnClickListener(v -> {
            clickPosition.cancelButton(1);
            dialog.dismiss();
        });
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        // Each color argument of 0 keeps the layout's color; non-zero values are color resource
        // ids resolved by ResourceUtils.getColorById.
        if (titlecolor != 0) {
            mTitle.setTextColor(ResourceUtils.getColorById(titlecolor));
        }
        if (contentColor != 0) {
            mContent.setTextColor(ResourceUtils.getColorById(contentColor));
        }
        // This check runs after the contentColor one, so type 110 replaces any contentColor passed
        // in with main_color.
        if(type==110){
            mContent.setTextColor(ResourceUtils.getColorById(R.color.main_color));
        }
        // Button colors follow the same zero-means-keep rule as the title and content colors.
        if (mLeftcolor != 0) {
            mLeft.setTextColor(ResourceUtils.getColorById(mLeftcolor));
        }
        if (mRightcolor != 0) {
            mRight.setTextColor(ResourceUtils.getColorById(mRightcolor));
        }
        mLeft.setText(leftStr);
        mRight.setText(rightStr);
        mContent.setText(content);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.cancelButton(type);
                }
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.sureButton(type);
                }

            }
        });
        return dialog;
    }

    /**
     * Consent dialog whose body text carries two colored, tappable ranges. The left button reports
     * cancelButton(1) and the right reports sureButton(1), each after dismissing. Back presses and
     * outside taps cannot close it. It returns the Dialog.
     */
    public static Dialog showUserDialog(Context mContext, final IDialog clickPosition) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.user_permission_dialog, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        TextView mContent = view.findViewById(R.id.textcontent);
        Button mLeft = view.findViewById(R.id.canclebtn);
        Button mRight = view.findViewById(R.id.surebtn);
     String content="感谢您信任并使用懂行。\n" +
             "我们将依据《懂行用户服务协议》和《懂行隐私政策》来帮您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的相关权利。\n" +
             "您在使用懂行服务时，我们将收集您的设备信息、听书记录等信息。\n" +
             "在您使用懂行音频及其他内容的分享、评论、语音短信、收藏等服务时，我们需要获取您设备的相机权限、相册权限、位置权限、麦克风权限等信息。\n" +
             "您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。\n" +
             "您可通过阅读完整的《懂行用户服务协议》和《懂行隐私政策》来了解详细信息；\n" +
             " 未经您的同意，我们不会向第三方主动提供、分享您的信息;如您同意，请点击“同意”以确认，懂行将严格按照上述《懂行隐私政策》向您提供服务；如点击“不同意”，您可能无法使用懂行提供的服务和产品";

        // The span offsets are fixed character positions in content, with an exclusive end:
        // 213..223 covers ten characters and 224..232 covers eight. Any edit to the text before or
        // inside those ranges shifts what gets colored and made tappable.
        SpannableStringBuilder text =new SpannableStringBuilder(content);
        text.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color)),224,232, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color)),213,223, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range gets a color span and a TextClick span on the same offsets. The TextClick is
        // built with 1 for the 213..223 range and 2 for the 224..232 range.
        text.setSpan(new TextClick(mContext,1),213,223, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextClick(mContext,2),224,232, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route taps inside its text to clickable
        // spans.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setText(text);

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.cancelButton(1);
                }
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.sureButton(1);
                    // The acceptance flag is written only after sureButton returns and only when a
                    // callback was given. With a null clickPosition the dialog still closes, but
                    // nothing is saved.
                    PreferencesUtil.saveBoolean("user_persimission",true);
                }
            }
        });
        return dialog;
    }

    /**
     * Points-rules dialog with two lines whose key phrases get main_color. Only the know image
     * closes it, and it reports no callback.
     */
    public static void showRecordDialog(Context mContext) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.record_rule_dialog, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
         TextView first_content = view.findViewById(R.id.first_content);
         TextView three_content = view.findViewById(R.id.three_content);
         ImageView tvknow = view.findViewById(R.id.know);
        // In each call the phrase argument is an exact substring of the full line passed before
        // it. Keep the two strings in step when changing either.
        StringUtils.setSpecifiedTextsColor(first_content,0,"1、用户购买听书VIP后，邀请好友成功购买听书VIP后获得10积分","10积分", ResourceUtils.getColorById(R.color.main_color));
        StringUtils.setSpecifiedTextsColor(three_content,0,"3、用户获得的积分，在一年之后的同月月底过期，请及时使用","在一年之后的同月月底过期",ResourceUtils.getColorById(R.color.main_color));
        tvknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Points-balance notice at 85% of screen width. pointNum is inserted verbatim between two
     * fixed phrases; a null becomes the text "null" under Java string concatenation.
     */
    public static void showBuyRecordDialog(Context mContext,String pointNum,final IDialog click) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.record_buy_dialog, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (EaseScreeUtils.getInstance(mContext).getScreenWidth() * 0.85);
        dialogWindow.setAttributes(p);
        dialog.setContentView(view);
        Button tvknow = view.findViewById(R.id.canclebtn);
        TextView content = view.findViewById(R.id.record_content);
        content.setText("剩余可用积分" + pointNum + "积分");
        tvknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The only button always reports sureButton(0) and calls click directly, so click
                // must be non-null.
                click.sureButton(0);
            }
        });
    }


    /**
     * Same flow and callbacks as showDialogVideo, except that the right button's text is always
     * main_color and type gets no special content coloring.
     */
    public static void showDialogForBook(boolean textvisible, Context mContext, String leftStr, String rightStr, String
            content, final IDialog clickPosition, final int type, int titlecolor, String title) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialo_showpermission, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        TextView mTitle = (TextView) view.findViewById(R.id.texttitle);
        TextView mContent = (TextView) view.findViewById(R.id.textcontent);
        Button mLeft = (Button) view.findViewById(R.id.canclebtn);
        Button mRight = (Button) view.findViewById(R.id.surebtn);
        if (textvisible) {
            mTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (titlecolor != 0) {
            mTitle.setTextColor(mContext.getResources().getColor(titlecolor));
        }

        // The right button's color is forced here. No parameter controls it, unlike titlecolor
        // just above.
        mRight.setTextColor(mContext.getResources().getColor(R.color.main_color));
        mLeft.setText(leftStr);
        mRight.setText(rightStr);
        mContent.setText(content);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.cancelButton(type);
                }
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.sureButton(type);
                }

            }
        });

    }

    /**
     * Platform AlertDialog titled 提示. Its message is rightStr, and its only button, labelled
     * leftStr, reports cancelButton(type) after dismissing. Being cancelable, a back press closes
     * it without any callback.
     */
    public static void showDialog(Context mContext, String leftStr, String rightStr, final IDialog clickPosition, final int type) {
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage(rightStr)
                .setNegativeButton(leftStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        if (clickPosition != null) {
                            clickPosition.cancelButton(type);
                        }

                    }
                }).setCancelable(true).create().show();

    }

    /**
     * Delegates entirely to CustomBaseDialog, with rightStr as its text.
     */
    public static void showDialog(Context mContext, String rightStr) {
        new CustomBaseDialog(mContext, rightStr)
                .show();
    }

    /**
     * Two-button AlertDialog reporting through IBottomDialogClickCallBack. The positive button,
     * labelled leftStr, sends (postion, 1) and the negative, labelled rightStr, sends (postion,
     * 2). The platform theme decides where each button sits on screen. A back press closes the
     * dialog with no callback.
     */
    public static void showDialog(final IBottomDialogClickCallBack callBack, Context mContext, String leftStr, String rightStr, String content, final int
            postion) {
        new AlertDialog.Builder(mContext).setMessage(content)
                .setPositiveButton(leftStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.onclickbtn(postion, 1);
                        }

                    }
                })
                .setNegativeButton(rightStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.onclickbtn(postion, 2);
                        }

                    }
                }).setCancelable(true).create().show();
    }

    /**
     * Share-preview dialog showing a poster name, the share text and a background image. Its
     * buttons report type through the optional callback after dismissing. No cancelable flag is
     * set, so Dialog's defaults and the custom_dialog style decide whether back or outside taps
     * close it.
     */
    public static void showDialog(Context mContext, String leftStr, String rightStr, String shareContent, String
            posterName, String bgImg,
                                  final IDialog clickPosition, final int type) {
        Glide.with(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharedactiontofriend, null);
        Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(view);
        RoundedImageView mImage = (RoundedImageView) view.findViewById(R.id.iv_member_item);
        TextView mPostName = (TextView) view.findViewById(R.id.tv_member_name);
        TextView mShareContent = (TextView) view.findViewById(R.id.sharedactioncontent);
        Button mLeft = (Button) view.findViewById(R.id.canclebtn);
        Button mRight = (Button) view.findViewById(R.id.surebtn);

        mLeft.setText(leftStr);
        mRight.setText(rightStr);
        // Both texts pass through Utils.returnStr before display.
        mShareContent.setText(Utils.returnStr(shareContent));
        mPostName.setText(Utils.returnStr(posterName));
        // bgImg and the page_bkimage resource are handed to BitmapUtils.loadImg to fill the
        // rounded image view.
        BitmapUtils.loadImg(mContext, R.mipmap.page_bkimage, mImage, bgImg);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.cancelButton(type);
                }

            }
        });

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.sureButton(type);
                }

            }
        });
    }

    /**
     * Shows any layout given by resId inside an AlertDialog and returns that dialog. The layout
     * must contain a LinearLayout with id close, which dismisses the dialog. Without it,
     * findViewById yields null and setting the click listener throws a NullPointerException. The
     * dialog is cancelable, so a back press also closes it.
     */
    public static AlertDialog activityEnroll(Context mContext, int resId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(resId, null);
        LinearLayout mLeft = (LinearLayout) view.findViewById(R.id.close);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        // setView with zero spacing on all four sides lets the inflated layout fill the
        // AlertDialog's content area without extra padding.
        dialog.setView(view, 0, 0, 0, 0);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The window's background and width are set after show(). The width is 85% of the screen
        // width, for example 918 px on a 1080 px screen.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (EaseScreeUtils.getInstance(mContext).getScreenWidth() * 0.85);
        dialogWindow.setAttributes(p);

        return dialog;
    }

    /**
     * Bottom sheet of topic actions whose visible rows depend on type, isVip and top. Any row
     * other than cancel dismisses the sheet and reports its own view id through click.sureButton,
     * so callers switch on R.id values. Cancel only closes.
     */
    public static void showDeteleDialog(int type,boolean isVip,final Context mContext, boolean top, final IDialog click) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_deteletopic, null);
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        TextView tv_top = (TextView) view.findViewById(R.id.tv_top);
        TextView tv_cancle_top = (TextView) view.findViewById(R.id.tv_cancle_top);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_report);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        // Type 1: report is hidden, and isVip chooses between the cancel-top row (true) and the
        // top row (false).
        if(type==1){
            if(isVip){
                tv_cancle_top.setVisibility(View.VISIBLE);
                view.findViewById(R.id.view_cancel_top).setVisibility(View.GONE);
                tv_top.setVisibility(View.GONE);

            }else {
                tv_cancle_top.setVisibility(View.GONE);
                view.findViewById(R.id.view_cancel_top).setVisibility(View.GONE);
                tv_top.setVisibility(View.VISIBLE);
            }
            tv_report.setVisibility(View.GONE);

        }else if(type==2){
            tv_cancle_top.setVisibility(View.GONE);
            view.findViewById(R.id.view_cancel_top).setVisibility(View.GONE);
            view.findViewById(R.id.tv_top).setVisibility(View.GONE);
            tv_report.setVisibility(View.GONE);
            view.findViewById(R.id.report_view).setVisibility(View.GONE);
        }else if(type==3){
            if(top){
                tv_cancle_top.setVisibility(View.GONE);
                view.findViewById(R.id.view_cancel_top).setVisibility(View.GONE);
                tv_top.setVisibility(View.GONE);
                tv_report.setVisibility(View.GONE);
                view.findViewById(R.id.report_view).setVisibility(View.GONE);
            }else {
                tv_cancle_top.setVisibility(View.GONE);
                view.findViewById(R.id.view_cancel_top).setVisibility(View.GONE);
                tv_top.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            }
        }else {
            tv_cancle_top.setVisibility(View.GONE);
            view.findViewById(R.id.view_cancel_top).setVisibility(View.GONE);
            tv_top.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() != R.id.tv_cancle) {
                    click.sureButton(view.getId());
                }
            }
        };
        tv_top.setOnClickListener(listener);
        tv_cancle_top.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);
        tv_delete.setOnClickListener(listener);
        tv_report.setOnClickListener(listener);
        // Bottom-sheet setup repeated in the menu dialogs below. The window is pinned to the
        // bottom edge with zero offsets, and the content's minimum width is the full screen width,
        // so it spans edge to edge.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        // The soft keyboard starts hidden, and the window resizes rather than being covered when
        // the keyboard does appear.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The false here is overridden two lines later. The final state lets a back press or an
        // outside tap close the sheet, and neither path calls click.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    ///隐藏置顶功能
    public static void showDeteleDialog(boolean isMyTopic,boolean isVip,final Context mContext, final IDialog click) {
        // Variant without the pin options. The top and cancel-top rows are always hidden, delete
        // shows only when isMyTopic is true and report only when isVip is true. Clicks behave as
        // in the type-based overload.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_deteletopic, null);
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        TextView tv_top = (TextView) view.findViewById(R.id.tv_top);
        TextView tv_cancle_top = (TextView) view.findViewById(R.id.tv_cancle_top);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_report);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_cancle_top.setVisibility(View.GONE);
        view.findViewById(R.id.view_cancel_top).setVisibility(View.GONE);
        tv_top.setVisibility(View.GONE);
        // The report divider is hidden unconditionally, so it stays hidden even when isVip keeps
        // the report row visible.
        view.findViewById(R.id.report_view).setVisibility(View.GONE);
        view.findViewById(R.id.tv_cancle_top).setVisibility(View.GONE);
        if(!isMyTopic){
            tv_delete.setVisibility(View.GONE);
            view.findViewById(R.id.view_delete).setVisibility(View.GONE);
        }
        if(!isVip){
            tv_report.setVisibility(View.GONE);
            view.findViewById(R.id.report_view).setVisibility(View.GONE);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() != R.id.tv_cancle) {
                    click.sureButton(view.getId());
                }
            }
        };
        tv_top.setOnClickListener(listener);
        tv_cancle_top.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);
        tv_delete.setOnClickListener(listener);
        tv_report.setOnClickListener(listener);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Delete-only topic sheet. The top, cancel-top and report rows are hidden, so of the five rows
     * only delete and cancel show. Delete reports R.id.tv_delete after dismissing.
     */
    public static void showDeteleTopicDialog(final Context mContext, final IDialog click) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_deteletopic, null);
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        TextView tv_top = (TextView) view.findViewById(R.id.tv_top);
        TextView tv_cancle_top = (TextView) view.findViewById(R.id.tv_cancle_top);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_report);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_cancle_top.setVisibility(View.GONE);
        view.findViewById(R.id.view_cancel_top).setVisibility(View.GONE);
        tv_top.setVisibility(View.GONE);
        view.findViewById(R.id.report_view).setVisibility(View.GONE);
        view.findViewById(R.id.tv_report).setVisibility(View.GONE);
        view.findViewById(R.id.tv_cancle_top).setVisibility(View.GONE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() != R.id.tv_cancle) {
                    click.sureButton(view.getId());
                }
            }
        };
        tv_top.setOnClickListener(listener);
        tv_cancle_top.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);
        tv_delete.setOnClickListener(listener);
        tv_report.setOnClickListener(listener);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Circle menu sheet that reports the tapped row's id through click.sureButton; cancel only
     * closes. Both tv_circle_cust and its ll_custom container have the listener, and they report
     * different ids.
     */
    public static void showCircleMenuDialog(Context mContext,int mType,final IDialog click) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_menu, null);
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        TextView tv_detail = (TextView) view.findViewById(R.id.tv_circle_detail);
        TextView tv_talk = (TextView) view.findViewById(R.id.tv_circle_talk);
        TextView tv_cust = (TextView) view.findViewById(R.id.tv_circle_cust);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView circle_lable = (TextView) view.findViewById(R.id.circle_lable);
        // mType 3 hides the custom container, and a GONE view receives no taps. Every other mType
        // leaves it visible.
        view.findViewById(R.id.ll_custom).setVisibility(mType == 3 ?View.GONE:View.VISIBLE);
        // Only mType 4 changes the label; other values keep the layout's text.
        if(mType==4){
            circle_lable.setText("退出圈子");
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() != R.id.tv_cancle) {
                    click.sureButton(view.getId());
                }
            }
        };
        tv_detail.setOnClickListener(listener);
        view.findViewById(R.id.tv_circle_share).setOnClickListener(listener);
        view.findViewById(R.id.ll_custom).setOnClickListener(listener);
        tv_talk.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);
        tv_cust.setOnClickListener(listener);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Live-room sheet with a single action row that reports R.id.stop_speak. It returns the Dialog
     * so the caller can close it early.
     */
    public static Dialog showLiveMenuDialog(final Context mContext, final IDialog click) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_menu, null);
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
          TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView stop_speak= (TextView) view.findViewById(R.id.stop_speak);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            dialog.dismiss();
                if (view.getId() != R.id.tv_cancle) {
                    click.sureButton(view.getId());
                }
            }
        };
        stop_speak.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Playback-speed sheet. The saved speed is a float stored under a key built from the current
     * app version, with 1 as the default when nothing is stored. That value decides which of four
     * rows is highlighted. Tapping a row reports its view id, and this method does not save the
     * new choice.
     */
    public static void showMusicSpeed(Context mContext, final IDialog click) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_music_speed, null);
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        TextView one = view.findViewById(R.id.one);
        TextView two = view.findViewById(R.id.two);
        TextView three = view.findViewById(R.id.three);
        TextView four = view.findViewById(R.id.four);
        TextView cancel = view.findViewById(R.id.tv_cancle);
        // 0.75 and 1.25 are exact in binary floating point, so the == tests match those stored
        // values exactly. 1 highlights two, 0.75 highlights one, 1.25 highlights three, and any
        // other value, such as 1.5, falls to four. The preference is read again for each test.
        if (PreferencesUtil.getFloat(AppUtils.getCurVersion(mContext)+"", 1) == 1) {
            two.setTextColor(ResourceUtils.getColorById(R.color.main_color));
        } else if (PreferencesUtil.getFloat(AppUtils.getCurVersion(mContext)+"", 1) == 0.75) {
            one.setTextColor(ResourceUtils.getColorById(R.color.main_color));
        } else if (PreferencesUtil.getFloat(AppUtils.getCurVersion(mContext)+"", 1) == 1.25) {
            three.setTextColor(ResourceUtils.getColorById(R.color.main_color));

        } else {
            four.setTextColor(ResourceUtils.getColorById(R.color.main_color));
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() != R.id.tv_cancle) {
                    click.sureButton(view.getId());
                }
            }
        };
        one.setOnClickListener(listener);
        four.setOnClickListener(listener);
        two.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        three.setOnClickListener(listener);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    ///点击触发购买按钮
    public static Dialog resumeRecord(Context mContext,String remainOwn,String bookPoint,final IDialog clickPosition){
        // Purchase sheet showing the item's price and the remainOwn text, and filling tvOwn later
        // with the user's current points. Buy dismisses and reports sureButton(0); recharge only
        // dismisses.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy_shop_record, null);
        TextView tvbookPoint=view.findViewById(R.id.tv_book_point);
        TextView tv_remain_point=view.findViewById(R.id.tv_remain_point);
        TextView tvOwn=view.findViewById(R.id.tv_my_record);
        // The price text is bookPoint after Utils.removeDot, with 积分 appended.
        tvbookPoint.setText(Utils.removeDot(bookPoint)+"积分");
        tv_remain_point.setText(remainOwn);
        // The identity request starts before the dialog exists. On success tvOwn is updated
        // whenever the answer arrives, even after the sheet is dismissed. On failure the line
        // keeps its layout text.
        new AccountRecordView().getUserIdentity(new AccountRecordView.UserIdentityListener() {
            @Override
            public void returnSuccess(AccountIdentityEntity usersEntity) {
                tvOwn.setText("剩余积分："+Utils.removeDot(usersEntity.getIntegral())+"积分");
            }
            @Override
            public void fail() {
            }
        });
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        view.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // clickPosition is called directly, so it must be non-null.
                clickPosition.sureButton(0);
            }
        });

      view.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
      
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Delete-photo sheet: only tv_delete reports its id, and cancel just closes. dismiss() runs
     * before the switch and again inside each branch, and the second call on an already dismissed
     * dialog has no further effect.
     */
    public static void DeteleDialog(Context mContext, final IDialog click) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_detele_photo_v5, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);

        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (v.getId()){
                    case R.id.tv_cancle:
                        dialog.dismiss();
                        break;
                    case R.id.tv_delete:
                        click.sureButton(v.getId());
                        dialog.dismiss();
                        break;
                        default:
                }
            }
        };
        tv_cancle.setOnClickListener(listener);
        tv_delete.setOnClickListener(listener);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Delete-answer sheet: every tap dismisses it, and only tv_delete is reported through click.
     */
    public static void showDeteleDialogForAnswer(Context mContext, final IDialog click) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_deteleanswer, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);

        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.tv_delete) {
                    click.sureButton(view.getId());
                }
            }
        };
        tv_cancle.setOnClickListener(listener);
        tv_delete.setOnClickListener(listener);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Payment-password check. With a non-null callback no view is inflated: buy(4, "") is reported
     * at once and the method returns.
     */
    public static void verfiCheckDialog(Context mContext,final IPuraseBuyCallBack clickPosition) {
        if(clickPosition!=null){
            clickPosition.buy(4,"");
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_check_v5, null);
          PwdView mPasswordInputView= view.findViewById(R.id.passwordInputView);
        TextView tv_forgetPwd = (TextView) view.findViewById(R.id.tv_forgetPwd);
        ///弹出软件盘
        Utils.showSoftInput(mPasswordInputView);
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        tv_forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           
            }
        });
        
        // When the entered text reaches exactly six characters, it is passed to buy(4, text), the
        // keyboard is closed and the dialog is dismissed. Shorter input just waits.
        mPasswordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length()==6){
                    clickPosition.buy(4,charSequence.toString());
                    Utils.closeKeyboard(mPasswordInputView,mContext);
                    dialog.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
      
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Unlike the menu sheets, this dialog is centered rather than pinned to the bottom.
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }
    

    /**
     * Link-entry dialog. Sure passes the text to copyCallBack and closes; cancel closes without a
     * callback.
     */
    public static void showCopyLine(Context mContext,ICopyCallBack callBack){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_copyline_v5, null);
        TextView tvcancel=view.findViewById(R.id.tvcancel);
        TextView tvsure=view.findViewById(R.id.tvsure);
        EditText ed_line=view.findViewById(R.id.link);
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

      tvsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = ed_line.getText().toString();
                // Empty input shows a toast and leaves the dialog open. TextUtils.isEmpty checks
                // only length, so a string of spaces counts as input and is reported.
                if(TextUtils.isEmpty(s)){
                    ToastUtils.show("请输入链接");
                }else {
                    callBack.copyCallBack(s);
                    dialog.dismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }



    /**
     * Information dialog like showAddCircle: 85% of screen width, close button only, not
     * cancelable. It also returns the Dialog.
     */
    public static Dialog showCircleValueDialog(Context mContext) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_circle_value, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (EaseScreeUtils.getInstance(mContext).getScreenWidth() * 0.85);
        dialogWindow.setAttributes(p);
        dialog.setContentView(view);
        Button mLeft = (Button) view.findViewById(R.id.canclebtn);

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        return dialog;
    }

    /**
     * Circle-list dialog. Its adapter starts without data, and on success the presenter's result
     * replaces the list. On failure the list stays empty. Only the close view dismisses the
     * dialog.
     */
    public static Dialog showNoVipAddCircle(Context mContext) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_circle, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
       MyRecycleView mViews=view.findViewById(R.id.rv_views);
        mViews.setLayoutManager(new LinearLayoutManager(mContext));
        NoVipAddCircleAdapter circleAdapter=new NoVipAddCircleAdapter(mContext,R.layout.item_novip_add_circle,null);
        mViews.setAdapter(circleAdapter);
        // The request is sent before show(). The adapter is already attached, so a result arriving
        // at any later point still reaches the list.
        new NoPurchaseCirclePresenter().getCircleList(mContext,new ReturnDataListener<List<NoPurchaseEntity>>() {
            @Override
            public void returnSuccess(List<NoPurchaseEntity> jsonData) {
                circleAdapter.replaceAll(jsonData);
            }

            @Override
            public void returnFail(String message) {

            }
        },true);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (EaseScreeUtils.getInstance(mContext).getScreenWidth() * 0.85);
        dialogWindow.setAttributes(p);
        dialog.setContentView(view);
        view.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Tip dialog with three buttons. Cancel reports cancelButton(0), sure reports sureButton(0)
     * and recharge only closes. clickPosition is called directly, so it must be non-null.
     */
    public static Dialog showAddCircleTip(Context mContext, IDialog clickPosition) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_circle_tip, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        // These flags are reversed further down. The later calls make the dialog cancelable by a
        // back press or an outside tap, and both close it with no callback.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
       dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.findViewById(R.id.canclebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clickPosition.cancelButton(0);
            }
        });
        view.findViewById(R.id.surebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clickPosition.sureButton(0);
            }
        });
        view.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The content is attached only here, after the first show() above, and show() is called
        // again.
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }



    /**
     * Fan-name editor. Tapping sure always closes the dialog but forwards the text only when it is
     * non-empty. Both cancelable flags are off, so sure is the only way out.
     */
    public static void showUpdateFansName(Context mContext, ReturnDataListener<String> callBack) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_circle_fans_name, null);
        TextView tvsure = view.findViewById(R.id.tvsure);
        EditText ed_line = view.findViewById(R.id.link);
        final Dialog dialog = new Dialog(mContext, R.style.custombootom);
        tvsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = ed_line.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    callBack.returnSuccess(s);
                }
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        view.setMinimumWidth(ScreenUtil.getInstance(mContext).getScreenWidth());
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * One-button variant of showAuthentication built on dialo_no_vip. leftStr labels the single
     * surebtn, which reports sureButton(1) after dismissing. The close icon calls cancelButton(1)
     * directly, so a callback is needed whenever the icon is shown. Title and content colors
     * follow the same zero-means-keep rule.
     */
    public static Dialog showOneButtonTip(boolean iscloseicon, boolean textvisible, Context mContext, String leftStr, String
            content, final IDialog clickPosition,  int titlecolor, int contentColor, String title, int
                                   mRightcolor) {


        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialo_no_vip, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        TextView mTitle = view.findViewById(R.id.texttitle);
        TextView mContent = view.findViewById(R.id.textcontent);

        TextView mRight = view.findViewById(R.id.surebtn);
        ImageView close = view.findViewById(R.id.close);
        close.setVisibility(iscloseicon ? View.VISIBLE : View.GONE);
        mTitle.setVisibility(textvisible ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> {
            clickPosition.cancelButton(1);
            dialog.dismiss();
        });
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (titlecolor != 0) {
            mTitle.setTextColor(ResourceUtils.getColorById(titlecolor));
        }
        if (contentColor != 0) {
            mContent.setTextColor(ResourceUtils.getColorById(contentColor));
        }

        mRight.setText(leftStr);
        mContent.setText(content);

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickPosition != null) {
                    clickPosition.sureButton(1);
                }

            }
        });
        return dialog;
    }
}

/*
 * Builds and shows popup menus anchored to a view. Each show method inflates a layout into the
 * shared contentView and adjusts which items are visible. It wraps the caller's click listener so
 * that a tap dismisses the popup first, then creates a focusable wrap-content PopupWindow and
 * places it on screen. For anchored menus, calculatePopWindowPos measures the content, decides
 * whether it fits below the anchor and stores that answer in the static isNeedShowUp flag; the
 * caller reads the flag right away to add its own vertical nudge and, in some layouts, to choose
 * the up or down arrow. The setVisableBy... methods check or relabel items in the most recently
 * inflated contentView, so they only work after the matching show method has run.
 */
package com.elrevio.coin.commonpart.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.blockchainV5.objObserver.MenuCallBackListener;
import com.elrevio.coin.circlev4.entity.CircleMemberEntity;

public class TBWindownUtils {

    /**
     * Replaced by every show call with the layout it just inflated; the setVisableBy methods read
     * whatever the last show call left here, and before any show call it is null.
     */
    public  View contentView;

    public int textType;
    //弹窗
    private PopupWindow popupWindow;
    /**
     * Holds only the instance most recently created by getTBIntect; earlier instances stay valid
     * but are no longer referenced here.
     */
    public static TBWindownUtils tbWindownUtils;
    /**
     * Static and shared by every instance: calculatePopWindowPos writes it and each anchored show
     * method reads it on the next lines, so the position calculation must run before the flag is
     * read.
     */
    public  static boolean isNeedShowUp;



    /**
     * Creates a fresh instance on every call rather than reusing one, so each popup keeps its own
     * contentView and popupWindow.
     */
    public static TBWindownUtils getTBIntect(){
        tbWindownUtils=new TBWindownUtils();
        return tbWindownUtils;
    }



    /**
     * Returns the screen coordinates of the popup's top-left corner: x puts the content flush with
     * the right screen edge, and y places it 5dp above or 5dp below the anchor. Example: screen
     * height 1920, anchor top 1700 and height 60 leave 160px below; content 300px tall does not
     * fit, so the popup goes above at y = 1700 - 300 - margin.
     */
    public  int[]  calculatePopWindowPos(View anchorView, View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = ScreenUtil.getInstance(anchorView.getContext()).getScreenHeight();
        final int screenWidth = ScreenUtil.getInstance(anchorView.getContext()).getScreenWidth();
        // The content is inflated but not attached yet, so it must be measured with no constraint
        // before getMeasuredHeight/Width report its natural size; without this both would be 0.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();
        // True when the gap between the anchor's bottom edge and the screen bottom is smaller than
        // the content height; an exact fit stays below.
        isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < contentViewHeight);
        int margin= ScreenUtil.getInstance(contentView.getContext()).dip2px(5);
        if (isNeedShowUp) {
            // Both branches use the same x; only y depends on the direction.
            windowPos[0] = screenWidth - contentViewWidth;
            windowPos[1] = anchorLoc[1] - contentViewHeight-margin;
        } else {
            windowPos[0] = screenWidth - contentViewWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight+margin;
        }
       return  windowPos;
    }



    /**
     * 按类型显示帖子操作菜单（IS_MANGER_SHOWALL、NO_COLLECT、NO_MANGER、ISTOP）
      */
    public TBWindownUtils showWindown(final int type, View view,final View.OnClickListener clickListener) {
        // Inflated with a null parent; the layout's own visibility defaults apply unless the type
        // branch below changes them.
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popup_content_layout, null);

        // IS_MANGER_SHOWALL forces items 2 and 3 and their dividers visible, NO_COLLECT hides item
        // 4, and NO_MANGER hides items 2 and 3. ISTOP hides the top view and every item except 2
        // and 6, which it shows together with divider 5. Any other type value leaves the layout as
        // inflated.
        if (type==IS_MANGER_SHOWALL) {
            contentView.findViewById(R.id.menu_item2).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.menu_item3).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.view_menu2).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.view_menu3).setVisibility(View.VISIBLE);
        }else if (type==NO_COLLECT){//不显示收藏
            contentView.findViewById(R.id.menu_item4).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_menu4).setVisibility(View.GONE);
        }else if (type==NO_MANGER){//不显示置顶和精华
            contentView.findViewById(R.id.menu_item2).setVisibility(View.GONE);
            contentView.findViewById(R.id.menu_item3).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_menu2).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_menu3).setVisibility(View.GONE);
        }else if (type==ISTOP){
            contentView.findViewById(R.id.topview).setVisibility(View.GONE);
            contentView.findViewById(R.id.menu_item1).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_menu2).setVisibility(View.GONE);
            contentView.findViewById(R.id.menu_item3).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_menu3).setVisibility(View.GONE);
            contentView.findViewById(R.id.menu_item4).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_menu4).setVisibility(View.GONE);
            contentView.findViewById(R.id.menu_item5).setVisibility(View.GONE);
            contentView.findViewById(R.id.menu_item2).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.view_menu5).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.menu_item6).setVisibility(View.VISIBLE);
        }

        //单个点击

        View.OnClickListener withItemclick=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Dismissal comes before the caller's handler runs. popupWindow is assigned
                 // further down, but that happens before the popup is shown, so it is set by the
                 // time an item can be tapped.
                 if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // clickListener must not be null; the caller receives the tapped item and tells
                // the items apart by id.
                clickListener.onClick(v);
            }
        };



        // The null checks let the same wiring code cope with layouts that lack some of the menu
        // ids.
        if (contentView.findViewById(R.id.menu_item1) != null) {
            contentView.findViewById(R.id.menu_item1).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item2) != null) {
            contentView.findViewById(R.id.menu_item2).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item3) != null) {
            contentView.findViewById(R.id.menu_item3).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item4) != null) {
            contentView.findViewById(R.id.menu_item4).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item5) != null) {
            contentView.findViewById(R.id.menu_item5).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item6) != null) {
            contentView.findViewById(R.id.menu_item6).setOnClickListener(withItemclick);
        }



        // The last argument makes the popup focusable. Together with the background drawable set
        // next, this lets a touch outside the popup or the back key dismiss it.
        popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Must run before isNeedShowUp is read on the following lines, because it is what sets the
        // flag.
        int[] window_pos_array = calculatePopWindowPos(view, contentView);
        int marginleft= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
        // Pulls the popup 12dp in from the right screen edge.
        window_pos_array[0] = window_pos_array[0] -marginleft;
        // Above the anchor, y moves down by 20dp and the down arrow is shown; below it, y moves up
        // by 12dp and the up arrow is shown. Example at density 2: below-placement gives y =
        // anchor bottom + 10px - 24px, so the popup starts 14px above the anchor's bottom edge.
        if (isNeedShowUp) {
            int js_margin1= ScreenUtil.getInstance(contentView.getContext()).dip2px(20);
            window_pos_array[1] += js_margin1;
            contentView.findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_up).setVisibility(View.GONE);
        } else {
            int js_margin2= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
            window_pos_array[1] -=js_margin2;
            contentView.findViewById(R.id.iv_up).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_down).setVisibility(View.GONE);
        }

        // With TOP|START gravity the x and y values are absolute offsets from the screen's
        // top-left corner, matching the getLocationOnScreen coordinates used to compute them.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, window_pos_array[0], window_pos_array[1]);
         // Returns this so that the caller can follow up with setVisableByIdHome on the same
         // contentView.
         return  this;
    }


    /**
     * Type codes for showWindown; any other value matches none of its branches.
     */
    public  static  final  int ISTOP=-3;
    public  static  final  int NO_COLLECT=-2;//隐藏收藏
    public  static  final  int NO_MANGER=-1;//隐藏置顶和精华
    public  static  final  int IS_MANGER_SHOWALL=0;//显示置顶和精华


    /**
     * Expects contentView to come from showWindown, where items 2, 3 and 4 are cast to
     * RadioButton. Each item is checked only when its flag equals 1 and is never unchecked, so the
     * layout's default checked state stays in place otherwise.
     */
    public void setVisableByIdHome(ToPicEntity toPicEntity){
        //根据帖子状态勾选菜单项
        if (toPicEntity==null)  return;
        if (toPicEntity.getIsTop()==1) {
            RadioButton menu_item2 = (RadioButton) contentView.findViewById(R.id.menu_item2);
            menu_item2.setChecked(true);
        }
        if (toPicEntity.getIsEssence()==1) {//精华
            RadioButton menu_item3 = (RadioButton) contentView.findViewById(R.id.menu_item3);
            menu_item3.setChecked(true);
        }

        if (toPicEntity.getIsCollect()==1) {//收藏
            RadioButton menu_item4 = (RadioButton) contentView.findViewById(R.id.menu_item4);
            menu_item4.setChecked(true);
        }
    }



    /**
     * 话题相关的Popup
     */
    public TBWindownUtils showCoverWindown(boolean isVisiableTop, View view,final View.OnClickListener clickListener) {
        // Uses the same construction and placement steps as showWindown, but with the cover layout
        // and only three items wired.
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popup_cover_layout, null);
        //单个点击
        View.OnClickListener withItemclick=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                clickListener.onClick(v);
            }
        };

        //隐藏置顶
        if (isVisiableTop){
            // A true isVisiableTop hides item 3 and divider 2; false leaves them as inflated.
            contentView.findViewById(R.id.menu_item3).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_menu2).setVisibility(View.GONE);
        }

        if (contentView.findViewById(R.id.menu_item1) != null) {
            contentView.findViewById(R.id.menu_item1).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item2) != null) {
            contentView.findViewById(R.id.menu_item2).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item3) != null) {
            contentView.findViewById(R.id.menu_item3).setOnClickListener(withItemclick);
        }





        popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] window_pos_array = calculatePopWindowPos(view, contentView);
        int marginleft= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
        window_pos_array[0] = window_pos_array[0] -marginleft;
        if (isNeedShowUp) {
            int js_margin1= ScreenUtil.getInstance(contentView.getContext()).dip2px(20);
            window_pos_array[1] += js_margin1;
            contentView.findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_up).setVisibility(View.GONE);
        } else {
            // Below-placement nudges up by 10dp here, where the other anchored menus use 12dp.
            int js_margin2= ScreenUtil.getInstance(contentView.getContext()).dip2px(10);
            window_pos_array[1] -=js_margin2;
            contentView.findViewById(R.id.iv_up).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_down).setVisibility(View.GONE);
        }

        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, window_pos_array[0], window_pos_array[1]);
        return  this;
    }

        /**
     * 点赞状态
     */
    public  void  setVisableById( ToPicEntity toPicEntity){
        // Expects the cover layout, where item 3 is a RadioButton. Unlike setVisableByIdHome, this
        // also unchecks the item when isPraise is not 1, and it has no null check on the entity.
        RadioButton menu_item3 = (RadioButton) contentView.findViewById(R.id.menu_item3);
        //是否已点赞
        if (toPicEntity.getIsPraise()==1) menu_item3.setChecked(true); else menu_item3.setChecked(false);
    }

    /**
     * 个人相关的Popup
     */
    public TBWindownUtils showPersonalWindown(View view, final View.OnClickListener clickListener) {
        // Uses the same build-and-place sequence as the other anchored menus, with the personal
        // layout and three items.
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popup_personal_layout, null);
        //单个点击
        View.OnClickListener withItemclick=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                clickListener.onClick(v);
            }
        };

        if (contentView.findViewById(R.id.menu_item1) != null) {
            contentView.findViewById(R.id.menu_item1).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item2) != null) {
            contentView.findViewById(R.id.menu_item2).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item3) != null) {
            contentView.findViewById(R.id.menu_item3).setOnClickListener(withItemclick);
        }


        popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] window_pos_array = calculatePopWindowPos(view, contentView);
        int marginleft= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
        window_pos_array[0] = window_pos_array[0] -marginleft;
        if (isNeedShowUp) {
            int js_margin1= ScreenUtil.getInstance(contentView.getContext()).dip2px(20);
            window_pos_array[1] += js_margin1;
            contentView.findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_up).setVisibility(View.GONE);
        } else {
            int js_margin2= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
            window_pos_array[1] -=js_margin2;
            contentView.findViewById(R.id.iv_up).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_down).setVisibility(View.GONE);
        }
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, window_pos_array[0], window_pos_array[1]);
        return  this;
    }


    /**
     * 禁言/解除禁言PopWindow
     */
    public TBWindownUtils  showGagReleaseWindown(View view,boolean isMine, final View.OnClickListener clickListener) {
        // Shown at the bottom of the screen rather than next to the anchor, so
        // calculatePopWindowPos is not called and isNeedShowUp keeps its previous value.
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popup_gag_release, null);

        // The remove-from-circle row is shown only when isMine is true.
        contentView.findViewById(R.id.ll_remove_circle).setVisibility(isMine ? View.VISIBLE:View.GONE);
        //单个点击
        View.OnClickListener withItemclick=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The cancel view only closes the popup; the caller's listener never receives it.
                if(v.getId() == R.id.tv_cancle){
                    return;
                }
                clickListener.onClick(v);
            }
        };

        if (contentView.findViewById(R.id.menu_item1) != null) {
            contentView.findViewById(R.id.menu_item1).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item2) != null) {
            contentView.findViewById(R.id.menu_item2).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item3) != null) {
            contentView.findViewById(R.id.menu_item3).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.tv_cancle) != null) {
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.ll_remove_circle) != null) {
            contentView.findViewById(R.id.ll_remove_circle).setOnClickListener(withItemclick);
        }


        popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // With BOTTOM gravity and zero offsets, the popup sits centred against the bottom edge of
        // the screen.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.pop2);
        return  this;
    }




    /**
     * 针对成员设置
     */
    public  void  setVisableById( CircleMemberEntity entity){

        // Expects the gag/release layout, where item 1 and item 2 are TextViews. Item 1 and its
        // divider are made visible only when sort is 2 and are never hidden here.
        TextView tv_history=(TextView)contentView.findViewById(R.id.menu_item1);
        View view_menu1= contentView.findViewById(R.id.view_menu1);
        //禁言
        TextView tv_query_info=(TextView)contentView.findViewById(R.id.menu_item2);
        //成员
        if (entity.getSort()==2) {//显示历史消息
           tv_history.setVisibility(View.VISIBLE);
            view_menu1.setVisibility(View.VISIBLE);
       }
        //是否已禁言
        if (entity.isGag()==1) tv_query_info.setText("取消禁言");else tv_query_info.setText("禁言");
       }


    //设置右侧箭头图标（1收起，2展开）
    public void setEndTextViewStatus(TextView tv,int state) {
        // Only states 1 and 2 are passed by the code in this class.
        Drawable drawable;
        switch (state) {
            case 1:
                drawable=tv.getContext().getResources().getDrawable(R.mipmap.tab_icon_dropdown_gray);
                break;
            case 2:
                drawable=tv.getContext().getResources().getDrawable(R.mipmap.tab_icon_pulldown_gray);
                break;
            default:
                drawable=null;
        }
        // setCompoundDrawables uses the drawable's existing bounds, so the bounds must be set
        // first or the icon takes no space.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv.setCompoundDrawables(null,null, drawable,null);
    }

    /**
     * //圈子筛选
     */
    public TBWindownUtils showCircleWindown( final TextView rightText,View view,final View.OnClickListener clickListener) {
        // The arrow switches to state 2 while the menu is open; the dismiss listener below sets it
        // back to state 1.
        setEndTextViewStatus(rightText,2);
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popwindow_industrycirclemore, null);

        //单个点击
        View.OnClickListener withItemclick=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                clickListener.onClick(v);
            }
        };

        if (contentView.findViewById(R.id.menu_item1) != null) {
            contentView.findViewById(R.id.menu_item1).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item2) != null) {
            contentView.findViewById(R.id.menu_item2).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item3) != null) {
            contentView.findViewById(R.id.menu_item3).setOnClickListener(withItemclick);
        }




        popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Runs on every dismissal, whether caused by an item tap or an outside touch, so the arrow
        // is always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setEndTextViewStatus(rightText,1);
            }
        });
        int[] window_pos_array = calculatePopWindowPos(view, contentView);
        int marginleft= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
        window_pos_array[0] = window_pos_array[0] -marginleft;
        // This layout has no arrow views, so only the vertical nudge is applied.
        if (isNeedShowUp) {
          int js_margin1= ScreenUtil.getInstance(contentView.getContext()).dip2px(20);
           window_pos_array[1] += js_margin1;
        } else {
            int js_margin2= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
            window_pos_array[1] -=js_margin2;
          }
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, window_pos_array[0], window_pos_array[1]);
        return  this;
    }


    //订单列表菜单
    public TBWindownUtils showOrderspopWindown(View view,final View.OnClickListener clickListener){
        // Uses the same build-and-place sequence, with four items wired and no arrow toggling.
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popwindow_orders, null);

        //单个点击
        View.OnClickListener withItemclick=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                clickListener.onClick(v);
            }
        };

        if (contentView.findViewById(R.id.menu_item1) != null) {
            contentView.findViewById(R.id.menu_item1).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item2) != null) {
            contentView.findViewById(R.id.menu_item2).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item3) != null) {
            contentView.findViewById(R.id.menu_item3).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item4) != null) {
            contentView.findViewById(R.id.menu_item4).setOnClickListener(withItemclick);
        }

        popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] window_pos_array = calculatePopWindowPos(view, contentView);
        int marginleft= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
        window_pos_array[0] = window_pos_array[0] -marginleft;
        if (isNeedShowUp) {
            int js_margin1= ScreenUtil.getInstance(contentView.getContext()).dip2px(20);
            window_pos_array[1] += js_margin1;
        } else {
            int js_margin2= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
            window_pos_array[1] -=js_margin2;
        }

        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, window_pos_array[0], window_pos_array[1]);
        return  this;
    }

    //圈子菜单
    public TBWindownUtils showCirclepopWindown(View view,final View.OnClickListener clickListener){
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popwindow_circle_v5, null);

        //单个点击
        View.OnClickListener withItemclick=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                clickListener.onClick(v);
            }
        };

        if (contentView.findViewById(R.id.menu_item1) != null) {
            contentView.findViewById(R.id.menu_item1).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item2) != null) {
            contentView.findViewById(R.id.menu_item2).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item3) != null) {
            contentView.findViewById(R.id.menu_item3).setOnClickListener(withItemclick);
        }

        if (contentView.findViewById(R.id.menu_item4) != null) {
            contentView.findViewById(R.id.menu_item4).setOnClickListener(withItemclick);
        }

        popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] window_pos_array = calculatePopWindowPos(view, contentView);
        // The left pull-in is 9dp here instead of 12dp.
        int marginleft= ScreenUtil.getInstance(contentView.getContext()).dip2px(9);
        window_pos_array[0] = window_pos_array[0] -marginleft;
        if (isNeedShowUp) {
            int js_margin1= ScreenUtil.getInstance(contentView.getContext()).dip2px(20);
            window_pos_array[1] += js_margin1;
        } else {
            int js_margin2= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
            window_pos_array[1] -=js_margin2;
        }

        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, window_pos_array[0], window_pos_array[1]);
        return  this;
    }

    /**
     * 编辑备注菜单
     */
    public TBWindownUtils showEditNoteWindown(View view,MenuCallBackListener listener) {
        // Passes the item number (1 or 2) to the MenuCallBackListener instead of the view, and
        // notifies it before dismissing, the reverse of the order in the other menus.
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popwindow_edit_note, null);

        if (contentView.findViewById(R.id.menu_item1) != null) {
            contentView.findViewById(R.id.menu_item1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clickResult(1);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });
        }

        if (contentView.findViewById(R.id.menu_item2) != null) {
            contentView.findViewById(R.id.menu_item2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clickResult(2);
                  if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });
        }

        popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] window_pos_array = calculatePopWindowPos(view, contentView);
        int marginleft= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
        window_pos_array[0] = window_pos_array[0] -marginleft;
        // Both branches subtract 12dp, so placement above ends 17dp above the anchor's top, while
        // placement below starts 7dp above its bottom.
        if (isNeedShowUp) {
            int js_margin1= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
            window_pos_array[1] -= js_margin1;
        } else {
            int js_margin2= ScreenUtil.getInstance(contentView.getContext()).dip2px(12);
            window_pos_array[1] -=js_margin2;
        }
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, window_pos_array[0], window_pos_array[1]);

         return  this;
    }
}

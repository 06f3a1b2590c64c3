/*
 * Draws a row of VIP level badges from the dream-partner award list fetched from the server.
 * Construction inflates the container layout and immediately calls getData. getData's callback
 * clears the container and adds one item view per list entry, coloring each by its status and
 * position. getStarImage maps a position to a colored star image, and getVipNumber returns the
 * same mapping.
 */
package com.elrevio.coin.blockchainV5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.entity.DreamPartnerEntity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.List;

/**
 *
 * 达人列表背景的view
 */

public class MeCrashView extends LinearLayout {

    /**
     * Container found in the inflated layout; getData's callback rebuilds its children.
     */
    private LinearLayout ll;

    public MeCrashView(Context context) {
        this(context,null);
    }

    public MeCrashView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MeCrashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this view, so ll must be looked
     * up before getData, whose callback writes into it.
     */
    public void initView(){
        LayoutInflater view=LayoutInflater.from(getContext());
        View v=view.inflate(R.layout.vip_number,this,true);
        ll=(LinearLayout)v.findViewById(R.id.ll_vip_bg);
        getData();
    }

    public void getData(){
        new GetDreamPartnerAwardView().getDreamPartner(getContext(), new GetDreamPartnerAwardView.DreamPartnerAwardListener() {
            @Override
            public void returnSuccess(List<DreamPartnerEntity> dataList) {

                // Clearing first means that calling getData again replaces the rows rather than
                // appending a second set.
                ll.removeAllViews();
                for(int i=0;i<dataList.size();i++){
                    DreamPartnerEntity entity=dataList.get(i);
                    View view=LayoutInflater.from(getContext()).inflate(R.layout.item_vip_number,null);
                    View firstLeftView=view.findViewById(R.id.first_left_view);
                    // The connector lines are hidden at the outer ends: position 0 has no left
                    // line and position 6 no right line, so a seven-entry list reads as one linked
                    // chain. Any entry past 6 shows both lines.
                    firstLeftView.setVisibility(i==0?View.INVISIBLE:View.VISIBLE);
                    View firstRightView=view.findViewById(R.id.first_right_view);
                    firstRightView.setVisibility(i==6?View.INVISIBLE:View.VISIBLE);
                    TextView diamond_number=(TextView)view.findViewById(R.id.first_number);
                    diamond_number.setText(Utils.returnStr(""+entity.getNeedVipNum()));
                    ImageView arrow=(ImageView) view.findViewById(R.id.first_arrow);
                    ImageView star=(ImageView)view.findViewById(R.id.first_star);
                    // This is the same first_number view as diamond_number, so the text set above
                    // and the colors set below apply to one TextView.
                    TextView number=(TextView)view.findViewById(R.id.first_number);

                    // Status 0 shows the plain diamond; any other status shows the position's
                    // color from getStarImage. The background, text color and arrow treat status 1
                    // as highlighted and every other value, including 0, as grey.
                    star.setImageResource(entity.getStatus()==0?R.mipmap.user_diamond_default:getStarImage(i));
                    number.setBackgroundColor(ResourceUtils.getColorById(entity.getStatus()==1?R.color.main_color:R.color.color_cccccc));
                    number.setTextColor(ResourceUtils.getColorById(entity.getStatus()==1?R.color.white:R.color.color_909090));
                    arrow.setImageResource(entity.getStatus()==1?R.mipmap.user_diamondbg_red:R.mipmap.user_diamondbg_default);
                    // Every row gets the same layout weight of 1 inside ll.
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1f);
                    view.setLayoutParams(params);
                    ll.addView(view);
                }
            }
        },false);
    }

    /**
     * Positions 0 to 6 map to red, orange, yellow, green, cyan, blue and purple diamonds; any
     * other position returns 0.
     */
    public int getStarImage(int i){
        int n=0;
        switch (i){
            case 0:
                n=R.mipmap.user_diamond_red;
                break;
            case 1:
                n=R.mipmap.user_diamond_orange;
                break;
            case 2:
                n=R.mipmap.user_diamond_yellow;
                break;
            case 3:
                n=R.mipmap.user_diamond_green;
                break;
            case 4:
                n=R.mipmap.user_diamond_cyan;
                break;
            case 5:
                n=R.mipmap.user_diamond_blue;
                break;
            case 6:
                n=R.mipmap.user_diamond_purple;
                break;

        }
        return n;
    }

    public int getVipNumber(int i){
        int n=0;
        switch (i){
            case 0:
                n=R.mipmap.user_diamond_red;
                break;
            case 1:
                n=R.mipmap.user_diamond_orange;
                break;
            case 2:
                n=R.mipmap.user_diamond_yellow;
                break;
            case 3:
                n=R.mipmap.user_diamond_green;
                break;
            case 4:
                n=R.mipmap.user_diamond_cyan;
                break;
            case 5:
                n=R.mipmap.user_diamond_blue;
                break;
            case 6:
                n=R.mipmap.user_diamond_purple;
                break;
        }
        return n;
    }
}

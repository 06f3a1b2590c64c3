/*
 * A LinearLayout that inflates introduce_new_ui into itself and shows a circle's images and rules
 * text. setData fills its image container with one screen-width image per entry of a CircleEntity.
 * Every constructor chains to the three-argument one, so initView runs once per instance.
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
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;

public class CircleIntroduceView extends LinearLayout {
  private  LinearLayout ll;
  private  TextView rule;
    public CircleIntroduceView(Context context) {
        this(context,null);

    }

    public CircleIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }
    public void initView(){
        // attachToRoot is true, so the layout is added under this view and ll and rule are found
        // inside it.
        View viewOne = LayoutInflater.from(getContext()).inflate(R.layout.introduce_new_ui,this,true);
        ll=viewOne.findViewById(R.id.ll);
        rule=viewOne.findViewById(R.id.rule);
    }

    public void setData(CircleEntity circleEntity){
        // Clearing first makes repeated setData calls replace the images rather than add to them.
        ll.removeAllViews();
        for (int i = 0; i <circleEntity.circleContentImageVo.size() ; i++) {
           // Inflated with a null parent, so the item's root layout_ attributes are dropped when
           // it is added to ll.
           View view = LayoutInflater.from(getContext()).inflate(R.layout.item_image,null);
           ImageView iv= view.findViewById(R.id.zx_viewiamge);
           BitmapUtils.setImageView(getContext(),iv,circleEntity.circleContentImageVo.get(i).getUrl(),ScreenUtil.getInstance(getContext()).getScreenWidth());
            ll.addView(view);
        }
        rule.setText(circleEntity.getCircleRegulation());
    }
}

/*
 * Renders a list of CardEntity rows in one of two layouts, chosen once by the types value given to
 * the constructor: 1 is a recharge option row with a discount badge, and 2 is a row with a remote
 * image and a round check mark. getView inflates the layout through createView, looks up the row's
 * views, caches them in a ViewHolder, and then hands the entity to setlayoutData to fill it. A
 * single selected index, set from outside with setPosition, decides which row gets the highlighted
 * style, and every other row gets the plain style.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CardEntity;
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;

import java.util.List;

public class MyAccountAdapter extends BaseAdapter{
    private Context context;
    private List<CardEntity> list;
    /**
     * -1 matches no position, so no row is highlighted until setPosition is called.
     */
    private int mposition =-1;
    /**
     * Target pixel width of the type 2 image, computed once in the constructor.
     */
    private int width;
    /**
     * Layout mode for all rows, either 1 or 2; getView and setlayoutData both branch on it.
     */
    private int types;
    /**
     * Glide request manager tied to the context, reused for every image load in setlayoutData.
     */
    private RequestManager requestManager;

    public MyAccountAdapter(Context context, List<CardEntity> list,int types) {
        this.context = context;
        this.list = list;
        this.types=types;
        requestManager= Glide.with(this.context);
        // Splits the screen width, less a 55 dp margin, between two columns: if getScreenWidth
        // gives 1080 and dip2px(55.0F) gives 165, width is (1080 - 165) / 2 = 457 with integer
        // division.
        ScreenUtil screenUtil= ScreenUtil.getInstance(context);
        //动态计算图片的宽度
        width=(screenUtil.getScreenWidth()-screenUtil.dip2px(55.0F))/2;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the CardEntity; a caller needing the entity must read it
        // from the list passed to the constructor.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Only stores the index; rows show the new highlight when getView next runs for them, for
     * example after notifyDataSetChanged.
     */
    public void setPosition(int position){
        this.mposition=position;
    }

    /**
     * 根据不同的化为渲染不同的布局
     * @param types
     * @return
     */
    public View createView(int types){
        View view=null;
        // Type 1 inflates item_myaccount and type 2 inflates item_companyaccountitem; any other
        // value leaves the view null, so getView needs types to be 1 or 2.
        switch (types){
            case 1:
                view=LayoutInflater.from(context).inflate(R.layout.item_myaccount,null);
                break;
            case 2:
                view=LayoutInflater.from(context).inflate(R.layout.item_companyaccountitem,null);
                break;
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a new row is inflated; recycled rows reuse the holder
        // stored in the tag, which works because every row of one adapter uses the same layout.
        if(convertView==null){
           convertView= createView(types);
            holder=new ViewHolder();
            if(types==1){
                /*充值选项*/
                holder.discountTxt=convertView.findViewById(R.id.discountTxt);
                holder.RechargePriceTxt=convertView.findViewById(R.id.RechargePriceTxt);
                holder.layout2=convertView.findViewById(R.id.layout2);
                holder.huiimage=convertView.findViewById(R.id.huiimage);
                holder.layout1=convertView.findViewById(R.id.layout1);
            }else {
                holder.priceimage=convertView.findViewById(R.id.priceimage);
                holder.pricecheckbox=convertView.findViewById(R.id.pricecheck);
                ViewGroup.LayoutParams layoutParams=holder.priceimage.getLayoutParams();
                // Sizes the image to width by about 2/5 of width; the division truncates first, so
                // with width 457 the height is 457 / 5 * 2 = 91 * 2 = 182.
                int height=this.width/5*2;
                layoutParams.width=this.width;
                layoutParams.height=height;
                holder.priceimage.setLayoutParams(layoutParams);
            }
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }
        // setlayoutData runs on every bind, new or recycled, so it has to reset every view state
        // that can differ between items.
        setlayoutData (list.get(position),holder,position);
        return convertView;
    }

    public void setlayoutData(CardEntity cardEntity,ViewHolder viewHolder,int position){
         switch (types){
             case 1:
                 if (cardEntity!=null) {
                     String remark = cardEntity.getDescription();
                     // Each branch sets both views, so a recycled row does not keep a
                     // visibility set for an earlier item.
                     if (cardEntity.getIsDiscount() != 0) {
                         viewHolder.huiimage.setVisibility(View.VISIBLE);
                         viewHolder.discountTxt.setVisibility(View.VISIBLE);
                     } else {
                         viewHolder.huiimage.setVisibility(View.GONE);
                         viewHolder.discountTxt.setVisibility(View.GONE);
                     }
                     StringUtils.setTextV(viewHolder.discountTxt, remark);
                     viewHolder.RechargePriceTxt.setText("" + cardEntity.getCardName());
                 }
                 // Selection styling is applied even when cardEntity is null, so a null entry can
                 // still show as highlighted.
                 if (mposition == position) {
                     // The highlight swaps the background drawable and turns both texts
                     // main_color; the else branch restores both, so a recycled row loses an old
                     // highlight.
                     viewHolder.layout1.setBackgroundResource(R.drawable.myaccountcheck);
                     viewHolder.RechargePriceTxt.setTextColor(context.getResources().getColor(R.color.main_color));
                     viewHolder.discountTxt.setTextColor(context.getResources().getColor(R.color.main_color));
                 } else {
                     viewHolder.layout1.setBackgroundResource(R.drawable.linear_nocheckpay);
                     viewHolder.RechargePriceTxt.setTextColor(context.getResources().getColor(R.color.biaoziti));
                     viewHolder.discountTxt.setTextColor(context.getResources().getColor(R.color.biaocilder));

                 }
                 break;
             case 2:
                 if(cardEntity!=null){
                     // Type 2 shows selection only through the check image; a null entry skips
                     // both the check and the image load, leaving whatever the recycled row last
                     // showed.
                     if(mposition==position){
                        viewHolder.pricecheckbox.setImageResource(R.mipmap.circle_chose);
                     }else {
                         viewHolder.pricecheckbox.setImageResource(R.mipmap.circle_notchose);
                     }
                     // Loads the entity's URL into the sized priceimage through the shared Glide
                     // request manager, passing default_qrcode_gray as the extra image resource.
                     GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(requestManager,cardEntity.getUrl(),viewHolder. priceimage,R.mipmap.default_qrcode_gray);
                 }
                 break;
         }
    }

    /**
     * Holds views for both layouts; only the fields for the current types value are filled, and
     * the rest stay null.
     */
    static class ViewHolder {
        TextView discountTxt;//对应数据
        TextView RechargePriceTxt;//对应金额
        LinearLayout layout2;
        ImageView huiimage;
        RelativeLayout layout1;
        /*企业账户 或者比较微信*/
        ImageView pricecheckbox,priceimage;
    }
}

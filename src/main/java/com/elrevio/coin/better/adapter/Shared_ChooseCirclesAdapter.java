/*
 * Displays circles to pick from as tiles, each with a logo, a name and a check mark when the
 * entity is marked as chosen. Tile and logo sizes are worked out once in the constructor from the
 * screen width and applied to each row in getView, so four tiles fit across the screen. Logos load
 * through BitmapUtils with a gray placeholder. The chosen state lives in each CircleEntity and is
 * only read here.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.List;

/**
 * 选择分享到哪个部落的适配器
 */
public class Shared_ChooseCirclesAdapter extends BaseAdapter{
    private List<CircleEntity> groupList;//部落总集合
    LayoutInflater inflater;
    private RequestManager requestManager;
    private Context ctx;
    private ScreenUtil screenUtil;
    /**
     * Side of the square container in pixels: the screen width minus 60dp, split four ways.
     */
    private int relativeHM;
    /**
     * Side of the square logo in pixels. It subtracts 40dp more than the container does, so each
     * logo is about 10dp smaller than its tile.
     */
    private int imgWH;

    public Shared_ChooseCirclesAdapter(Context ctx, List<CircleEntity> groupList){
        this.ctx=ctx;
        this.groupList=groupList;
        inflater= LayoutInflater.from(ctx);
        requestManager= Glide.with(ctx);
        // Both sizes are computed once here. Example: if getScreenWidth() is 1080 and dip2px(60)
        // and dip2px(100) return 180 and 300, relativeHM is 900/4 = 225 and imgWH is 780/4 = 195,
        // with integer division dropping any remainder.
        screenUtil=ScreenUtil.getInstance(AppCache.getContext());
        //四个部落的宽 = (手机宽度-图片左右间距 - 部落之间间距)/部落个数；
        relativeHM= (screenUtil.getScreenWidth()-screenUtil.dip2px(60))/4;
        //图片宽高=(手机宽度 - 左右总间距 - 4个部落图片之间间隔)/4
        imgWH = (screenUtil.getScreenWidth() - screenUtil.dip2px(100)) / 4;
    }
    /**
     * A null list counts as empty, so no rows are requested. getItem and getView still index the
     * list directly.
     */
    @Override
    public int getCount() {
        return groupList==null?0:groupList.size();
    }

    @Override
    public Object getItem(int i) {
        return groupList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if (view==null){
            view=inflater.inflate(R.layout.item_mycircleparentview,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        // Sizes are applied again on each bind, whether the row is new or recycled.
        // setLayoutParams makes the view lay out again with the changed values.
        final ViewGroup.LayoutParams params = holder.relativeimgcircle.getLayoutParams();
        params.height=params.width=relativeHM;
        holder.relativeimgcircle.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = holder.circlelogo.getLayoutParams();
        params1.height=params1.width= imgWH;

        holder.circlelogo.setLayoutParams(params1);

        CircleEntity entity=groupList.get(i);
        // A null entry leaves the recycled row's name, logo and check mark from its last bind.
        if (entity!=null){
            holder.circlename.setText(entity.getCircleName());
            String circleLogo=entity.getCircleLogo();

            BitmapUtils.loadImg(ctx, R.mipmap.default_qrcode_gray, holder.circlelogo, circleLogo);

            // The check mark is both shown and hidden explicitly, so a recycled row does not keep
            // another circle's chosen state.
            if (entity.isChcek()){
                holder.chooseimg.setVisibility(View.VISIBLE);
            }else{
                holder.chooseimg.setVisibility(View.GONE);
            }

        }
        return view;
    }

    /**
     * Filled by the generated binder through ButterKnife.bind, so the field names must match that
     * binder.
     */
    static class ViewHolder {
        @Bind(R.id.circlelogo)
        RoundedImageView circlelogo;
        @Bind(R.id.chooseimg)
        ImageView chooseimg;
        @Bind(R.id.circlename)
        TextView circlename;
        @Bind(R.id.relative_imgcircle)
        RelativeLayout relativeimgcircle;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

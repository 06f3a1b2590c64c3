/*
 * Shows a list of MindDetailEntity items as book rows, each with a cover, title, date, author,
 * duration, summary, price and a buy/play button. The constructor takes the list, a display mode
 * and a click callback. getCount and getView read the list directly, so it must be non-null, and
 * changes to it show on the next redraw. getView reuses recycled rows through a ViewHolder kept in
 * the view's tag, and button taps go back to the callback with the row position.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

/**
 * type 1: 隐藏日期
 * type 3: 隐藏购买/播放按钮
 */
public class BookAdapter extends BaseAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private Context mContext;
    private LayoutInflater inflater;
    List<MindDetailEntity> resultdata;
    private final RequestManager glideManager;
    private IMyClickCallBack myClickCallBack;
    /**
     * Set once at construction; getView tests it only against 1 and 3, so any other value shows
     * both the date and the button.
     */
    private int type;

    public BookAdapter(Context context, int type, List<MindDetailEntity> resultdata, IMyClickCallBack clickCallBack) {
        this.mContext = context;
        this.resultdata = resultdata;
        this.glideManager = Glide.with(context);
        this.type = type;
        this.myClickCallBack = clickCallBack;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return this.resultdata.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its holder is stored in the tag
        // so later calls skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_book, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BitmapUtils.loadImg(this.mContext, R.mipmap.default_qrcode_gray, holder.infromIcon, resultdata.get(pos).getCoverImg());
        holder.tvTitle.setText(resultdata.get(pos).getMainTitle());
        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier position.
        if (type == 1) {//隐藏
            holder.tvdata.setVisibility(View.GONE);
        } else {
            holder.tvdata.setText(resultdata.get(pos).getShowDay());
            holder.tvdata.setVisibility(View.VISIBLE);
        }
        holder.tvTime.setText(resultdata.get(pos).getAudioDuration());
        holder.tvContent.setText(resultdata.get(pos).getSummary());

        // buyType 1 and 3 both label the button as play, with a free or a subscribed price label.
        // Any other value shows the price text with the yuan suffix and a buy label, e.g.
        // priceText 9.9 becomes 9.9元.
        if (resultdata.get(pos).getBuyType() == 1) {
            holder.tvShopOrPlay.setText("播放");
            holder.tvmoney.setText("免费");
        } else if (resultdata.get(pos).getBuyType() == 3) {
            holder.tvShopOrPlay.setText("播放");
            holder.tvmoney.setText("已订阅");
        } else {
            String price = resultdata.get(pos).getPriceText() + "元";
            holder.tvmoney.setText(price);
            holder.tvShopOrPlay.setText("购买");
        }
        // A new listener is attached on every call so the captured pos matches the row now shown;
        // the callback gets the tapped view, action code 0 and that position.
        holder.tvShopOrPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClickCallBack.click(view, 0, pos);
            }
        });
        holder.tvname.setText(resultdata.get(pos).getAuthorText());
        if (type == 3) {
            holder.tvShopOrPlay.setVisibility(View.GONE);
        } else {
            holder.tvShopOrPlay.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView infromIcon;
        TextView tvTitle;
        TextView tvdata;
        TextView tvname;
        TextView tvTime;
        TextView tvContent;
        TextView tvmoney;
        RoundTextView tvShopOrPlay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows at most the first three MindDetailEntity items of a list as rows of
 * item_mettinghomelist_item3. Each row has a title, summary, author, author position, price label,
 * subscriber count and cover image. getCount caps the number of rows, and getView reads each
 * position straight from the list held by reference. Rows reuse their views through a ViewHolder
 * stored in each row's tag.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class Adapter_BigCoff extends BaseAdapter
{
    private Context mcontext;
    private LayoutInflater inflater;
    private int itemtype;
    private List<MindDetailEntity> baseEntities;
    private RequestManager manager;

    public Adapter_BigCoff(Context context, List<MindDetailEntity> baseEntities)
    {
        mcontext = context;
        inflater = LayoutInflater.from(mcontext);
        this.baseEntities = baseEntities;
        manager=Glide.with(context);
    }

    @Override
    public int getCount()
    {
        // Caps the rows at three: a list of 5 gives 3, a list of 2 gives 2, and an empty list
        // gives 0, so getView is never called.
        if (baseEntities.size() > 3)
        {
            return 3;
        } else
        {
            return baseEntities.size();
        }
    }

    @Override
    public Object getItem(int position)
    {
        return baseEntities.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so an id does not stay with an item when the list changes.
        return position;

    }

    public View createViewByType()
    {
        return inflater.inflate(R.layout.item_mettinghomelist_item3, null);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A null convertView means no row can be recycled, so a new row is inflated and its child
        // views are looked up once and cached in the holder. A recycled row reuses the holder from
        // its tag.
        if (convertView == null)
        {
            convertView = createViewByType();
            holder = new ViewHolder();
            holder.title=(TextView)convertView.findViewById(R.id.title);//标题
            holder.musictype=(TextView)convertView.findViewById(R.id.musictype);//分类
            holder.author=(TextView)convertView.findViewById(R.id.author);//作者
            holder.price=(TextView)convertView.findViewById(R.id.price);//价格
            holder.infrom_icon = (RoundedImageView)convertView.findViewById(R.id.infrom_icon);//图片
            holder.authorPostion=(TextView)convertView.findViewById(R.id.author_postion);//作者级别
            holder.subj=(TextView)convertView.findViewById(R.id.subject);//订阅人数
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        MindDetailEntity entity=baseEntities.get(position);
        // A null entity leaves the row's views untouched, which on a recycled row means the
        // previous item's content stays visible.
        if (entity!=null){
            holder.musictype.setText(entity.getSummary());
            holder.author.setText(Utils.returnStr(entity.getAuthorText()));
            holder.authorPostion.setText(Utils.returnStr(entity.getPositionDesc()));
            holder.title.setText(entity.getTitle());
            // buyType 2 shows a yearly price in button_del, so priceText "98" gives "¥98元/年".
            // buyType 1 shows the free label, and any other value shows the subscribed label, both
            // in main_color.
            if (entity.getBuyType() == 2) {
                holder.price.setTextColor(mcontext.getResources().getColor(R.color.button_del));
                holder.price.setText("¥" + entity.getPriceText() + "元/年");
            }else if (entity.getBuyType()==1){
                holder.price.setTextColor(mcontext.getResources().getColor(R.color.main_color));
                holder.price.setText("免费");
            }else {
                holder.price.setTextColor(mcontext.getResources().getColor(R.color.main_color));
                holder.price.setText("已订阅");
            }
            // The count is joined to a fixed suffix, so 120 gives "120人已订阅".
            holder.subj.setText(entity.getSubscribersNum() + "人已订阅");
            // The cover loads through BitmapUtils with know_default2 as the default image.
            BitmapUtils.loadImg(mcontext,R.mipmap.know_default2,holder.infrom_icon,entity.getCoverImg());
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder{
        private RoundedImageView infrom_icon;
        TextView author;
        TextView title;
        TextView musictype;
        TextView price;
        TextView authorPostion;
        TextView subj;

    }
}

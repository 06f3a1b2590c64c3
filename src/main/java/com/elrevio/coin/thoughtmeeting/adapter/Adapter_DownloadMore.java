/*
 * Shows a list of MindDetailEntity items as rows with a selection image, title, duration, size,
 * date and a status image. For each bound row it checks the downloadinfo records through DataSet
 * to decide which images to show. It compares the entity id with the musicId preference to pick
 * the title color. Which selection image appears depends on each entity's isCheck flag in the list
 * held by reference.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class Adapter_DownloadMore extends BaseAdapter {
    private Context context;
    private List<MindDetailEntity> baseEntities;
    private DataSet dataSet;

    public Adapter_DownloadMore(Context context, List<MindDetailEntity> baseEntities) {
        this.context = context;
        this.baseEntities = baseEntities;
        dataSet=new DataSet(this.context);
    }

    @Override
    public int getCount() {
        return baseEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return baseEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated without a parent and their views are bound once by the holder.
        // Recycled rows reuse the holder stored in the tag.
        if (convertView == null) {
        convertView= LayoutInflater.from(this.context).inflate(R.layout.item_downloadmore,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MindDetailEntity entity=baseEntities.get(position);
        if (entity != null) {
            // isCheck picks the checked or the unchecked selection image.
            if (entity.isCheck()){
                holder.downloadimage.setImageResource(R.mipmap.btn_choiced);
            }else {
                holder.downloadimage.setImageResource(R.mipmap.btn_choice);
            }
            // A non-empty downloadinfo record for the id shows the status image, and an empty or
            // null result hides it. The id is passed as a string, so id 17 becomes "17".
            String downloadinfo=dataSet.selectbyId("downloadinfo",entity.getId()+"");
            if (TextUtils.isEmpty(downloadinfo))
            {
                holder.downloadstutaimg.setVisibility(View.GONE);
            }else {
                holder.downloadstutaimg.setVisibility(View.VISIBLE);
            }
            // The title turns main_color only when the id equals the stored musicId. The
            // preference defaults to 0, so when nothing is stored an entity whose id is 0 also
            // matches.
            if (PreferencesUtil.getInt("musicId",0)==entity.getId()){
                holder.downloadtitle.setTextColor(context.getResources().getColor(R.color.main_color));
            }else {
                holder.downloadtitle.setTextColor(context.getResources().getColor(R.color.color_161616));
            }
            // When a downloadinfo record exists for the id, the selection image is hidden
            // regardless of isCheck.
            if (dataSet.isexist("downloadinfo",entity.getId()+"")){
                holder.downloadimage.setVisibility(View.GONE);
            }else {
                holder.downloadimage.setVisibility(View.VISIBLE);
            }
            holder.downloadtitle.setText(entity.getTitle());
            holder.downloadsc.setText("时长：" + entity.getAudioDuration());
            holder.downloadsize.setText(entity.getAudioSize());
            holder.downloadtime.setText(entity.getShowDay());
            // The id string is kept on the status image under tag_second, separate from the holder
            // in the row's plain tag.
            holder.downloadstutaimg.setTag(R.id.tag_second,entity.getId()+"");
        }
        return convertView;
    }

    /**
     * Holder that ButterKnife fills through Adapter_DownloadMore$ViewHolder$$ViewBinder when it is
     * constructed.
     */
    static class ViewHolder{
        ImageView downloadimage;
        TextView downloadtitle;
        ImageView downloadstutaimg;
        TextView downloadtime;
        TextView downloadsc;
        TextView downloadsize;
        LinearLayout downloadstutalayout;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


}

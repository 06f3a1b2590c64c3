/*
 * Lists download entries as item_downloaded rows, each showing a title, a name and a status text
 * built from the entry's status and progress. The list is held by reference, and getCount, getItem
 * and getView all read it directly. getView caches a row's views in an
 * Adapter_Downloaded.ViewHolder kept in the row tag. The nested ViewHolder is filled by
 * ButterKnife from a row view.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;
import com.elrevio.coin.commonpart.utils.Constant;

import java.util.List;

public class Adapter_DownLoading extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DownloadEntity> downloadEntities;
    private DataSet dataSet;
    private Context context;

    public Adapter_DownLoading(Context context, List<DownloadEntity> downloadEntities) {
        this.downloadEntities = downloadEntities;
        this.context=context;
        inflater = LayoutInflater.from(this.context);
        dataSet=new DataSet(this.context);
    }

    @Override
    public int getCount() {
        return downloadEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Adapter_Downloaded.ViewHolder holder=null;
        // Only a new row builds a holder; a recycled row already carries the holder that was set
        // in its tag here.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_downloaded,null);
            holder=new Adapter_Downloaded.ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(Adapter_Downloaded.ViewHolder)convertView.getTag();
        }
        // Visibility is reset on every bind because a recycled row may have been shown
        // differently. This list always hides the status image and shows the status text.
        holder.downloadstutaimg.setVisibility(View.GONE);
        holder.downloadstutatext.setVisibility(View.VISIBLE);
        if (downloadEntities!=null&&downloadEntities.size()>0){
            DownloadEntity entity=downloadEntities.get(position);
            if (entity!=null){
                int status=entity.getStatus();
                // Each known status sets its own label, and the downloading status includes the
                // progress, so progress 42 gives "已下载42%". A status outside these four cases
                // leaves the text from the row's previous use.
                switch (status){
                    // 下载队列中
                    case Constant.DOWNLOAD_STATUS_WAIT:
                        holder.downloadstutatext.setText("等待中");
                        break;
                    // 下载中
                    case Constant.DOWNLOAD_STATUS_DOWNLOADING:
                        holder.downloadstutatext.setText("已下载"+entity.getProgress()+"%");
                        break;
                    // 下载失败
                    case Constant.DOWNLOAD_STATUS_ERROR:
                        holder.downloadstutatext.setText("下载失败");
                        break;
                    case Constant.DOWNLOAD_STATUS_PAUSE:
                        holder.downloadstutatext.setText("暂停中");
                        break;
                }
                holder.downloadname.setText(entity.getMusicname());
                holder.downloadtitle.setText(entity.getMusictitle());
                // Stores the entry's uuid on the status text under tag_first. This keyed tag does
                // not clash with the holder in the row's plain tag, so code holding that view can
                // tell which download it shows.
                holder.downloadstutatext.setTag(R.id.tag_first,entity.getUuid());
            }
        }
        return convertView;
    }
    /**
     * Holder whose fields ButterKnife fills from the row view through
     * Adapter_DownLoading$ViewHolder$$ViewBinder.
     */
    static class ViewHolder{
        TextView downloadtitle;
        ImageView downloadstutaimg;
        TextView downloadstutatext;
        RelativeLayout downloadstutalayout;
        TextView downloadname;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}

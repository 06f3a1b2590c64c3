/*
 * Shows circle bulletins in a RecyclerView, one RecyclerDeleteItem row per entity, with its title
 * and creation date. The list passed to the constructor is kept by reference, not copied. The edit
 * button reports to the click callback, while the delete button and a tap on the row body report
 * to the delete callback's delete and clickItem. setEdit controls whether rows accept touch
 * scrolling.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.CircluarBulletinEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.interf.ICommonDeleteCallBack;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.widget.RecyclerDeleteItem;

import java.util.List;

public class CircularBulletinAdapter extends RecyclerView.Adapter<CircularBulletinAdapter.ViewHolder> {
    private List<CircluarBulletinEntity> circluars;
    private LayoutInflater inflater;
    private ICommonClickCallBack<CircluarBulletinEntity> callBack;
    private ICommonDeleteCallBack<CircluarBulletinEntity> deleteBack;

    public CircularBulletinAdapter(Context context, List<CircluarBulletinEntity> circluars, ICommonClickCallBack<CircluarBulletinEntity> callBack, ICommonDeleteCallBack<CircluarBulletinEntity> deleteBack) {
        this.circluars = circluars;
        inflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.deleteBack = deleteBack;
    }

    /**
     * Backs isEdit and setEdit and enables touch scrolling on each row's RecyclerDeleteItem. Rows
     * already on screen pick up a change only when they are bound again.
     */
    private boolean isScroll;

    public boolean isEdit() {
        return isScroll;
    }

    public void setEdit(boolean isEdit) {
        this.isScroll = isEdit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_circular_bulletin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CircluarBulletinEntity circluar = circluars.get(position);
        holder.mEditAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons reset the row's RecyclerDeleteItem before calling out, and they
                // pass the bound position along with the entity.
                holder.mRyDelteItem.reset();
                callBack.click(v, circluar, position);
            }
        });
        holder.mEditDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mRyDelteItem.reset();
                deleteBack.delete(v, circluar, position);
            }
        });

        // Applied on every bind because holders are recycled, so a reused row takes the current
        // edit state.
        holder.mRyDelteItem.setTouchScroll(isScroll);

        holder.lClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBack.clickItem(v, circluar, position);
            }
        });

        holder.content.setText(Utils.returnStr(circluar.getTitle()));
        holder.date.setText(Utils.returnStr(circluar.getCreateDateText()));
    }

    @Override
    public int getItemCount() {
        return circluars.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply adapter positions, so an item's id changes when rows before it are
        // inserted or removed.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView date;
        LinearLayout lClick;
        TextView mEditAnnouncement;
        TextView mEditDelete;
        RecyclerDeleteItem mRyDelteItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Binds a shelf book row: cover, title, summary, audio length, and the listened share shown both
 * as text and as a progress bar. Tapping the row opens BookDetailsActivity with the book id under
 * "bookId". Tapping delete sends a one-id request through DeleteMyBookView with the current type;
 * on success the item is dropped and the delete listener is told.
 */
package com.elrevio.coin.tmbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.view.DeleteMyBookView;
import com.elrevio.coin.commonpart.interf.IOnItemClickListener;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;

import java.util.List;

public class BookShelfAdapter extends CommonAdapter<MindBookV3Entity> {


    private List<MindBookV3Entity> data;
    private Context mContext;
    private IOnItemClickListener listener;
    /**
     * Passed to deleteBook with every delete; it is 0 until setType is called.
     */
    private int type;
    public void setType(int type) {
        this.type = type;
    }

    public BookShelfAdapter(Context mContext, int layoutId, List<MindBookV3Entity> datas) {
        super(mContext, layoutId, datas);
        this.mContext = mContext;
        this.data = datas;
    }


    /**
     * Must be set before a delete succeeds, since the success callback calls it without a null
     * check.
     */
    public void setOnDeleteItemListener(IOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final MindBookV3Entity item, final int position) {

        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray,R.id.tmbook_comment_bookimg, Utils.returnStr(item.getCoverImg()));
        helper.setText(R.id.tmbook_comment_booktitle, Utils.returnStr(item.getTitle()));
        helper.setText(R.id.tmbook_comment_bookcontent,Utils.returnStr(item.getSummary()));
        helper.setText(R.id.tmbook_comment_booktime,Utils.returnStr(item.getAudioDuration()));
        // Shows "已听" followed by the record duration and a percent sign, e.g. 35 becomes "已听35%".
        helper.setText(R.id.tmbook_comment_bookdraft,"已听"+ Utils.returnStr(item.getRecordDuration()+"%"));
        helper.setProgress(R.id.listen_progress,item.getRecordDuration());


        helper.setOnClickListener(R.id.rl_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", item.getId());
                // mContext must be an Activity, or this cast throws.
                IntentUtils.getIntentBundle((Activity) mContext, BookDetailsActivity.class, bundle);
            }
        });
        try {
            helper.setOnClickListener(R.id.edit_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteBook takes an id array; a single row sends just its own id.
                    int[] ids = new int[1];
                    ids[0] = item.getId();
                    //删除
                    new DeleteMyBookView().deleteBook(type, ids, mContext, new DeleteMyBookView.GoodBookListener() {
                        @Override
                        public void deleteBookSuccess() {
                            // The item leaves the adapter first; position is the one captured at
                            // bind time, so it names where the item stood.
                            remove(item);
                            listener.onItemClick(item, position);
                        }

                        @Override
                        public void deleteBookFail() {

                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }
}

/*
 * Shows listening history grouped by day. Each DurationTimeDayVo row has a date header and a
 * container holding one inflated line per RecordVo, with the time and the book name. Tapping a
 * line fetches the book's details through BookDetailView. On success it sets the dialog mode in
 * DialogMoveUtils and saves play progress in the local DataSet. It then turns the book's play
 * object into a one-item playlist and passes it to AppCache.onePlay. A failed fetch does nothing.
 */
package com.elrevio.coin.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.view.BookDetailView;
import com.elrevio.coin.book.entity.DurationTimeDayVo;
import com.elrevio.coin.book.entity.RecordVo;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.CommonAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.model.BookDetailsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 笔记记录Adapter
 */

public class NoteRecordListAdapter extends CommonAdapter<DurationTimeDayVo> {

    private Context mContext;

    public NoteRecordListAdapter(Context context, List<DurationTimeDayVo> recordVo, int layoutId) {

        super(context, recordVo, layoutId);

        this. mContext = context;
    }

    @Override
    public void convert(ViewHolder helper, final DurationTimeDayVo item) {


        helper.setText(R.id.date_str, item.getDateStr());

        LinearLayout linearLayout = (LinearLayout) helper.getViewbyId(com.hyphenate.easeui.R.id.container);

        // Rows are reused, so the container is cleared before it is refilled. Without this, lines
        // from an earlier day would stay and repeat.
        linearLayout.removeAllViews();

        for (int i = 0; i<item.getRecordVo().size() ;i++) {

            // Captured as final so that each line's click handler uses its own record's mid.
            final RecordVo recordVo = item.getRecordVo().get(i);

            // Inflated with a null parent, so addView gives the line the container's default
            // layout params.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record_detail, null);
            TextView recorddateStr = (TextView) convertView.findViewById(R.id.item_record_hour_minute);
            TextView bookTitle = (TextView) convertView.findViewById(R.id.book_title);
            recorddateStr.setText(item.getRecordVo().get(i).getHourMinute() + "  听了");
            bookTitle.setText(item.getRecordVo().get(i).getBookName());
            linearLayout.addView(convertView);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BookDetailView().getBookDetail(mContext, recordVo.getMid(), new BookDetailView.BookDetailListener() {
                        @Override
                        public void returnSuccess(BookDetailsEntity mbookEntity) {

                            // Box type maps to the dialog flag: 1 gives 3, 2 gives 1, and any
                            // other value gives 2.
                            if (mbookEntity.getBoxType() == 1){
                                DialogMoveUtils.getInstance(mContext).isShowDialog = 3;
                            }else if(mbookEntity.getBoxType() ==2){
                                DialogMoveUtils.getInstance(mContext).isShowDialog = 1;
                            }else {
                                DialogMoveUtils.getInstance(mContext).isShowDialog = 2;
                            }
                            // getMindDetailPlayVo must be non-null here, since it is dereferenced
                            // without a check. Progress is saved under the current user id and the
                            // play item's id, with its duration as a string and a percentage
                            // computed from the book's audio duration.
                            new DataSet(mContext).addorupdata(PreferencesUtil.getInt("user_id", 0),
                                    mbookEntity.getMindDetailPlayVo().getId(), mbookEntity.getMindDetailPlayVo().getAudioDuration()+"",
                                    StringUtils.audioPercent(StringUtils.audioStr(mbookEntity.getAudioDuration()))+"");

                            ArrayList<MindDetailEntity> mindDetailEntity = new ArrayList<>();
                            MindDetailEntity mindDetailPlayVo = mbookEntity.getMindDetailPlayVo();
                            // Fills the play object from the book: the book id becomes mid, the
                            // type is 4, and the theme, title, duration, content and summary are
                            // copied in, so the player has what it needs.
                            mindDetailPlayVo.setMid(mbookEntity.getId());
                            mindDetailPlayVo.setId(mbookEntity.getMindDetailPlayVo().getId());
                            mindDetailPlayVo.setType(4);
                            mindDetailPlayVo.setThemeId(mbookEntity.getThemeId());
                            mindDetailPlayVo.setTitle(mbookEntity.getTitle());
                            mindDetailPlayVo.setAudioDuration(mbookEntity.getAudioDuration());
                            mindDetailPlayVo.setContentHtml(mbookEntity.getMindDetailPlayVo().getContentHtml());
                            mindDetailPlayVo.setSummary(mbookEntity.getSummary());
                            // Adding at index 0 to a new empty list gives a playlist of one item.
                            mindDetailEntity.add(0, mindDetailPlayVo);
                            AppCache.onePlay(mindDetailEntity);
                        }

                        @Override
                        public void returnFail(String msg) {

                        }
                    },true);
                }

            });
        }
    }
}

/*
 * Binds a list of notes: the note's author, time and text, the extracted passage, and the book's
 * cover, title and summary. Each row has a menu whose popup offers edit or delete. Edit opens
 * ActivityEditNoteBook with an EditNoteBundle. Delete goes through UpdateNoteBookView and, on
 * success, posts an UpdateEditEvent on the default EventBus so that subscribers can remove the
 * note. Tapping the row opens BookDetailsActivity for the note's book. The context is cast to
 * BaseActivity for delete and for the row tap, so the adapter must be built with one.
 */
package com.elrevio.coin.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.entity.EditNoteBundle;
import com.elrevio.coin.blockchainV5.objObserver.MenuCallBackListener;
import com.elrevio.coin.blockchainV5.view.UpdateNoteBookView;
import com.elrevio.coin.book.Event.UpdateEditEvent;
import com.elrevio.coin.book.activity.ActivityEditNoteBook;
import com.elrevio.coin.book.entity.NoteVoEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.base.CommonAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:笔记列表Adapter
 */

public class NoteDetailListAdapter extends CommonAdapter<NoteVoEntity>{

    private Context mContext;

    public NoteDetailListAdapter(Context context, List<NoteVoEntity> bookInformations, int layoutId) {
        super(context, bookInformations, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder helper, final NoteVoEntity item) {

        helper.setImageByUrl(R.id.iv_comment_icon, item.getPath(), R.mipmap.default_qrcode_gray);
        helper.setImageByUrl(R.id.imglink, item.getCoverImg(), R.mipmap.default_qrcode_gray);

        helper.setText(R.id.user_telephone, item.getRealName());
        helper.setText(R.id.user_note_time,item.getCreateDate());
        helper.setText(R.id.user_note_detail, item.getContent());

        helper.setText(R.id.user_note, item.getExtract());

        helper.setText(R.id.book_name, item.getTitle());
        helper.setText(R.id.book_content, item.getSummary());

        helper.getView(R.id.iv_note_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //编辑&删除笔记
                TBWindownUtils.getTBIntect().showEditNoteWindown(v, new MenuCallBackListener() {
                    @Override
                    public void clickResult(int position) {
                        switch (position){
                            //编辑笔记
                            case 1:

                                EditNoteBundle editBundle = new EditNoteBundle();
                                editBundle.id = item.getId();
                                editBundle.content = item.getContent();
                                // type 1 marks the bundle as an edit of an existing note, and the
                                // id and content let the edit screen prefill the note and update
                                // it.
                                editBundle.type = 1;
                                Intent intent = new Intent(mContext, ActivityEditNoteBook.class);
                                intent.putExtra("edit_note", editBundle);
                                mContext.startActivity(intent);

                                break;

                            //删除笔记
                            default:

                                // Null content with updateType 1 makes the request carry only the
                                // note id and IsDelete=1.
                                new UpdateNoteBookView().updateNote(item.getId(), null, 1,
                                        (BaseActivity) mContext,new UpdateNoteBookView.UpdateNoteListener() {
                                    @Override
                                    public void updateSuccess() {

                                        //删除成功
                                        UpdateEditEvent updateEditEvent = new UpdateEditEvent();
                                        // The event carries only the delete flag and the note id,
                                        // so subscribers find the note by its id.
                                        updateEditEvent.setDelete(true);
                                        updateEditEvent.setId(item.getId());
                                        EventBus.getDefault().post(updateEditEvent);
                                    }
                                });

                                break;
                        }
                    }
                });
            }
        });

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The book id is the note's mid, not its id, and comeType 1 is sent with it.
                bundle.putInt("bookId", item.getMid());
                bundle.putInt("comeType", 1);

                IntentUtils.getIntentBundle((BaseActivity)mContext, BookDetailsActivity.class, bundle);

            }
        });
    }
}

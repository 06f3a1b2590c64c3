/*
 * Binds category names, painting the selected row with the highlight colors and every other row
 * with the plain ones. A row is selected when its id equals selectId, and row 0 is also selected
 * while selectId is 0.
 */
package com.elrevio.coin.tmbook.adapter;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseCommAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.tmbook.model.BookCategoryEntity;
import com.elrevio.coin.tmbook.view.activity.BookCategoryActivity;

import java.util.List;

public class BookCategoryAdapter extends BaseCommAdapter<BookCategoryEntity> {

    private BookCategoryActivity context;
    private boolean isFirst;
    private boolean isClick;
    private int selectId;


    /**
     * Only stores the id; each row picks it up the next time convert runs for it.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public BookCategoryAdapter(BookCategoryActivity context, List<BookCategoryEntity> entityList, int layoutId) {
        super(context, entityList, layoutId);
        this.context = context;
        isFirst = true;
    }

    @Override
    public void convert(ViewHolder viewHolder, BookCategoryEntity entity, int position) {

        if (viewHolder != null) {
            viewHolder.setText(R.id.name, entity.getName());
            if (position == 0 && selectId ==0) {
                // isFirst starts true and is cleared by the first selected bind; isClick then lets
                // the next selected bind call setSelection(true) once. Trace: bind 1 clears
                // isFirst, bind 2 sets isClick and calls setSelection, and bind 3 and later change
                // nothing more.
                if (!isFirst && !isClick) {
                    isClick = true;
                    context.setSelection(true);
                } else {
                    isFirst = false;
                }
                setColor(viewHolder, R.color.color_ff4a4a, R.color.normal_color, R.color.color_ff4a4a);
            } else {
                if(selectId == entity.getId()){
                    if (!isFirst && !isClick) {
                        isClick = true;
                        context.setSelection(true);
                    } else {
                        isFirst = false;
                    }
                    setColor(viewHolder, R.color.color_ff4a4a, R.color.normal_color, R.color.color_ff4a4a);
                }else{
                    setColor(viewHolder, R.color.color_efefef, R.color.color_efefef, R.color.color_282828);
                }

            }
        }


    }

    /**
     * Sets the v1 bar background, the name background and the name text color, in that order.
     */
    private void setColor(ViewHolder viewHolder, int viewColor, int layoutColor, int textColor) {
        viewHolder.setBackgroundColor(R.id.v1, viewColor);
        viewHolder.setBackgroundColor(R.id.name, layoutColor);
        viewHolder.setTextColorbyId(R.id.name, textColor);
    }
}

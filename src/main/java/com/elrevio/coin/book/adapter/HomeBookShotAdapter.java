/*
 * Binds each BigShotEntity on the home list: a head image, a name line, a recommendation summary,
 * and a nested horizontal list of that person's books backed by BigShotItemAdapter. Tapping the
 * row starts ActivityShotBookDetail with the entity's id under "bookId".
 */
package com.elrevio.coin.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.entity.BigShotEntity;
import com.elrevio.coin.book.activity.ActivityShotBookDetail;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.MyRecycleView;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.List;

/**
 * @Description: 首页大神循环Adapter
 */

public class HomeBookShotAdapter extends CommonRecyclerAdapter<BigShotEntity> {

    private Context mContext;

    public HomeBookShotAdapter(Context context, int layoutId, List<BigShotEntity> bigShotEntity) {

        super(context, layoutId, bigShotEntity);

        this.mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final BigShotEntity item, int position) {
        super.onUpdate(helper, item, position);
        helper.setRoundImageUrl(R.mipmap.page_bkimage, R.id.shot_head, Utils.returnStr(item.getHeadImg()));
        // The dash appears only when vocation is non-empty. Name "Li" with vocation "Editor" gives
        // "Li-Editor", and with an empty vocation gives just "Li".
        helper.setText(R.id.name_position, Utils.returnStr(item.getName())
                +(TextUtils.isEmpty(item.getVocation())?"":"-")+ Utils.returnStr(item.getVocation()));
        // The "本书" suffix is joined to bookNumber before returnStr is applied, while totalNum is
        // wrapped on its own. With 3 books and 120 listeners the two parts read 3本书 and 120.
        helper.setText(R.id.recommend_book_number, "向你推荐了"+Utils.returnStr(item.getBookNumber()+"本书")+" 共"+Utils.returnStr(item.getTotalNum())+"人听过");

        MyRecycleView rv_recommend_book = (MyRecycleView) helper.getView(R.id.rv_recommend_book);

        // A new layout manager and child adapter are created on every bind, so a reused row shows
        // only the current entity's books. The child adapter receives mContext, which it later
        // casts to Activity.
        rv_recommend_book.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        BigShotItemAdapter bigShotItemAdapter = new BigShotItemAdapter(mContext, R.layout.item_shot_child, item.getBookList());

        rv_recommend_book.setAdapter(bigShotItemAdapter);

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityShotBookDetail.class);
                intent.putExtra("bookId", item.getId());
                mContext.startActivity(intent);
            }
        });


    }

}

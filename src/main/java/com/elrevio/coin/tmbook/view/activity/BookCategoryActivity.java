/*
 * Shows book categories in a left list and the books of the selected category in a right grid that
 * loads ten at a time. init picks the starting category from the launching intent or from the
 * first cached category. It asks the presenter for categories (type 2) when AppCache has none, and
 * for a page of books (type 1). Results come back through returnBookCategorys,
 * returnCategoryByBook and returnError, which share page, category, isClick and catetoryByBooks
 * with the tap, refresh and load-more handlers. Pull-to-refresh and load-more post handler
 * messages 0 and 1; onMessage resets or advances page for those codes and then reloads.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.BaseBookTMBookActivity;
import com.elrevio.coin.tmbook.adapter.BookCategoryAdapter;
import com.elrevio.coin.tmbook.adapter.BookListAdapter;
import com.elrevio.coin.tmbook.model.BookCategoryEntity;
import com.elrevio.coin.tmbook.presenter.BookCategoryPresenter;
import com.elrevio.coin.tmbook.view.BookCategoryView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCategoryActivity extends BaseBookTMBookActivity implements BookCategoryView {

    ImageView commentFreamentBack;/** 返回 */
    TextView commentFreamentText;/** 标题 */
    TextView commentFreamentRight;/** 右标题 */
    ListView leftListview;/** 左边分类的listview */
    ImageView commentNodataImageview;/** 错误提示图标 */
    TextView commentNodataTextview;/** 错误提示内容 */
    RoundTextView commentNodataButton;/** 刷新 */
    LinearLayout commentNodataLinear;/** 错误布局 */
    NoScrollGridView rightListview;/** 右边listvies */
    TextView noMore;/** 没有更多 */
    SmartRefreshLayout refreslayout;/** 下拉刷新控件 */
    RelativeLayout commentLoadingview;/** 加载中 */
    private BookCategoryAdapter categoryAdapter;/** 分类的适配器 */
    /**
     * Starts at 1. Refresh and category taps set it back to 1, and load-more raises it. Results
     * for page 1 replace the grid; later pages are appended.
     */
    private int page = 1;/** 页码 */
    /**
     * Set true when a book page or an error comes back, and cleared when a click starts a
     * load. A category tap made while a load is still pending only refreshes the highlight and
     * does not start another request.
     */
    private boolean isClick;/** 是否点击 */
    private BookListAdapter listAdapter;/** 分类下书籍的适配器 */
    /**
     * Zero means no category has been chosen yet; returnBookCategorys then falls back to the first
     * cached category.
     */
    private int category;/** 分类id */
    private BookCategoryPresenter presenter;/** 页面控制器 */
    /**
     * Backing list given to listAdapter. Each change here is followed by notifyDataSetChanged, and
     * right-grid taps index into it by position.
     */
    private List<MindDetailEntity> catetoryByBooks = new ArrayList<>();/** 分了的书籍 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        presenter = new BookCategoryPresenter(this);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("分类");
        commentNodataButton.setText("刷新");
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            category = bundle.getInt("category",0);
        }
        commentNodataImageview.setVisibility(View.GONE);
        commentLoadingview.setVisibility(View.VISIBLE);
        commentNodataLinear.setVisibility(View.GONE);
        categoryAdapter = new BookCategoryAdapter(this, AppCache.getBookCategorys(), R.layout.tmbook_item_category);
        setSelection(true);
        // An empty cache triggers a category request; when the intent also gives a category, the
        // book request below is sent without waiting for it.
        if (AppCache.getBookCategorys().size() == 0) {
            setCategorys();
        }
        if (category>0){
            setSelection(true);
            categoryAdapter.setSelectId(category);
            leftListview.setSelection(categoryAdapter.getCount());
            // Posting defers the smooth scroll until after the jump above has been handled;
            // getSelectCount finds the highlighted row.
            leftListview.post(new Runnable() {
                @Override
                public void run() {
                    leftListview.smoothScrollToPosition(getSelectCount());
                }
            });
            setCatetoryByBook();
        }else {
            if (AppCache.getBookCategorys().size()>0){
                category = AppCache.getBookCategorys().get(0).getId();
                setCatetoryByBook();
            }
        }
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                handler.obtainMessage(1).sendToTarget();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // resetNoMoreData clears the layout's no-more-data state before page 1 is fetched
                // again.
                refreshlayout.resetNoMoreData();
                handler.obtainMessage(0).sendToTarget();
            }
        });
        leftListview.setAdapter(categoryAdapter);
        listAdapter = new BookListAdapter(this,catetoryByBooks,R.layout.tmbook_item_list);
        rightListview.setAdapter(listAdapter);
        addListener();
    }
    /**
     * @dw 获取分类
     */

    private void setCategorys() {
        // Fetches every category in one request, page 1 with a page size of 1000, under type code
        // 2, which returnError uses to tell this request apart.
        Map<String, String> params = new HashMap<>();
        params.put(FieldUtils.PAGE_CONTANS, "1");
        params.put(FieldUtils.PAGESIZE_CONTANS, "1000");
        params.put(FieldUtils.PEOPLE_TYPE, "4");
        presenter.loadData("mindCategory/getAllMindCategoryV3_V1_1", params, 2, true);
    }
    /**
     * @dw 获取分类下的书籍
     */
    private void setCatetoryByBook() {
        // The page size of 10 must match the size check in returnCategoryByBook, which treats a
        // shorter page as the last one.
        Map<String,String> pamar = new HashMap<>();
        pamar.put("uid", "" + uid);
        pamar.put(FieldUtils.PAGE_CONTANS, "" + page);
        pamar.put(FieldUtils.PAGESIZE_CONTANS, "10");
        pamar.put("catetory",""+category);
        presenter.loadData("mindMain/getCatetoryListByCodition_V1_1",pamar,1,false);
    }
    /**
     * @param isSelect 设置选中的item位置的方法
     */
    public void setSelection(boolean isSelect) {
        if (isSelect) {//如果为选中则设置该listVied的Item模式为选中时让其跳到底部
            // ALWAYS_SCROLL makes the list move to its last row whenever its data changes; init
            // turns it on before the categories arrive.
            leftListview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            leftListview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        }
    }

    @Override
    public void onMessage(Message message) {
        // Code 0 comes from pull-to-refresh and reloads from page 1; code 1 comes from load-more
        // and requests the next page of the same category. Other codes are ignored.
        switch (message.what) {
            case 0://下拉刷新
                page = 1;
                setCatetoryByBook();
                break;
            case 1:
                page++;
                setCatetoryByBook();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back view is routed here, by the ViewBinder's click listener.
        switch (view.getId()) {
            case R.id.comment_freament_back://返回
                finish();
                break;
        }
    }
    private void addListener() {
        /**
         * 监听左边listview
         */
        leftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes the cached category list that the left adapter was built from.
                BookCategoryEntity entity = AppCache.getBookCategorys().get(position);
                commentLoadingview.setVisibility(View.VISIBLE);
                // category changes only when a request starts, so the highlight set below stays on
                // the previous category while a load is still pending.
                if (isClick) {
                    // Clearing first makes the old category's books vanish at once; the page 1
                    // result then fills the grid.
                    catetoryByBooks.clear();
                    listAdapter.notifyDataSetChanged();
                    page = 1;
                    category = entity.getId();
                    setCatetoryByBook();
                    isClick = false;
                }
                categoryAdapter.setSelectId(category);
                categoryAdapter.notifyDataSetChanged();
            }
        });
        /**
         * 监听右边listview
         */
        rightListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Bundle bundle = new Bundle();
                // Opens the details screen for the tapped book. It passes on the isflag extra this
                // screen was launched with and marks the entry with comeType 1.
                bundle.putInt("bookId", catetoryByBooks.get(position).getId());
                bundle.putBoolean("isflag", getIntent().getBooleanExtra("isflag", false));
                bundle.putInt("comeType", 1);
                IntentUtils.getIntentBundle(BookCategoryActivity.this, BookDetailsActivity.class, bundle);
            }
        });
    }
    private int getSelectCount() {
        // Linear scan for the current category's row. It returns 0 when the category is absent,
        // the same as the first row. Example: ids 3, 7, 9 with category 9 give 2.
        int posytion = 0;
        for (int i = 0; i < AppCache.getBookCategorys().size(); i++) {
            if (category == AppCache.getBookCategorys().get(i).getId()) {
                posytion = i;
                break;
            }
        }

        return posytion;
    }
    /**
     * 显示数据控制
     */
    private void setVisible(int count) {
        // A count of 0 swaps the grid for the no-data layout; any other count restores the grid.
        if (count == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
            refreslayout.setVisibility(View.GONE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
            refreslayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void updateById(int id, int type) {

    }

    @Override
    public void updateByMember(int objId, String dtype, String type) {

    }

    @Override
    protected int addChildView() {
        return R.layout.tmbook_category;
    }

    @Override
    public void returnBookCategorys(final List<BookCategoryEntity> categoryEntitys) {
        commentLoadingview.setVisibility(View.GONE);
        if (categoryEntitys!=null&&categoryEntitys.size()>0){
            AppCache.getBookCategorys().addAll(categoryEntitys);
            categoryAdapter.notifyDataSetChanged();
            // When init found no category, the first cached id becomes current and its first page
            // is loaded.
            if (category==0){
                category = AppCache.getBookCategorys().get(0).getId();
                setCatetoryByBook();
            }
        }else {
            ToastUtils.show("暂无分类");
            setVisible(0);
        }

    }

    @Override
    public void returnCategoryByBook(List<MindDetailEntity> cateatorys) {
        commentLoadingview.setVisibility(View.GONE);
        // Any result, even null, re-enables category taps and stops both pull indicators.
        isClick = true;
        stopPull();
        if (cateatorys!=null){
           // A page shorter than the 10 requested marks the end. For example, 7 books show noMore
           // and turn load-more off, while exactly 10 keep it on.
           if (cateatorys.size()<10){
               noMore.setVisibility(View.VISIBLE);
               refreslayout.setEnableLoadmore(false);
           }else {
               refreslayout.setEnableLoadmore(true);
               noMore.setVisibility(View.GONE);
           }
            // Page 1 replaces the list and chooses between the grid and the no-data layout. Later
            // pages append, so an empty later page keeps the books already shown.
            if (page==1){
                catetoryByBooks.clear();
                setVisible(cateatorys.size());
            }
            catetoryByBooks.addAll(cateatorys);
            listAdapter.notifyDataSetChanged();
        }else {
            // A null result gives a toast, turns load-more off and shows the no-data layout,
            // whatever the page.
            ToastUtils.show("暂无数据");
            refreslayout.setEnableLoadmore(false);
            setVisible(0);
        }
    }

    @Override
    public void returnError(int code,String error) {
        // Only a first-page failure hides the grid; a failed later page leaves the loaded books in
        // place.
        if (page == 1) {
            setVisible(0);
        }
        commentLoadingview.setVisibility(View.GONE);
        noMore.setVisibility(View.VISIBLE);
        ToastUtils.show(error);
        // Code 1 is the book request, so pull indicators are stopped only for it. Both codes
        // re-enable category taps.
        if (code==1){
            stopPull();
            isClick = true;
        }
        if (code==2){
            isClick = true;
        }
    }

    //关闭下拉刷新布局
    private void stopPull() {
        // Finishes both the load-more and the refresh animation, since the callers do not track
        // which one started the request.
        refreslayout.finishLoadmore();
        refreslayout.finishRefresh();

    }
    @Override
    public void showDialog() {
        netDialogUtils.showNetDalog();
    }

    @Override
    public void hideDialog() {
        netDialogUtils.DismissNetDalog();
    }
}

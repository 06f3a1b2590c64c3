/*
 * Runs one keyword search that fills two local lists, circles and books, from a single server
 * reply, and hands the same keyword to a fragment that searches content on its own. A tab bar
 * picks which of the three result views shows, and showTab recomputes visibility from the tab
 * field and the adapters' counts. Keywords typed into the search box are saved to a local history
 * list, which can start a search again or be deleted row by row. getData handles the one request
 * this screen sends.
 */
package com.elrevio.coin.circlev4.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.circlev4.adapter.VIPCircleAdapter;
import com.elrevio.coin.circlev4.entity.AllSearchEntity;
import com.elrevio.coin.circlev4.entity.BaseAllSearchEntity;
import com.elrevio.coin.circlev4.entity.BookSearchEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.db.OpenHistoryDbHelpUtils;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.DrawableCenterEditText;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.thoughtmeeting.fragment.SearchContentFragment;
import com.elrevio.coin.tmbook.adapter.SearchBookAdapter;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索: one keyword searches the circles and the books (circle/selectAllSearch_v1_0, one tab each)
 * and the audio content (SearchContentFragment, the third tab). Searched keywords are kept as
 * history, which shows until the first search.
 */
public class ActivityHomeSearchCircle extends BaseActivity {

    /**
     * History rows of this screen are stored under key 700 (Activity_SearchInformation uses 600).
     */
    private static final int HISTORY_TYPE = 7 * 100;

    private DrawableCenterEditText etSearch;
    private View historyView;
    private View resultView;
    private RecyclerView circleList;
    private ListView bookList;
    private View contentView;
    /**
     * Shared by the circle and book tabs. It is shown when the selected one of those two lists is
     * empty.
     */
    private View nodataView;

    /**
     * All reads, inserts and deletes of history rows go through this helper, always with
     * HISTORY_TYPE.
     */
    private OpenHistoryDbHelpUtils utils;
    private CommonAdapter<String> historyAdapter;
    private VIPCircleAdapter circleAdapter;
    private SearchBookAdapter bookAdapter;
    private SearchContentFragment contentFragment;
    /**
     * 0 circles, 1 books, 2 content: the tab shown.
     */
    private int tab;

    @Override
    protected int addChildView() {
        return R.layout.activity_home_search_circle;
    }

    @Override
    protected void init() {
        etSearch = (DrawableCenterEditText) findViewById(R.id.et_search);
        historyView = findViewById(R.id.search_history);
        resultView = findViewById(R.id.search_result);
        circleList = (RecyclerView) findViewById(R.id.search_circle_list);
        bookList = (ListView) findViewById(R.id.search_book_list);
        contentView = findViewById(R.id.search_content);
        nodataView = findViewById(R.id.search_nodata);
        findViewById(R.id.btn_search_back).setOnClickListener(this);

        utils = OpenHistoryDbHelpUtils.getInstance(this);
        // The rows of this screen's history type are loaded once, when the screen is built; later
        // searches do not add rows to the visible list.
        List<String> history = utils.ReadHistoryData(HISTORY_TYPE);
        // Tapping a history row searches again without calling Histroyintodata, so the keyword is
        // not stored a second time.
        historyAdapter = new CommonAdapter<String>(this, R.layout.item_search_history, history) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final String item, int position) {
                helper.setText(R.id.text, item);
                helper.setOnClickListener(R.id.text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etSearch.setText(item);
                        search(item);
                    }
                });
                helper.setOnClickListener(R.id.delImg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is removed from the store and from the adapter, so it disappears
                        // without reloading the list.
                        utils.DelForTitle(item, HISTORY_TYPE);
                        historyAdapter.remove(item);
                    }
                });
            }
        };
        ((ListView) findViewById(R.id.search_history_list)).setAdapter(historyAdapter);
        // The history panel stays hidden when no history rows exist.
        historyView.setVisibility(history.size() > 0 ? View.VISIBLE : View.GONE);

        circleAdapter = new VIPCircleAdapter(this, R.layout.item_mycircle_v5, new ArrayList<CircleEntity>());
        circleAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // Opens the details of the circle at the tapped position, using its id.
                IntentUtils.startCircleDetailsActivity(ActivityHomeSearchCircle.this, circleAdapter.getItem(position).getId());
            }
        });
        circleList.setLayoutManager(new LinearLayoutManager(this));
        circleList.setAdapter(circleAdapter);

        bookAdapter = new SearchBookAdapter(this, R.layout.item_search_book, new ArrayList<BookSearchEntity>());
        bookList.setAdapter(bookAdapter);
        bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The book details screen receives the book id as "bookId" and comeType 1.
                bundle.putInt("bookId", bookAdapter.getItem(position).getId());
                bundle.putInt("comeType", 1);
                IntentUtils.getIntentBundle(ActivityHomeSearchCircle.this, BookDetailsActivity.class, bundle);
            }
        });

        contentFragment = new SearchContentFragment();
        // commitNow attaches the fragment at once rather than later, as commit would, so it is
        // already in place when search() calls into it.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_content, contentFragment).commitNow();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.search_tab);
        // The order of the tabs gives positions 0, 1 and 2, which are the values of the tab field
        // that showTab reads.
        tabLayout.addTab(tabLayout.newTab().setText("圈子"));
        tabLayout.addTab(tabLayout.newTab().setText("书籍"));
        tabLayout.addTab(tabLayout.newTab().setText("内容"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                // tab starts at 0, the circles tab, until another tab is selected.
                tab = t.getPosition();
                showTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });

        etSearch.setOnSearchClickListener(new DrawableCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // Only a keyword typed in the box passes through here, and only a non-empty one is
                // saved before the search.
                String str = etSearch.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.show("请输入关键字");
                    return;
                }
                // Saved before searching; an empty keyword is refused first and never stored.
                utils.Histroyintodata(str, HISTORY_TYPE);
                search(str);
            }
        });
    }

    /**
     * Hides the history and asks for the first page of circles and books; the content tab runs
     * its own search.
     */
    public void search(String str) {
        historyView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        // Only the first page of 10 is requested; nothing on this screen asks for further pages.
        HashMap<String, String> params = new HashMap<>();
        params.put("content", str);
        params.put("uid", uid + "");
        params.put("page", "1");
        params.put("pagesize", "10");
        // Request code 1 is passed, but getData does not check it, since this is the only request
        // the screen sends.
        sendRequest("circle/selectAllSearch_v1_0", params, 1, true);
        // The keyword is passed to the book adapter before any results arrive.
        bookAdapter.setKeyWord(str);
        contentFragment.search(str);
    }

    /**
     * Shows the list of the selected tab; the no-data text only for an empty circle or book
     * list, since the content tab has its own.
     */
    private void showTab() {
        circleList.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        bookList.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        contentView.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        // The content tab never shows the shared no-data view, whatever its results.
        boolean empty = (tab == 0 && circleAdapter.getItemCount() == 0) || (tab == 1 && bookAdapter.getCount() == 0);
        nodataView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search_back) {
            finish();
        }
    }

    @Override
    public void getData(String data, int status, int requestcode) {
        // A reply that arrives after the screen is torn down is dropped before any view is
        // touched.
        if (isDestory) {
            return;
        }
        netDialogUtils.DismissNetDalog();
        // With a non-zero status, the raw data string itself is shown as the message and the lists
        // keep their earlier rows.
        if (status != 0) {
            ToastUtils.show(data);
            return;
        }
        BaseAllSearchEntity entity = ParseJson.getPerson(BaseAllSearchEntity.class, data);
        // A refused or unreadable reply empties both lists, as a search that found nothing.
        AllSearchEntity result = entity != null && entity.getCode() == 0 ? entity.getResult() : null;
        List<CircleEntity> circles = result == null ? null : result.getCircleSearchResVos();
        List<BookSearchEntity> books = result == null ? null : result.getBookSearchResVos();
        // An empty list replaces a missing one, so the earlier search's rows never stay on screen.
        circleAdapter.replaceAll(circles == null ? new ArrayList<CircleEntity>() : circles);
        bookAdapter.replaceAll(books == null ? new ArrayList<BookSearchEntity>() : books);
        // The server's message is shown only when the reply parsed with a non-zero code; a reply
        // that could not be parsed only empties the lists.
        if (entity != null && entity.getCode() != 0) {
            ToastUtils.show(entity.getMessage());
        }
        // Visibility is recomputed for the current tab, since its list may have just become empty
        // or filled.
        showTab();
    }
}

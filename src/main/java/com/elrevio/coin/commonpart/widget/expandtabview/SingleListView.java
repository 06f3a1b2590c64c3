/*
 * A list widget that shows dictionary items in a ListView through PopSearch2Adapter and reports
 * the tapped item. setData copies the items into dataList and builds a fresh adapter that calls
 * setQuyemposition with the chosen position. That method reads the key and value from dataList,
 * moves the adapter's highlight and passes both to OnSelectListener. setData and
 * setOnSelectListener must both run before the first selection callback, because it uses the
 * adapter and the listener without checks.
 */
package com.elrevio.coin.commonpart.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.PopSearch2Adapter;
import com.elrevio.coin.better.entity.ZidianItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SingleListView extends RelativeLayout implements PopSearch2Adapter.ToQuyeposition {


    private ListView listView;
    /**
     * Backing list for the adapter; the positions passed to setQuyemposition index into it.
     */
    List<ZidianItemEntity> dataList = new ArrayList<>();
    private OnSelectListener onSelectListener;
    private String showText = "收入";
    PopSearch2Adapter adapter;

    public String getShowText() {
        return showText;
    }

    @Override
    public void setQuyemposition(int position) {
        dictKey = dataList.get(position).getDictKey();
        dictValue = dataList.get(position).getDictValue();
        adapter.setPosition(position);
        adapter.notifyDataSetChanged();
        onSelectListener.onSelect(dictKey, dictValue);
    }

    public interface OnSelectListener {
        void onSelect(int dictKey, String dictValue);
    }


    private Context context;

    public SingleListView(Context context) {
        super(context);
        initView(context);
    }

    public SingleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Key and value of the latest selection, overwritten on each callback.
     */
    int dictKey;
    String dictValue;

    private void initView(Context context) {

        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the layout's children its own, so the findViewById call
        // below finds the list.
        layoutInflater.inflate(R.layout.singlineview, this, true);
        listView = (ListView) findViewById(R.id.poplist);

    }

    public void setData(List<ZidianItemEntity> list) {
        dataList.clear();
        dataList.addAll(list);
        adapter = new PopSearch2Adapter(this, getContext());
        // The first row starts highlighted, but onSelect is not called for it.
        adapter.setPosition(0);
        adapter.setdata(dataList);
        listView.setAdapter(adapter);
    }


    public void setOnSelectListener(
            OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


}

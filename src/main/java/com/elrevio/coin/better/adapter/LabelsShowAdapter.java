/*
 * Adapts a list of TagEntity items to pill-shaped TextViews: getCount caps how many show while
 * folded, and getView builds each label's rounded border and text colour from the style given at
 * construction. The list is held by reference, and setType itself does not refresh the view, so
 * the host refreshes it after changing either.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.TagEntity;

import java.util.List;

/**
 * Tags of a profile shown in a TagCloudLayout. style 1 draws skills (blue), style 2 interests
 * (orange). setType(1) folds the list to its first 15 tags, setType(0) shows them all.
 */
public class LabelsShowAdapter extends BaseAdapter {
    /**
     * 收起时显示的标签数
     */
    private static final int FOLDED_COUNT = 15;

    private LayoutInflater inflater;
    private List<TagEntity> tags;
    /**
     * Any value other than 2 draws the blue colour, not only 1.
     */
    private int style;
    //1为收起，0为展开
    private int type = 1;

    public LabelsShowAdapter(Context context, List<TagEntity> tags, int style) {
        this.inflater = LayoutInflater.from(context);
        this.tags = tags;
        this.style = style;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // Folded with 40 tags this gives 15 rows and with 6 tags gives 6; any type other than 1
        // shows every tag.
        return type == 1 ? Math.min(tags.size(), FOLDED_COUNT) : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) inflater.inflate(R.layout.item_labels_show, parent, false);
        int color = style == 2 ? Color.parseColor("#ff8a00") : Color.parseColor("#3a8ee6");
        // Each label gets its own drawable so borders are not shared; radius 100 rounds the ends
        // of a short label fully, and the 2 px stroke uses the text colour.
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(100);
        border.setStroke(2, color);
        label.setBackground(border);
        label.setTextColor(color);
        label.setText(tags.get(position).getContent());
        return label;
    }
}

/*
 * Flattens a list of BillEntity groups into one scrolling list in which each group contributes
 * getItemCount rows. The first row of each group is a header: getItem returns a
 * BillEntity.tempEntity for it, and it is drawn from item_head with a date and optional totals.
 * The remaining rows are BillItemEntity entries drawn from item_accoutn_details. getItem and
 * getItemViewType map a flat position to a group-relative index by walking the groups and
 * subtracting their counts. The isKol and isRecommend flags, set through setters, choose how
 * header totals and entry amount signs and colours are shown; when neither is set, entries are
 * signed by getSzType.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BillEntity;
import com.elrevio.coin.better.entity.BillItemEntity;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private List<BillEntity> mListData;
    private Context mContext;
    private LayoutInflater mInflater;
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;
    private boolean isKol = false;
    private boolean isRecommend = false;

    public void setIsKol(boolean isKol) {
        this.isKol = isKol;
    }

    public void setIsRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public CategoryAdapter(Context context, List<BillEntity> listDate) {
        mListData = listDate;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The row count is the sum of every group's item count; a null list gives 0 rows.
        int result = 0;
        if (mListData != null) {
            for (BillEntity entity : mListData) {
                result += entity.getItemCount();
            }
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        if (mListData != null && position >= 0 && position <= getCount()) {
            // itemCount is the flat position where the current group starts. For groups of sizes 3
            // and 2, position 4 gives start 4 in the first group, which is not below 3. After
            // adding 3, it gives start 1 in the second group, so the second group's getItem(1) is
            // returned.
            int itemCount = 0;
            for (BillEntity entity : mListData) {
                int count = entity.getItemCount();
                int start = position - itemCount;
                if (start < count) {
                    return entity.getItem(start);
                }
                itemCount += count;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData != null && position >= 0 && position <= getCount()) {
            int itemCount = 0;
            for (BillEntity entity : mListData) {
                int count = entity.getItemCount();
                int start = position - itemCount;
                // A position is a header exactly when it lands on a group's start offset. With
                // group sizes 3 and 2, positions 0 and 3 are headers and the other positions are
                // entries.
                if (start == 0) {
                    return TYPE_CATEGORY_ITEM;
                }
                itemCount += count;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the list keep separate recycling pools. A convertView handed to each
        // getView branch was therefore inflated from that branch's own layout, so the header
        // branch can search it for tvtime and the entry branch can cast its tag to ViewHolder.
        return 2;
    }

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_head, null);
                }
                // Header views are not cached in a holder and are looked up on every bind.
                TextView tvtime = (TextView) convertView.findViewById(R.id.tvtime);
                TextView tvprice = (TextView) convertView.findViewById(R.id.tvprice);
                // In the default mode the header shows only the date.
                if (!isKol && !isRecommend) {
                    tvprice.setVisibility(View.GONE);
                }
                // This cast relies on each group's item at index 0 being a tempEntity.
                BillEntity.tempEntity tempEntity = (BillEntity.tempEntity) getItem(position);
                tvtime.setText(tempEntity.getData());
                if (isKol || isRecommend) {
                    if (isRecommend) {
                        // The total is parsed as a double and its absolute value is formatted, so
                        // a negative total still shows as income. Any parse failure, including a
                        // null total, shows a zero amount instead.
                        try {
                            tvprice.setText("收入¥" + Utils.doubleToString(Math.abs(Double.parseDouble(tempEntity.getTotal()))));
                        } catch (Exception e) {
                            tvprice.setText("收入¥0.00");
                        }
                    } else {
                        // The income and frozen parts are built independently: an empty or
                        // unparsable value leaves its part as an empty string. If both parts fail,
                        // the header price text is empty.
                        String inComePrice = "";
                        String expendPrice = "";
                        if (!TextUtils.isEmpty(tempEntity.getIncomePrice())) {
                            try {
                                inComePrice = "收入¥" + Utils.doubleToString(Math.abs(Double.parseDouble(tempEntity.getIncomePrice())));
                            } catch (Exception ex) {
                            }
                        }
                        if (!TextUtils.isEmpty(tempEntity.getExpendPrice())) {
                            try {
                                expendPrice = "   " + "冻结¥" + Utils.doubleToString(Math.abs(Double.parseDouble(tempEntity.getExpendPrice())));
                            } catch (Exception e) {

                            }
                        }
                        tvprice.setText(inComePrice + expendPrice);
                    }

                }
                break;
            case TYPE_ITEM:
                ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_accoutn_details, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                BillItemEntity be = (BillItemEntity) getItem(position);
                viewHolder.mTitlename.setText(be.getSourceName());
                viewHolder.mConsumptiontime.setText(be.getCreateDateStr());
                if (isKol) {
                    if (be.getInOutType() == 16) {
                        // In KOL mode the sign comes from getInOutType: 16 gives a minus sign in
                        // dark text, 14 a plus sign in the main colour, and anything else no sign
                        // in grey. Every '-' and '+' is stripped from the price first, so "-3.00"
                        // with type 14 shows "+3.00".
                        viewHolder.mPricenumber.setText("-" + be.getPrice().replace("-", "").replace("+", ""));
                        viewHolder.mPricenumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_282828));
                    } else if (be.getInOutType() == 14) {
                        viewHolder.mPricenumber.setText("+" + be.getPrice().replace("-", "").replace("+", ""));
                        viewHolder.mPricenumber.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    } else {
                        viewHolder.mPricenumber.setText(be.getPrice().replace("-", "").replace("+", ""));
                        viewHolder.mPricenumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_707070));
                    }
                } else if (isRecommend) {
                    // In recommend mode every entry is shown as a positive amount in the main
                    // colour.
                    viewHolder.mPricenumber.setText("+" + be.getPrice().replace("-", "").replace("+", ""));
                    viewHolder.mPricenumber.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    // In the default mode getSzType 2 means a minus sign and 1 means a plus sign;
                    // any other value shows the stripped amount unsigned in grey.
                    if (be.getSzType() == 2) {
                        viewHolder.mPricenumber.setText("-" + be.getPrice().replace("-", "").replace("+", ""));
                        viewHolder.mPricenumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_282828));
                    } else if (be.getSzType() == 1) {
                        viewHolder.mPricenumber.setText("+" + be.getPrice().replace("-", "").replace("+", ""));
                        viewHolder.mPricenumber.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    } else {
                        viewHolder.mPricenumber.setText(be.getPrice().replace("-", "").replace("+", ""));
                        viewHolder.mPricenumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_707070));
                    }
                }
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mTitlename;
        TextView mConsumptiontime;
        TextView mPricenumber;

        ViewHolder(View view) {
            // ButterKnife.bind fills mTitlename, mConsumptiontime and mPricenumber from the row
            // view through CategoryAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows phone contacts as rows with an avatar, a name and an invite button whose look depends on
 * the contact's status. Each bind reads the CirclePhoneFriend at that position. A click on the
 * button passes the contact's phone number, with spaces removed, and the row position to the
 * SendInvitation listener, which is set separately through setSubmitSend.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CirclePhoneFriend;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.List;

public class OneContactsAdapter extends BaseAdapter {

    private Context context;
    private List<CirclePhoneFriend> list;
    private SendInvitation mSendInvitation;
    public OneContactsAdapter(Context context, List<CirclePhoneFriend> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated once and bound through the ViewHolder constructor; recycled rows
        // get their holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_one_contact, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CirclePhoneFriend cpf = list.get(position);
        // A null entry is skipped entirely, so the row keeps the avatar, text and click handler of
        // whatever item it last showed.
        if (cpf != null){
            BitmapUtils.loadImg(context, R.mipmap.page_bkimage, holder.ivOneItem, cpf.getHead());
            holder.tvContactName.setText(cpf.getUsername() + "");
            // Status 1 gets a greyed, disabled button, and any other status gets an enabled
            // main_color button; both branches set text, color and enabled state, so a recycled
            // row does not keep the previous contact's look.
            if (cpf.getStatus() == 1){
                //已邀请
                holder.tvItemInvitation.setText("已邀请");
                holder.tvItemInvitation.setStrokeColor(context.getResources().getColor(R.color.color_707070));
                holder.tvItemInvitation.setTextColor(context.getResources().getColor(R.color.color_707070));
                holder.tvItemInvitation.setEnabled(false);
            }else {
                //未邀请
                holder.tvItemInvitation.setText("邀请");
                holder.tvItemInvitation.setEnabled(true);
                holder.tvItemInvitation.setStrokeColor(context.getResources().getColor(R.color.main_color));
                holder.tvItemInvitation.setTextColor(context.getResources().getColor(R.color.main_color));
            }
            // A new listener is attached on every bind so that it captures this row's cpf and
            // position; a disabled button does not deliver touch clicks, so invited contacts do
            // not reach it.
            holder.tvItemInvitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null phone is sent as an empty string; otherwise spaces are stripped, so
                    // "12 34 56" becomes "123456".
                    mSendInvitation.submitSend(cpf.getFriendTetephone() != null ? cpf.getFriendTetephone().replace(" ", ""):"", position);
                }
            });
        }

        return convertView;
    }

    /**
     * Must be set before the first invite click, because the click handler calls mSendInvitation
     * directly.
     */
    public void setSubmitSend(SendInvitation send){
        mSendInvitation = send;
    }

    /**
     * Callback for invite clicks, receiving the cleaned phone number and the row position.
     */
    public interface SendInvitation{
        void submitSend(String phone, int position);
    }
    /**
     * ButterKnife.bind fills ivOneItem, tvContactName and tvItemInvitation from the row view
     * through the matching ViewBinder.
     */
    class ViewHolder {
        RoundedImageView ivOneItem;
        TextView tvContactName;
        RoundTextView tvItemInvitation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

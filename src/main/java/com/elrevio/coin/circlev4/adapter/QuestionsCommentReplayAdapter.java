/*
 * Lists at most the first two replies to a question comment as one styled TextView per row. Each
 * row shows the replier's name and, when present, a colon and the reply content. Both are
 * ClickableSpans, so the TextView uses LinkMovementMethod. Rows are recycled through a tagged
 * ViewHolder. Tapping a name span opens Activity_Personal for that reply's reviewer id.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.activity.Activity_Personal;

import java.util.List;

/**
 * 问答评论的回复适配器
 */
public class QuestionsCommentReplayAdapter extends BaseAdapter {
	private List<ToPicEntity> toPics;
	private Context context;
	private LayoutInflater flater;

	public QuestionsCommentReplayAdapter(Context context, List<ToPicEntity> toPics) {
		this.flater = LayoutInflater.from(context);
		this.context = context;
		this.toPics = toPics;
	}

	@Override
	public int getCount() {
		// Caps the row count at two: with 5 replies only positions 0 and 1 are shown; with 0 or 1
		// reply all are shown.
		if (toPics.size() > 2) {
			return 2;
		} else {
			return toPics.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return toPics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent drops the layout root's XML layout params.
			convertView = flater.inflate(R.layout.reply_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ToPicEntity entity = toPics.get(position);
		// setTextSize(float) is in sp, so this is 13sp on every bind.
		holder.reply.setTextSize(13);

		String name = entity.getRealName();
		String arguedName = "";
		String content = entity.getContent();

		SpannableString nameText = new SpannableString(name);
		// 重设文本内容，使其包括可点击的范围
		MyClickableSpan nameSpan = new MyClickableSpan(1, position);
		nameText.setSpan(nameSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Needed for the spans to receive taps.
		holder.reply.setMovementMethod(LinkMovementMethod.getInstance());

		// setText replaces the previous row's text, so later appends start from just the name.
		holder.reply.setText(nameText);

		if (!TextUtils.isEmpty(arguedName)) {
			SpannableString targetText = new SpannableString(arguedName);
			MyClickableSpan targetSpan = new MyClickableSpan(2, position);
			targetText.setSpan(targetSpan, 0, arguedName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.reply.append(" 回复 ");
			holder.reply.append(targetText);
		}

		// Empty content leaves only the name, with no trailing colon.
		if (!TextUtils.isEmpty(content)) {
			SpannableString contentText = new SpannableString(content);
			MyClickableSpan contentSpan = new MyClickableSpan(3, position);
			contentText.setSpan(contentSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.reply.append("：");
			holder.reply.append(contentText);
		}

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.reply) TextView reply;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Same styling rules as the comment adapter's span: status 3 is opaque grey (40,40,40), others
	 * opaque RGB 58,206,209, never underlined. Clicks for status 1 and 2 start Activity_Personal
	 * with getReviewersId of toPics at position, read at click time. Status 3 ignores clicks.
	 */
	private final class MyClickableSpan extends ClickableSpan {
		private int status;
		private int position;

		public MyClickableSpan(int status, int position) {
			this.status = status;
			this.position = position;
		}

		@Override
		public void updateDrawState(TextPaint p) {
			super.updateDrawState(p);
			if (status == 3) {
				p.setColor(Color.argb(0xff, 40, 40, 40));
			} else {
				p.setColor(Color.argb(0xff, 58, 206, 209));
			}
			p.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(context, Activity_Personal.class);
			switch (status) {
				case 1:
					intent.putExtra("uid", toPics.get(position).getReviewersId());
					context.startActivity(intent);
					break;
				case 2:
					intent.putExtra("uid", toPics.get(position).getReviewersId());
					context.startActivity(intent);
					break;

			}
		}
	}
}

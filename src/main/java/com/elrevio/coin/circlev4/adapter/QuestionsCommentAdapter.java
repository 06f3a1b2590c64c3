/*
 * Fills a ListView with question comments: each row shows the author's avatar, name, date and
 * text, and, when the comment has a reply summary, a reply block. The reply block has a clickable
 * name and content built from spans. Rows are recycled through a tagged ViewHolder whose fields
 * ButterKnife fills. Clicks on avatar, name, reply count, reply block and the open area go to one
 * ICommonClickCallBack with the row's entity. Clicks on a span instead start Activity_Personal
 * directly.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.circlev4.entity.AcommentEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.List;

/**
 * 问答评论适配器
 */
public class QuestionsCommentAdapter extends BaseAdapter {
	/**
	 * Read live on every call, so getCount and getView reflect any later change the caller makes
	 * to this list; call notifyDataSetChanged afterwards.
	 */
	private List<AcommentEntity> comments;
	private Context context;
	private LayoutInflater flater;
	private ICommonClickCallBack<AcommentEntity> callBack;
	/**
	 * One Glide RequestManager tied to the constructor's context, reused for every avatar load.
	 */
	private RequestManager request;

	public QuestionsCommentAdapter(Context context, List<AcommentEntity> comments, final ICommonClickCallBack<AcommentEntity> callBack) {
		this.context = context;
		this.flater = LayoutInflater.from(context);
		this.comments = comments;
		this.callBack = callBack;
		request = Glide.with(context);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A recycled row already carries its holder as its tag; only a fresh inflate builds a new
		// one.
		if (convertView == null) {
			convertView = flater.inflate(R.layout.item_question_comment, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final AcommentEntity entity = comments.get(position);
		GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(request, entity.getUserLogo(), holder.rnivPersonEva, R.mipmap.page_bkimage);
		holder.tvPersonEvaName.setText(entity.getUsername());

		holder.tvPersonEvaDate.setText(entity.getCreateDateText());
		holder.tvBusinessEvaContext.setText(entity.getContent());

		// 评论的回复概要
		AcommentEntity entityReply = entity.getQuestionAnswerCommentReplyVo();

		// A reply with null content hides the whole reply block, just as a missing reply does.
		if (entityReply != null && entityReply.getContent() != null) {
			holder.lreply.setVisibility(View.VISIBLE);
			String name;
			String content;

			// The count comes from the parent comment, not the reply, e.g. 5 gives "共5条回复>".
			holder.replyComment.setText("共" + entity.getSecondCommentNum() + "条回复>");
			// An empty or null arguedName falls back to the reply's username.
			if (!TextUtils.isEmpty(entityReply.getArguedName())) {
				name = entityReply.getArguedName();
			} else {
				name = Utils.returnStr(entityReply.getUsername());
			}

			content = entityReply.getContent();
			SpannableString nameText = new SpannableString(name);
			// 重设文本内容，使其包括可点击的范围
			MyClickableSpan nameSpan = new MyClickableSpan(1, position);
			nameText.setSpan(nameSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
			holder.reply.setMovementMethod(LinkMovementMethod.getInstance());
			holder.reply.setText(nameText);
			// The full-width colon and content are appended only for non-empty content, so an
			// empty reply shows just the name.
			if (!TextUtils.isEmpty(content)) {
				SpannableString contentText = new SpannableString(content);
				MyClickableSpan contentSpan = new MyClickableSpan(3, position);
				contentText.setSpan(contentSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.reply.append("：");
				holder.reply.append(contentText);
			}
		} else {
			// Hiding the block here matters for recycled rows that earlier showed a reply.
			holder.lreply.setVisibility(View.GONE);
		}

		// Every bind replaces the listeners with new MyClick objects for this row's entity, so a
		// recycled view never reports an old comment. All five pass the same entity and 0; the
		// callback tells them apart by the view.
		holder.replyComment.setOnClickListener(new MyClick(entity));
		holder.open.setOnClickListener(new MyClick(entity));
		holder.rnivPersonEva.setOnClickListener(new MyClick(entity));
		holder.tvPersonEvaName.setOnClickListener(new MyClick(entity));
		holder.lreply.setOnClickListener(new MyClick(entity));

		// Praise and the divider line are always hidden in this adapter.
		holder.praise.setVisibility(View.GONE);
		holder.lineItemAdapter.setVisibility(View.GONE);

		return convertView;
	}

	class MyClick implements View.OnClickListener {

		private AcommentEntity comment;

		public MyClick(AcommentEntity comment) {
			this.comment = comment;
		}

		@Override
		public void onClick(View v) {
			QuestionsCommentAdapter.this.callBack.click(v, comment, 0);
		}
	}

	static class ViewHolder {
		@Bind(R.id.rniv_person_eva) RoundedImageView rnivPersonEva;
		@Bind(R.id.tv_person_eva_name) TextView tvPersonEvaName;
		@Bind(R.id.praise) TextView praise;
		@Bind(R.id.tv_business_eva_context) TextView tvBusinessEvaContext;
		@Bind(R.id.reply_comment) TextView replyComment;
		@Bind(R.id.lreply) LinearLayout lreply;
		@Bind(R.id.tv_person_eva_date) TextView tvPersonEvaDate;
		@Bind(R.id.reply) TextView reply;
		@Bind(R.id.open) LinearLayout open;
		@Bind(R.id.line_item_adapter) View lineItemAdapter;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * status 3 marks content and draws opaque grey (40,40,40); any other status draws opaque RGB
	 * 58,206,209. All are drawn without underline. Status 1 and 2 open Activity_Personal with the
	 * uid of the comment at position, read from comments when clicked. Status 3 does nothing on
	 * click.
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
					intent.putExtra("uid", comments.get(position).getUid());
					context.startActivity(intent);
					break;
				case 2:
					intent.putExtra("uid", comments.get(position).getUid());
					context.startActivity(intent);
					break;

			}
		}
	}

}

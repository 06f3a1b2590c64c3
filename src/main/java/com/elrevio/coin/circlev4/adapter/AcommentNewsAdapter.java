/*
 * Shows InforCommentsVos rows the same way as the comment adapter, but also shows the praise
 * count, formats the date with EaseTimeUtils and lets the praise view toggle a like. A praise tap
 * sends a request through InformationPraiseView. Only in its success callback does the adapter
 * flip the entry's flag, change its count and call notifyDataSetChanged, which redraws the rows
 * from the changed list. The context is cast to BaseActivity for that request, so a praise tap
 * throws ClassCastException if the adapter was built with any other kind of context.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.elrevio.coin.blockchainV5.view.InformationPraiseView;
import com.elrevio.coin.circlev4.entity.InforCommentsVos;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.hyphenate.easeui.utils.EaseTimeUtils;

import java.util.HashMap;
import java.util.List;

public class AcommentNewsAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Only the reference is kept, and the praise handler changes these entries in place.
	 */
	private List<InforCommentsVos> acomments;
	private LayoutInflater flater;
	private ICommonClickCallBack<InforCommentsVos> callBack;
	private RequestManager request;
	private Drawable blue;
	private Drawable gray;
	/**
	 * Compared with each comment's pid in getView; it stays 0 until setId is called.
	 */
	private int id;

	public AcommentNewsAdapter(Context context, ICommonClickCallBack<InforCommentsVos> callBack, List<InforCommentsVos> acomments) {
		this.context = context;
		this.callBack = callBack;
		this.acomments = acomments;
		this.flater = LayoutInflater.from(context);
		request = Glide.with(context);
		blue = context.getResources().getDrawable(R.mipmap.icon_like_selected);
		gray = context.getResources().getDrawable(R.mipmap.icon_like);
	}

	public void setId(int id){
		this.id = id;
	}

	@Override
	public int getCount() {
		return acomments.size();
	}

	@Override
	public Object getItem(int position) {
		return acomments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when entries move.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The first use inflates and tags the holder; recycled rows read it back from the tag.
		if(convertView == null){
			convertView = flater.inflate(R.layout.item_comment_news_back, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		final InforCommentsVos entity = acomments.get(position);
		BitmapUtils.loadImg(context, R.mipmap.page_bkimage, holder.rnivPersonEva,entity.getHeadImgUrl());

		// The icon follows the count, not isPraise. For example, a count of 3 shows the blue icon
		// even when isPraise is 0.
		if(entity.getPraiseCount() > 0){
			holder.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(blue,null,null,null);
		}else{
			holder.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(gray,null,null,null);
		}
		// Adding "" turns the int into text. setText with a bare int would be read as a string
		// resource id.
		holder.praise.setText(entity.getPraiseCount()+"");
		holder.tvPersonEvaName.setText(entity.getCreateUserName());
		// The stored creation date is shown as formatted by EaseTimeUtils.getNewChatTime, not as
		// stored.
		holder.tvPersonEvaDate.setText(EaseTimeUtils.getNewChatTime(entity.getCreateDate()));
		String name = entity.getArguedUserName();
		String content = entity.getContent();

		// The text is built with append, so a recycled row must be cleared first or it would show
		// the previous comment's text.
		holder.tvBusinessEvaContext.setText("");

		// After setId(5), a comment with pid 5 shows only its content. A comment with pid 9 and a
		// non-empty argued name gets the "回复name：" prefix.
		if(id != entity.getPid() && !TextUtils.isEmpty(name)){
			SpannableString ss = new SpannableString(name);
			//参数1：开始截取位置    参数2：结束截取位置    参数3：Spannable.SPAN_EXCLUSIVE_EXCLUSIVE：表示在spanned的头部和尾部不包括任何文本
			ss.setSpan(new MyClickableSpan(2),0,name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tvBusinessEvaContext.setMovementMethod(LinkMovementMethod.getInstance());//局部开启点击事件
			holder.tvBusinessEvaContext.append("回复");
			holder.tvBusinessEvaContext.append(ss);
			holder.tvBusinessEvaContext.append("：");
		}
		if(!TextUtils.isEmpty(content)){
			SpannableString ss = new SpannableString(content);
			//参数1：开始截取位置    参数2：结束截取位置    参数3：Spannable.SPAN_EXCLUSIVE_EXCLUSIVE：表示在spanned的头部和尾部不包括任何文本
			ss.setSpan(new MyClickableSpan(3),0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tvBusinessEvaContext.append(ss);
		}

		// New listeners on each bind capture this row's item, replacing the ones left on a
		// recycled view.
		holder.tvPersonEvaName.setOnClickListener(new AcommentNewsAdapter.MyClick(entity));
		holder.rnivPersonEva.setOnClickListener(new AcommentNewsAdapter.MyClick(entity));
		holder.open.setOnClickListener(new AcommentNewsAdapter.MyClick(entity));
		// The handler looks up acomments.get(position) when tapped and again when the request
		// succeeds; it does not use the entity captured at bind time. position is final so the
		// anonymous classes can read it.
		holder.praise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InformationPraiseView view = new InformationPraiseView();
				// Sends the comment id and a flag: 1 when the entry is already praised, 0
				// otherwise.
				HashMap<String , String> hashMap = view.getParams(acomments.get(position).getId(),acomments.get(position).isPraise() == 1 ? 1 : 0);
				view.commentPraise((BaseActivity) context, hashMap, new InformationPraiseView.PraiseListener() {
					@Override
					public void praiseSuccess() {
						// Reads the flag before it is flipped: an already praised entry shows the
						// cancel message, and any other entry shows the success message.
						ToastUtils.show(acomments.get(position).isPraise() == 1 ? ResourceUtils.getStringById(R.string.cancel_praise) : ResourceUtils.getStringById(R.string.success_praise));
						// The count has to change before the flag is flipped on the next line,
						// because both read isPraise. For example, isPraise 1 and count 4 gives
						// count 3, then isPraise 0. In the opposite order the count would move the
						// wrong way.
						acomments.get(position).setPraiseCount(acomments.get(position).isPraise() == 1 ? acomments.get(position).getPraiseCount() - 1 : acomments.get(position).getPraiseCount() + 1);//设置点赞数量
						acomments.get(position).setPraise(acomments.get(position).isPraise() == 1 ? 0 : 1);//设置是否点赞
						// Redraws the rows so the new count and icon appear.
						notifyDataSetChanged();
					}
				});
			}
		});
		return convertView;
	}

	/**
	 * Passes the clicked view and the bound comment to the callback, always with 0 as the third
	 * argument.
	 */
	class MyClick implements View.OnClickListener{

		private InforCommentsVos acomment;

		public MyClick(InforCommentsVos acomment){
			this.acomment = acomment;
		}

		@Override
		public void onClick(View v) {
			callBack.click(v,this.acomment,0);
		}
	}

	/**
	 * Status 3 colours the text with color_282828 and any other status uses main_color_1. Both
	 * cases remove the underline that ClickableSpan draws by default.
	 */
	private final class MyClickableSpan extends ClickableSpan {

		private int status;

		public MyClickableSpan(int status) {
			super();
			this.status = status;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			if (status == 3) {
				ds.setColor(context.getResources().getColor(R.color.color_282828));//给文字添加颜色
			}else{
				ds.setColor(context.getResources().getColor(R.color.main_color_1));//给文字添加颜色
			}
			ds.setUnderlineText(false);//去掉文字下划线
		}
		@Override
		public void onClick(View widget) {//形参view就是TextView本身

		}
	}

	/**
	 * Holds the six child views of a news row. They are filled by ButterKnife in the constructor.
	 */
	static class ViewHolder {
		@Bind(R.id.rniv_person_eva)
		RoundedImageView rnivPersonEva;
		@Bind(R.id.tv_person_eva_name)
		TextView tvPersonEvaName;
		@Bind(R.id.praise)
		TextView praise;
		@Bind(R.id.tv_person_eva_date)
		TextView tvPersonEvaDate;
		@Bind(R.id.tv_business_eva_context)
		TextView tvBusinessEvaContext;
		@Bind(R.id.open)
		LinearLayout open;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

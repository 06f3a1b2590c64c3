/*
 * Fills one list row per AcommentEntity with an avatar, a name, a date and a styled reply text.
 * Taps on the avatar, the name and the open area go to the caller's ICommonClickCallBack. Rows are
 * recycled: getView reuses the ViewHolder kept in the row's tag, so every bit of row state is
 * rewritten or reset on each call. The id given through setId is compared with each entry's pid to
 * decide whether the reply prefix is shown. Only rows drawn after setId use the new value.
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
import com.elrevio.coin.circlev4.entity.AcommentEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.List;

public class AcommentAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Only the reference is stored, so the caller's later changes to the list appear after
	 * notifyDataSetChanged.
	 */
	private List<AcommentEntity> acomments;
	private LayoutInflater flater;
	private ICommonClickCallBack<AcommentEntity> callBack;
	private RequestManager request;
	/**
	 * Both like icons are loaded once here and shared by every row.
	 */
	private Drawable blue;
	private Drawable gray;
	/**
	 * Compared with each entity's pid in getView. It stays 0 until setId is called.
	 */
	private int id;

	public AcommentAdapter(Context context, ICommonClickCallBack<AcommentEntity> callBack,List<AcommentEntity> acomments) {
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
		// Row ids are plain positions, so they shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The first use inflates the row and stores the bound holder in its tag. Recycled rows get
		// the holder back from the tag and skip the view lookups.
		if(convertView == null){
			convertView = flater.inflate(R.layout.item_comment_back, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		final AcommentEntity entity = acomments.get(position);
		BitmapUtils.loadImg(context, R.mipmap.page_bkimage, holder.rnivPersonEva,entity.getUserLogo());

		// Only an isPraise of exactly 1 picks the highlighted icon; any other value gets the plain
		// one.
		if(entity.getIsPraise() == 1){
			holder.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(blue,null,null,null);
		}else{
			holder.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(gray,null,null,null);
		}
		holder.praise.setVisibility(View.GONE);
		holder.tvPersonEvaName.setText(entity.getUsername());
		holder.tvPersonEvaDate.setText(entity.getCreateDateText());
		String name = entity.getArguedName();
		String content = entity.getContent();

		// The text is built with append, so it must be cleared first. Without this, a recycled row
		// would keep the previous entry's text.
		holder.tvBusinessEvaContext.setText("");

		// The prefix is shown only when the pid differs from the id set through setId and the
		// argued name is not empty. For example, after setId(5), pid 5 shows only the content,
		// while pid 9 with name "ab" shows "回复ab：" followed by the content.
		if(id != entity.getPid() && !TextUtils.isEmpty(name)){
			SpannableString ss = new SpannableString(name);
			//参数1：开始截取位置    参数2：结束截取位置    参数3：Spannable.SPAN_EXCLUSIVE_EXCLUSIVE：表示在spanned的头部和尾部不包括任何文本
			ss.setSpan(new MyClickableSpan(2),0,name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// LinkMovementMethod is what makes the TextView pass taps on to ClickableSpans. It is
			// set only in this branch.
			holder.tvBusinessEvaContext.setMovementMethod(LinkMovementMethod.getInstance());//局部开启点击事件
			holder.tvBusinessEvaContext.append("回复");
			holder.tvBusinessEvaContext.append(ss);
			holder.tvBusinessEvaContext.append("：");
		}
		if(!TextUtils.isEmpty(content)){
			SpannableString ss = new SpannableString(content);
			//参数1：开始截取位置    参数2：结束截取位置    参数3：Spannable.SPAN_EXCLUSIVE_EXCLUSIVE：表示在spanned的头部和尾部不包括任何文本
			ss.setSpan(new MyClickableSpan(3),0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Status 3 draws the content in color_282828. It is appended after any prefix, so the
			// prefix always comes first.
			holder.tvBusinessEvaContext.append(ss);
		}

		// Each bind makes new listeners that capture this row's entity. They replace the ones a
		// recycled view kept from its previous entity.
		holder.tvPersonEvaName.setOnClickListener(new MyClick(entity));
		holder.rnivPersonEva.setOnClickListener(new MyClick(entity));
		holder.open.setOnClickListener(new MyClick(entity));
		// Only the last row hides this view. The else branch is needed because a recycled view may
		// have been hidden before.
		if(getCount() -1 == position){
			holder.view.setVisibility(View.GONE);
		}else{
			holder.view.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Passes the clicked view and the bound entity to the adapter's callback, always with 0 as the
	 * third argument.
	 */
	class MyClick implements View.OnClickListener{

		private AcommentEntity acomment;

		public MyClick(AcommentEntity acomment){
			this.acomment = acomment;
		}

		@Override
		public void onClick(View v) {
			callBack.click(v,this.acomment,0);
		}
	}

	/**
	 * status chooses the colour: 3 uses color_282828 and any other value uses main_color_1. Both
	 * cases turn off the underline that ClickableSpan draws by default.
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
	 * Holds a row's child views so getView does not search the view tree on each bind. ButterKnife
	 * fills the fields in the constructor.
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
		@Bind(R.id.view)
		View view;
		@Bind(R.id.open)
		LinearLayout open;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

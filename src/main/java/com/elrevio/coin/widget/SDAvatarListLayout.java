/*
 * Creates five circle avatars in the constructor and places them in one row, each starting two
 * thirds of a diameter after the previous one. ViewGroup draws children in order, so later avatars
 * cover earlier ones. The diameter is an exact height minus padding, or 30dp otherwise; onMeasure
 * and onLayout share it through avatarSize.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 叠放的一排圆形头像（固定 5 个位置），每个头像压住前一个的三分之一。
 * 头像的内容由 ShowAvatarListener 填写；隐藏的位置仍占地方，所以显示的头像靠右。
 */
public class SDAvatarListLayout extends ViewGroup {
    /**
     * 头像个数
     */
    private static final int AVATAR_COUNT = 5;
    /**
     * 高度不固定时的头像直径，dp
     */
    private static final int DEFAULT_SIZE_DP = 30;

    /**
     * The same instances as the children, in child order, so a listener that edits this list's
     * items edits the shown views.
     */
    private final List<SDCircleImageView> avatars = new ArrayList<>();
    private int avatarSize;

    public interface ShowAvatarListener {
        /**
         * 头像从左到右排列，后面的盖住前面的
         */
        void showImageView(List<SDCircleImageView> imgs);
    }

    public SDAvatarListLayout(Context context) {
        this(context, null);
    }

    public SDAvatarListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < AVATAR_COUNT; i++) {
            SDCircleImageView avatar = new SDCircleImageView(context);
            avatars.add(avatar);
            addView(avatar);
        }
    }

    /**
     * 立即把头像列表交给 listener 填写
     */
    public void setAvatarListListener(ShowAvatarListener listener) {
        // A null listener throws here. The listener receives the live list, so it can set images
        // and visibility, but adding or removing items does not add or remove views.
        listener.showImageView(avatars);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Converts dp to px, rounded to nearest: at density 2.0, 30 * 2 + 0.5 = 60.5, which the
        // cast turns into 60.
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Clamped at 0, so padding taller than the given height cannot produce a negative
            // diameter.
            avatarSize = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - verticalPadding);
        } else {
            avatarSize = defaultSize;
        }
        int childSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Width for five avatars: with avatarSize 60 the step is 40, so 60 + 40 * 4 = 220 plus
        // horizontal padding. resolveSize then fits this to the parent's limit.
        int width = getPaddingLeft() + getPaddingRight() + avatarSize + getStep() * (AVATAR_COUNT - 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(avatarSize + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Left edge of child i: with step 40, child 2 starts 80px after the left padding.
            int left = getPaddingLeft() + i * getStep();
            child.layout(left, top, left + avatarSize, top + avatarSize);
        }
    }

    /**
     * 相邻头像左边缘的距离：直径的三分之二
     */
    private int getStep() {
        // Integer division truncates: a 31px diameter gives 62 / 3 = 20.
        return avatarSize * 2 / 3;
    }
}

/*
 * Measures the screen and converts between dp and pixels. Instance methods depend on
 * getInstance(Context), which keeps the application context and replaces the static display
 * metrics. Static helpers take a context or fall back to AppCache or MyApplication. The real
 * screen height is cached per orientation in mRealSizes, and the all-screen check runs once and is
 * cached in two volatile flags. getFullActivityHeight combines these, choosing the real height on
 * tall-aspect devices.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.elrevio.coin.MyApplication;
import com.elrevio.coin.commonpart.base.AppCache;

import java.lang.reflect.Method;

public class ScreenUtil {
	/**
	 * Holds empty metrics until getInstance() runs; dp2px reads the density from the passed
	 * context instead when one is given.
	 */
	private static DisplayMetrics mMetrics = new DisplayMetrics();//屏幕参数
	private static ScreenUtil instance;
	private Context context;
	private static final int PORTRAIT = 0;
	private static final int LANDSCAPE = 1;
	private static volatile boolean mHasCheckAllScreen;
	private static volatile boolean mIsAllScreenDevice;
	/**
	 * Index 0 holds the portrait size and index 1 the landscape size. Each slot is filled on first
	 * request and never refreshed.
	 */
	private static volatile Point[] mRealSizes = new Point[2];
	
	private ScreenUtil(Context context) {
		this.context = context.getApplicationContext();
		mMetrics = this.context.getResources().getDisplayMetrics();
	}

	/**
	 * The first caller's context is kept; later calls return the same instance whatever context
	 * they pass.
	 */
	public static ScreenUtil getInstance(Context ctx) {
		if (instance == null) {
			instance = new ScreenUtil(ctx);
		}
		return instance;
	}
	
    public static int dp2px(Context context, float dpValue) {
        float density = context != null ? context.getResources().getDisplayMetrics().density : mMetrics.density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * density + 0.5f);
    }
	
	/**
	 * 获取手机屏幕高度像素值
	 * @return
	 */
	public int getScreenHeight() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point point = new Point();
		// From KitKat on, the real size includes system decorations such as the navigation bar.
		// Earlier versions fall back to the usable size.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			display.getRealSize(point);
		} else {
			display.getSize(point);
		}
		int h = point.y;
		int w = point.x;
		return h;
	}

	/**
	 * 获取手机屏幕宽度像素值
	 * @return
	 */
	public int getScreenWidth() {
		// Reads the metrics stored by getInstance, so it is 0 if getInstance has not run yet.
		return mMetrics.widthPixels;
	}
	
	/**
	 * 将dip/dp单位转成px像素
	 * @param dpValue dp值
	 * @return 像素值
	 */
	public int dip2px(float dpValue) {
		return (int) (dpValue * mMetrics.density + 0.5f);
	}

	/**
	 * 将px像素值转成dip/dp值
	 * @param pxValue
	 * @return dp值
	 */
	public int px2dip(float pxValue) {
		// Rounded the same way, e.g. 100 px at density 3 gives 33.33 + 0.5, truncated to 33 dp.
		return (int) (pxValue / mMetrics.density + 0.5f);
	}
	
	/**
	 * 获取状态栏的高度
	 */
	public int getStatusBarHeight() {
		int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
	}
	
	/**
	 * 把单位为dp的值转换为px
	 * @param context
	 * @param dp
	 * @return
	 */
	public static float dpToPixel(Context context, float dp) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		// noinspection UnnecessaryLocalVariable
		float pixel = dp * (metrics.densityDpi / 160f);
		return pixel;
	}

	/**
	 * 获取DisplayMetrics对象
	 * @param context
	 * @return
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics dm = new DisplayMetrics();

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();

		display.getMetrics(dm);

		return dm;
	}
	/**
     * 获取状态栏的高度
     *
     * @return
     */
	public static int getStatusHeight() {
		int result = 0;
		int resourceId = MyApplication.Companion.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = MyApplication.Companion.getContext().getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * 获取导航栏高度
	 *
	 * @return
	 */
	public static int getDaoHangHeight(Context context) {

		boolean show = checkNavigationBarShow(context);
		if (!show) {
			return 0;
		}
		// 系统存在config_showNavigationBar配置时才读取高度
		int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
		if (id != 0) {
			// 获取NavigationBar的高度
			int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
			return context.getResources().getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * 检查是否存在虚拟按键栏
	 */
	public static boolean checkNavigationBarShow(Context context) {
		boolean show = false;
		// 先读系统配置，再由qemu.hw.mainkeys属性覆盖
		Resources rs = context.getResources();
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			show = rs.getBoolean(id);
		}
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			// Reflection reaches the hidden SystemProperties class. Any failure is swallowed, and
			// the value from the system config stands.
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				show = false;
			} else if ("0".equals(navBarOverride)) {
				show = true;
			}
		} catch (Exception e) {
		}
		return show;
	}

	public int getFullActivityHeight(Context context) {
		if (!isAllScreenDevice()) {
			return getScreenHeight();
		} else {
			return getScreenRealHeight(context);
		}
	}

	public static int getScreenRealHeight(Context context) {

		// Below Jelly Bean MR1 the usable height from the display metrics is returned and nothing
		// is cached.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return ScreenUtil.getScreenHeight(context);
		}

		// With a null context, the orientation and the window manager come from AppCache instead.
		int orientation = context != null ? context.getResources().getConfiguration().orientation : AppCache.getContext().getResources().getConfiguration().orientation;
		int index = orientation == Configuration.ORIENTATION_PORTRAIT ? PORTRAIT : LANDSCAPE;

		if (mRealSizes[index] == null) {
			Display display = null;
			if (context != null) {
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				if (wm == null) {
					return ScreenUtil.getScreenHeight(context);
				}
				display = wm.getDefaultDisplay();
			} else {
				WindowManager wm = (WindowManager) AppCache.getContext().getSystemService(Context.WINDOW_SERVICE);
				if (wm == null) {
					return ScreenUtil.getScreenHeight(context);
				}
				display = wm.getDefaultDisplay();
			}
			Point point = new Point();
			display.getRealSize(point);
			mRealSizes[index] = point;
		}

		return mRealSizes[index].y;
	}

	public static int getScreenHeight(Context context) {
		if (context != null) {
			return context.getResources().getDisplayMetrics().heightPixels;
		} else {
			// A null context yields 0 rather than an exception.
			return 0;
		}
	}

	public static boolean isAllScreenDevice() {
		if (mHasCheckAllScreen) {
			return mIsAllScreenDevice;
		}
		// The flag is set before measuring, so the first result is returned on every later call.
		// This includes false below Lollipop or when there is no window manager.
		mHasCheckAllScreen = true;
		mIsAllScreenDevice = false;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return false;
		} else {
			WindowManager wm = (WindowManager) AppCache.getContext().getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				Display display = wm.getDefaultDisplay();
				Point point = new Point();
				display.getRealSize(point);

				float width, height;
				// Width is the shorter side and height the longer, whatever the orientation. For
				// example, 1080 x 2340 gives about 2.17 and counts, while 1080 x 1920 gives about
				// 1.78 and does not.
				if (point.x < point.y) {
					width = point.x;
					height = point.y;
				} else {
					width = point.y;
					height = point.x;
				}

				// 长宽比不小于1.97视为全面屏
				if (height / width >= 1.97f) {
					mIsAllScreenDevice = true;
				}
			}
		}
		return mIsAllScreenDevice;
	}

}

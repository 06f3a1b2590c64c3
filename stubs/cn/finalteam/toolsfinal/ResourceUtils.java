package cn.finalteam.toolsfinal;

import android.content.Context;

/**
 * Stand-in for toolsfinal's ResourceUtils: finds a resource of the app by its name.
 */
public class ResourceUtils {

    /**
     * The id of the drawable with this name, 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}

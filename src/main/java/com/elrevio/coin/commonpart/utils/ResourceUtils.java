/*
 * Static shortcuts that resolve strings, colors, drawables, dimensions and inflated layouts by
 * resource id through the application context held by MyApplication, so callers need no context of
 * their own.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.elrevio.coin.MyApplication;

public class ResourceUtils {


    public static String  getStringById(int id){
        Context context = MyApplication.Companion.getContext();
        Resources resources =context. getResources();
        return resources . getString( id );
    }

    public static int  getColorById(int id){
        Context context = MyApplication.Companion.getContext();
        Resources resources =context.getResources();
        return resources . getColor( id );
    }

    public static Drawable getDrawablebyId(int id){
        Context context = MyApplication.Companion.getContext();
        Resources resources =context.getResources();
        return resources . getDrawable( id );
    }

    public static int  getDimenById(int id){
        Context context = MyApplication.Companion.getContext();
        Resources resources =context.getResources();
        // getDimension returns pixels as a float and the cast drops the fraction, e.g. 10.75
        // becomes 10.
        return (int) resources .getDimension(id);
    }

    public static View getLayoutView( int id){
        LayoutInflater inflater = LayoutInflater.from(MyApplication.Companion.getContext());
        // With a null root the inflated view has no parent, and its root layout attributes are not
        // applied until it is added somewhere.
        return inflater. inflate ( id , null ) ;
    }
}

package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.elrevio.coin.MyApplication;

/**
 * All lookups use the application context, so themed resources resolve without an activity theme.
 */
public class ResourceUtils {


    public static String  getStringById(int id){
        Context context = MyApplication.Companion.getContext();
        Resources resources =context. getResources();
        String str =  resources . getString( id );
        return str ;
    }

    public static int  getColorById(int id){
        Context context = MyApplication.Companion.getContext();
        Resources resources =context.getResources();
        int color =  resources . getColor( id );
        return color ;
    }

    public static Drawable getDrawablebyId(int id){
        Context context = MyApplication.Companion.getContext();
        Resources resources =context.getResources();
        Drawable drawable =  resources . getDrawable( id ) ;
        return drawable;
    }

    public static int  getDimenById(int id){
        Context context = MyApplication.Companion.getContext();
        Resources resources =context.getResources();
        float dimen = resources .getDimension(id);
        // Truncates toward zero, e.g. 12.7 px becomes 12.
        return  (int)dimen ;
    }

    public static View getLayoutView( int id){
        LayoutInflater inflater = LayoutInflater.from(MyApplication.Companion.getContext());
        // Inflated with no parent, so root layout params from the XML are dropped.
        View mView = inflater. inflate ( id , null ) ;
        return mView ;
    }
}

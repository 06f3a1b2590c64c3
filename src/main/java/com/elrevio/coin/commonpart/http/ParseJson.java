/*
 * Static Gson helpers that catch every exception from parsing or serializing and fall back to a
 * default value.
 */
package com.elrevio.coin.commonpart.http;

import com.elrevio.coin.commonpart.utils.LogUtils;
import com.google.gson.Gson;

/**
 * <p>描述：json解析<p><br/>
 */
public class ParseJson {
    /**
     * 泛型获取单个实体类
     */
    public static <T> T getPerson(Class<T> cls, String jsonString) {
        T t = null;
        try {
            t= new Gson().fromJson(jsonString,cls);
        } catch (Exception e) {
            // On malformed JSON the message is logged and null is returned; null or empty input
            // also yields null from Gson.
            LogUtils.e("inff_e",e.getMessage()+"---");
        }
        return t;
    }
    /**
     * 对象数据转json字符串
     */
    public static String toJson(Object obj){
        // Stays "" only when serialization throws; Gson renders a null obj as "null".
        String json="";
        try {
            json=new Gson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  json;
    }
}

/*
 * Acts as its own Gson type token, reporting itself as the parameterized type
 * BaseCommentEntity<X>. X is read from the generic superclass, so it must be used as an anonymous
 * subclass, such as new GsonResponsePasare<User>(){}. A plain instance throws "Missing type
 * parameter." inside fromJson, and PersonJson catches that and returns null.
 */
package com.elrevio.coin.commonpart.http;

import com.elrevio.coin.commonpart.base.BaseCommentEntity;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * <p>描述：带泛型的实体解析<p><br/>
 */
public  class  GsonResponsePasare<T> implements ParameterizedType {

    /**
     * 传入一个字符串，解析成实体类，失败时返回null
     */
    public BaseCommentEntity<T> PersonJson(String jsonString){
        BaseCommentEntity<T> jishiLists = null;
        Gson gson = new Gson();
        try {
            jishiLists = gson.fromJson(jsonString, GsonResponsePasare.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jishiLists;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // For new GsonResponsePasare<User>(){} the superclass is GsonResponsePasare<User>, giving
        // [User].
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return ((ParameterizedType) superType).getActualTypeArguments();
    }

    @Override
    public Type getOwnerType() {
        // No owner type is reported, so Gson treats BaseCommentEntity as a top-level type.
        return null;
    }

    @Override
    public Type getRawType() {
        return BaseCommentEntity.class;
    }
}

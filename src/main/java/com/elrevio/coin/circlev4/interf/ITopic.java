/*
 * Click callback passing a topic entity, its position, the clicked view and an integer type.
 */
package com.elrevio.coin.circlev4.interf;

import android.view.View;

import com.elrevio.coin.better.entity.ToPicEntity;

public interface ITopic {
    void clickForitem(ToPicEntity toPicEntity, int position, View view, int type);
}

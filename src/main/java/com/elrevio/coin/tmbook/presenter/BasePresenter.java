/*
 * Base presenter that creates its own BaseBookModel with itself as the IReturnData receiver;
 * returnData is empty for subclasses to override.
 */
package com.elrevio.coin.tmbook.presenter;

import com.elrevio.coin.tmbook.interf.IReturnData;
import com.elrevio.coin.tmbook.model.BaseBookModel;

public class BasePresenter implements IReturnData{

    public BaseBookModel baseBookModel;

    public BasePresenter() {
        baseBookModel = new BaseBookModel(this);
    }

    @Override
    public void returnData(String bean, int type, int code) {

    }
}

/*
 * Handles book detail loading and purchase replies for BookDetailsView: loadData may show the
 * progress dialog and sends the request through baseBookModel, and returnData hides the dialog and
 * dispatches by type and code. With type 0, codes 1 and 3 are both read as purchase results and
 * code 2 as the details entity; any other type passes the raw text to returnError.
 */
package com.elrevio.coin.tmbook.presenter;

import java.util.Map;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.tmbook.model.BaseBookDetailsDataEntity;
import com.elrevio.coin.tmbook.view.BookDetailsView;

import java.util.HashMap;

public class BookDetailsPresenter extends BasePresenter {
    BookDetailsView bookDetailsView;

    public BookDetailsPresenter(BookDetailsView bookDetailsView) {
        super();
        this.bookDetailsView = bookDetailsView;
    }

    /**
     * No connectivity check is done here; hideDialog still runs on every reply even when
     * showprogress was false and no dialog was shown.
     */
    public void loadData(String url, Map map, int type, boolean showprogress) {
        if (showprogress)
            bookDetailsView.showDialog();
        baseBookModel.loadDetailsData(url, map, type);
    }

    @Override
    public void returnData(String bean, int type, int code) {
        super.returnData(bean, type, code);
        bookDetailsView.hideDialog();
        if (type == 0) {
            switch (code) {
                case 1:
                case 3:
                    // Server code 0 reports success with the original code and 0, -7 means the
                    // balance is too low, and other codes pass the server message; an unparseable
                    // body gives the generic failure text.
                    BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, bean);
                    if (baseEntity != null) {
                        if (baseEntity.getCode() == 0) {
                            bookDetailsView.returnBuySuccess(code, 0);
                        } else if (baseEntity.getCode() == -7) {
                            bookDetailsView.showNoMoney();
                        } else
                            bookDetailsView.returnError(code, baseEntity.getMessage());
                    } else {
                        bookDetailsView.returnError(code, "请求失败");
                    }
                    break;
                case 2:

                    BaseBookDetailsDataEntity baseBookDetailsDataEntity = ParseJson.getPerson(BaseBookDetailsDataEntity.class, bean);
                    if (baseBookDetailsDataEntity != null) {
                        if (baseBookDetailsDataEntity.getCode() == 0) {
                            bookDetailsView.returnDetailsData(code, baseBookDetailsDataEntity.getResult());
                        } else
                            bookDetailsView.returnError(code, baseBookDetailsDataEntity.getMessage());
                    } else {
                        bookDetailsView.returnError(code, "请求失败");
                    }
                    break;
            }
        } else
            bookDetailsView.returnError(code, bean);
    }
}

/*
 * Loads book category data for BookCategoryView: loadData may show a progress dialog, then hands
 * the url, parameters and request tag to the inherited baseBookModel, and returnData hides the
 * dialog and dispatches the reply. With type 0, code 1 is parsed as BaseMindListEntity for
 * returnCategoryByBook and code 2 as BaseBookCategoryListEntity for returnBookCategorys; any other
 * type forwards the raw text as the error message.
 */
package com.elrevio.coin.tmbook.presenter;

import java.util.Map;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.thoughtmeeting.entivity.BaseMindListEntity;
import com.elrevio.coin.tmbook.model.BaseBookCategoryListEntity;
import com.elrevio.coin.tmbook.view.BookCategoryView;

import java.util.HashMap;

public class BookCategoryPresenter extends BasePresenter {

    private BookCategoryView bookCategoryView;

    public BookCategoryPresenter(BookCategoryView iView) {
        super();
        this.bookCategoryView = iView;
    }

    /**
     * No connectivity check runs here; with showprogress false no dialog is shown, but returnData
     * still calls hideDialog on every reply.
     */
    public void loadData(String url, Map map, int type, boolean showprogress) {
        if (showprogress)
            bookCategoryView.showDialog();
        baseBookModel.loadDetailsData(url, map, type);
    }

    @Override
    public void returnData(String bean, int type, int code) {
        super.returnData(bean, type, code);
        bookCategoryView.hideDialog();
        if (type == 0) {
            // Type-0 replies with codes other than 1 and 2 only hide the dialog and reach no other
            // view callback.
            switch (code) {

                case 1:
                    // An unparseable body gives the generic request-failed text, while a non-zero
                    // server code passes the server's own message on to returnError.
                    BaseMindListEntity baseMindListEntity = ParseJson.getPerson(BaseMindListEntity.class, bean);
                    if (baseMindListEntity != null) {
                        if (baseMindListEntity.getCode() == 0) {
                            bookCategoryView.returnCategoryByBook(baseMindListEntity.getResult());
                        } else
                            bookCategoryView.returnError(code, baseMindListEntity.getMessage());

                    } else {
                        bookCategoryView.returnError(code, "请求失败");
                    }
                    break;
                case 2:
                    BaseBookCategoryListEntity baseBookCategoryListEntity = ParseJson.getPerson(BaseBookCategoryListEntity.class, bean);
                    if (baseBookCategoryListEntity != null) {
                        if (baseBookCategoryListEntity.getCode() == 0) {
                            bookCategoryView.returnBookCategorys(baseBookCategoryListEntity.getResult());
                        } else
                            bookCategoryView.returnError(code, baseBookCategoryListEntity.getMessage());

                    } else {
                        bookCategoryView.returnError(code, "请求失败");
                    }
                    break;

            }

        } else
            bookCategoryView.returnError(code, bean);
    }
}

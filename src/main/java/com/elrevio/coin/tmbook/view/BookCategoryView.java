/*
 * Callbacks that deliver a category's books and the category list to a book category screen.
 */
package com.elrevio.coin.tmbook.view;

import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.model.BookCategoryEntity;

import java.util.List;

public interface BookCategoryView extends BaseBookView {
    void returnCategoryByBook(List<MindDetailEntity> list);

    void returnBookCategorys(List<BookCategoryEntity> list);
}

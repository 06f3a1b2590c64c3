/*
 * Callbacks for the draft list screen: loaded drafts, the empty state, progress hiding and refresh
 * messages.
 */
package com.elrevio.coin.tmbook.view;

import com.elrevio.coin.tmbook.model.DraftEntity;

import java.util.List;

public interface IDraftListView extends BaseBookView {
    void hideProgressAnimation();

    void getSuccessData(List<DraftEntity> data);

    void showNodata(boolean status, String nullData);

    void sendMsg(int type);
}

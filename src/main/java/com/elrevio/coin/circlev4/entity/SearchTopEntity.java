package com.elrevio.coin.circlev4.entity;

/**
 * A topic found by the search (AllSearchEntity, BaseSearchTopEntity, BaseSearchBookEntity); no
 * screen reads its fields yet.
 */
public class SearchTopEntity {
}

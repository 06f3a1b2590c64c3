package com.elrevio.coin.circlev4.entity;

/**
 * One item of the list BaseSearchCTQEntity carries; no screen reads its fields yet.
 */
public class SearchCTQEntity {
}

package com.elrevio.coin.circlev4.entity;

/**
 * The impressions (labels) data BaseImpressionsDataEntity carries; no screen reads its fields yet.
 */
public class ImpressionsEntity {
}

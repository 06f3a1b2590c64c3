package com.elrevio.coin.commonpart.interf;

import com.elrevio.coin.better.entity.HYEntity;

import java.util.List;

/**
 * Told the industries chosen so far each time one is picked or dropped.
 */
public interface IChooseIndLinener {
    /**
     * result holds every industry chosen so far, not only the change.
     */
    void resultData(List<HYEntity> result);
}

package com.elrevio.coin.commonpart.interf;

import com.elrevio.coin.better.entity.ZidianItemEntity;

import java.util.List;

/**
 * Dictionary items read from the local database, handed back on the main thread with the type the
 * caller gave the read.
 */
public interface IReadData {
    /**
     * type comes back unchanged, so one listener can tell several reads apart.
     */
    void getDbList(List<ZidianItemEntity> list, int type);
}

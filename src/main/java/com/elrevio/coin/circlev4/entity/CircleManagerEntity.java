/*
 * Extends BaseEntity with two public int fields, obj and isManager, both 0 until assigned.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class CircleManagerEntity extends BaseEntity {

    public int obj;
    public int isManager;

}

/*
 * Response holder pairing an int obj with a CircleManagerEntity result.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

/**
 * 选择圈子主管
 */

public class SelectManagerEntity extends BaseEntity{

    public int obj;

    public CircleManagerEntity result;

}

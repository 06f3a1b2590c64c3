package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 求职者信息
 */
public class JobUserInfoEntity implements Serializable {
}

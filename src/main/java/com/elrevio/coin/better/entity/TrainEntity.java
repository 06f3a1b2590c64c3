package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 培训经历
 */
public class TrainEntity implements Serializable {
}

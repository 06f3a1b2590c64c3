package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 求职意向
 */
public class JobIntensionEntity implements Serializable {
}

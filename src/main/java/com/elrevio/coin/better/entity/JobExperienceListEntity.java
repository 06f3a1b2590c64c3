package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 工作经历
 */
public class JobExperienceListEntity implements Serializable {
}

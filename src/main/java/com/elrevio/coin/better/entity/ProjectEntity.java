package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 项目经历
 */
public class ProjectEntity implements Serializable {
}

package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 简历所属用户
 */
public class UserInfoVoV3 implements Serializable {
}

package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 默认头像的一张（BaseUserDefaultPicture的列表项，同为Serializable）; no caller reads its fields.
 */
public class UserDefaultPicture implements Serializable {
}

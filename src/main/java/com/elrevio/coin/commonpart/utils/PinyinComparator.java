/*
 * Orders entities by their sort-letter string, placing "@" ahead of everything and "#" after
 * everything, with plain string order otherwise.
 */
package com.elrevio.coin.commonpart.utils;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.Comparator;

/**
 * 拼音比较类
 */
public class PinyinComparator implements Comparator<BaseEntity> {

    @Override
    public int compare(BaseEntity o1, BaseEntity o2) {

        // With o1 "@" and o2 "#", the second branch returns -1 first. With o1 "#" and o2 "A", the
        // third branch returns 1.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}

package com.elrevio.coin.better.entity;

/**
 * 一个提问; QuestionAdapter only declares a list of them and reads no field.
 */
public class QuestionEntity {
}

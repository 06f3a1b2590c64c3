package com.elrevio.coin.book.entity;

/**
 * One entry of the book share list (BaseBookShareEntity). No field of it is read yet.
 */
public class BookShareEntity {
}

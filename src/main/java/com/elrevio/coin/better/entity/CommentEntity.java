package com.elrevio.coin.better.entity;

/**
 * A reply that carries code and message, and a number in result where the request returns one
 * (user/isPublish_V1_1 answers the push setting there).
 */
public class CommentEntity extends BaseEntity {
    /**
     * Stays 0 when the reply sends no number in result.
     */
    private int result;

    public int getResult() {
        return result;
    }
}

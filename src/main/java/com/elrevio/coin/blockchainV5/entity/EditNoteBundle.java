/*
 * Serializable holder of a note's id, content, extract, type and mid as public fields.
 */
package com.elrevio.coin.blockchainV5.entity;

import java.io.Serializable;

public class EditNoteBundle implements Serializable {
    public int id;
    public String content;
    public String extract;
    public int type;
    public int mid;
}

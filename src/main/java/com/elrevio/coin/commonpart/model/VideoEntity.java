/*
 * Plain record of one video file, read and written through public fields.
 */
package com.elrevio.coin.commonpart.model;

public class VideoEntity {
    public int ID;
    public String title;
    public int duration;
    public int size;
    public String filePath;
    public int type;
}

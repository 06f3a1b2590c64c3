package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * Reply of mTicket/formworkList: the movie poster pictures, under data.
 */
public class BaseMoviePictureEntity extends BaseEntity {
    /**
     * Unlike the other wrappers, the list sits under data, not result.
     */
    private List<ADImageEntity> data;

    public List<ADImageEntity> getData() {
        return data;
    }
}

package com.elrevio.coin.commonpart.interf;

import com.elrevio.coin.better.entity.ResumeEntity;

/**
 * Click on a resume row.
 */
public interface IMyClickResumeCallBack {
    /**
     * entity is the resume shown in the row at position.
     */
    void click(int subject, int type, ResumeEntity entity, int position);
}

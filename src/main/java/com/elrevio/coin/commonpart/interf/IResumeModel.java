package com.elrevio.coin.commonpart.interf;

import java.util.Map;

/**
 * Sends a POST and hands the response to the callback with the given code.
 */
public interface IResumeModel {
    /**
     * sendCode comes back in getData as requestCode.
     */
    void setpost(String url, Map map, int sendCode, SendQuestCallBack mGetData);
}

package com.elrevio.coin.commonpart.interf;

/**
 * Progress of PlayerVoiceUtils: percent played, the id given to setData, the duration and the
 * position in milliseconds; then the end, or an error.
 */
public interface IVoiceProgress {
    /**
     * percent is the share played, e.g. 15000 ms of 60000 ms gives 25.
     */
    void returnCurrentProgress(int percent, int entityId, int duration, int currentPosition);

    void playFinish(int entityId);

    void playError(int entityId, String error);
}

package com.elrevio.coin.commonpart.interf;

/**
 * Image upload listener of CameraUtils; nothing is called on it.
 */
public interface IUpImage {
}

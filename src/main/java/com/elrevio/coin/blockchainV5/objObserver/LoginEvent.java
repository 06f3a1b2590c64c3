/*
 * Event object carrying one LoginDataEntity, set in the constructor and held in a public field.
 */
package com.elrevio.coin.blockchainV5.objObserver;

import com.elrevio.coin.better.entity.LoginDataEntity;

public class LoginEvent {
    public LoginEvent(LoginDataEntity loginDataEntity) {
        this.loginDataEntity = loginDataEntity;
    }

    public LoginDataEntity loginDataEntity;
}

/*
 * Reports password verification as successful by calling identitySuccess on the given listener at
 * once, with no request; a null listener gets no call.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.commonpart.base.BaseActivity;

/**
 * @Description: 验证密码
 */

public class VerficationPasswordView {


    public VerficationListener mListener;

    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity ;

    public interface VerficationListener{
        void identitySuccess();
    }


    public void verficationPassword(String password, final VerficationListener listener){

        if (listener != null){
            listener.identitySuccess();
        }
    }

}

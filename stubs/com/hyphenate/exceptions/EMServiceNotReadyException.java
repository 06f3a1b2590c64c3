// Stand-in for the Hyphenate chat SDK's EMServiceNotReadyException: a call could not be started.
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {

    public EMServiceNotReadyException(int errorCode, String description) {
        super(errorCode, description);
    }
}

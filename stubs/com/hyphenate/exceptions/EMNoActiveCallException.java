// Stand-in for the Hyphenate chat SDK's EMNoActiveCallException: there is no call to answer,
// reject or end.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {

    public EMNoActiveCallException(int errorCode, String description) {
        super(errorCode, description);
    }
}

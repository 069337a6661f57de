// Stand-in for the Facebook SDK's exception (the sign-in service is not served).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}

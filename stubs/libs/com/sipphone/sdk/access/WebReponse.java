// Stand-in for the intercom vendor's web response bean (com.sipphone.sdk, unpublished): the HTTP status.
package com.sipphone.sdk.access;

public class WebReponse {

    private final int statusCode;

    public WebReponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

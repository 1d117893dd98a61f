// Stand-in for the door-lock vendor's SDK HTTP helper (unpublished): a failed request, with the
// "action" the caller tagged it with.
package com.example.administrator.bluetest.fvblue.http;

public class HttpException extends Exception {
    private final String action;

    public HttpException(String action, String message, Throwable cause) {
        super(message, cause);
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}

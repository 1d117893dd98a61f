// Stand-in for the door-lock vendor's SDK (unpublished), which carries its own copy of OkHttp's
// Call under this package; it wraps the real okhttp3.Call.
package com.example.administrator.bluetest.fvblue.http.okhttp3;

public final class Call {
    private final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }
}

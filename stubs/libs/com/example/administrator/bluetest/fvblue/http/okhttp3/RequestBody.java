// Stand-in for the door-lock vendor's SDK (unpublished), which carries its own copy of OkHttp's
// RequestBody under this package; it wraps the real okhttp3.RequestBody.
package com.example.administrator.bluetest.fvblue.http.okhttp3;

public final class RequestBody {
    private final okhttp3.RequestBody body;

    private RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.mediaType(), content));
    }

    public okhttp3.RequestBody body() {
        return body;
    }
}

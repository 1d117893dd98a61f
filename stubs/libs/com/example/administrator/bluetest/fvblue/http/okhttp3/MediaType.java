// Stand-in for the door-lock vendor's SDK (unpublished), which carries its own copy of OkHttp's
// MediaType under this package; it wraps the real okhttp3.MediaType.
package com.example.administrator.bluetest.fvblue.http.okhttp3;

public final class MediaType {
    private final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static MediaType parse(String string) {
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(string);
        return parsed == null ? null : new MediaType(parsed);
    }

    okhttp3.MediaType mediaType() {
        return mediaType;
    }
}

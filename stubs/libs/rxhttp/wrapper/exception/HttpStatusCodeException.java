// Stand-in for RxHttp's HttpStatusCodeException (rxhttp 1.x, not served here): an HTTP status outside 200..299.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/** getLocalizedMessage() is the status code, e.g. "416"; getMessage() the status line. */
public class HttpStatusCodeException extends IOException {

    private final String statusCode;

    public HttpStatusCodeException(Response response) {
        super(response.code() + " " + response.message());
        this.statusCode = String.valueOf(response.code());
    }

    @Override
    public String getLocalizedMessage() {
        return statusCode;
    }
}

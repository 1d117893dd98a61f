// Stand-in for RxHttp's ParseException (rxhttp 1.x, not served here): a business error found while parsing.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/** getLocalizedMessage() is the server's code, getMessage() its message. */
public class ParseException extends IOException {

    private final String errorCode;

    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }
}

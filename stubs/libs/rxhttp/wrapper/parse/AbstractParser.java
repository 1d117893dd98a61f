// Stand-in for RxHttp's AbstractParser (rxhttp 1.x, not served here): turns an okhttp3 Response into T.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public abstract class AbstractParser<T> {

    /** The type to parse into. */
    protected Type mType;

    /** Takes T from the subclass's own declaration, e.g. {@code class UserParser extends ResponseParser<User>}. */
    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    /** The body as text; a status outside 200..299 throws HttpStatusCodeException. */
    public String getResult(Response response) throws IOException {
        ResponseBody body = response.body();
        String result = body == null ? "" : body.string();
        if (!response.isSuccessful()) {
            throw new HttpStatusCodeException(response);
        }
        return result;
    }
}

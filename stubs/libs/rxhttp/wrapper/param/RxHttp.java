// Stand-in for RxHttp 1.x's generated entry class (not served here; see Param.java).
package rxhttp.wrapper.param;

/** Implements Param only so that {@code RxHttp.FormParam} names the form request type. */
public class RxHttp implements Param {

    private RxHttp() {
    }

    public static RxHttp$FormParam postForm(String url) {
        return new RxHttp$FormParam(url);
    }
}

// Stand-in for RxHttp's @Parser annotation (rxhttp 1.x, not served here). Without RxHttp's annotation processor it only marks
// the parser classes; the matching asXxx methods are written by hand in rxhttp.wrapper.param.Param.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();
}

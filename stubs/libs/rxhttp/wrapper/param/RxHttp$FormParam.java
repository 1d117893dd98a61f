// Stand-in for RxHttp 1.x's generated RxHttp$FormParam (not served here; see Param.java): a form POST whose builder
// methods return this type.
package rxhttp.wrapper.param;

import java.io.File;

public class RxHttp$FormParam extends Param.FormParam {

    RxHttp$FormParam(String url) {
        super(url);
    }

    @Override
    public RxHttp$FormParam add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    @Override
    public RxHttp$FormParam addFile(String key, File file) {
        super.addFile(key, file);
        return this;
    }

    @Override
    public RxHttp$FormParam addFile(String key, String fileName, File file) {
        super.addFile(key, fileName, file);
        return this;
    }

    @Override
    public RxHttp$FormParam setMultiForm() {
        super.setMultiForm();
        return this;
    }
}

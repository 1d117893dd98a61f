// Part of the RxHttp 1.x stand-in (see Param.java): a request body that reports upload progress.
package rxhttp.wrapper.param;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.entity.Progress;

/** Counts the bytes written and reports each change of the percentage. */
final class ProgressRequestBody extends RequestBody {

    interface Listener {
        void onProgress(Progress progress);
    }

    private final RequestBody delegate;
    private final Listener listener;

    ProgressRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;
            int lastPercent = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                Progress progress = new Progress(written, total);
                if (progress.getProgress() != lastPercent) {
                    lastPercent = progress.getProgress();
                    listener.onProgress(progress);
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}

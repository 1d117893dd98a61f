// Stand-in for the request side of RxHttp 1.x (not served here; RxHttp's annotation processor would generate RxHttp and
// RxHttp$FormParam from the app's parsers). A form POST sent with okhttp3 on Schedulers.io().
package rxhttp.wrapper.param;

import com.melreza.xch.utils.gson.GsonFixedParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * Holds {@link FormParam}, so that both {@code RxHttp.FormParam} and {@code RxHttp$FormParam}
 * name a form request.
 */
public interface Param {

    class FormParam {

        /**
         * Every request goes through this one OkHttpClient built with its defaults, and this stub
         * gives no way to replace it, unlike RxHttp, which lets the app supply its own client when
         * it is initialised.
         */
        private static final OkHttpClient CLIENT = new OkHttpClient();

        private final String url;
        private final List<String[]> fields = new ArrayList<>();
        private final List<Object[]> files = new ArrayList<>();
        private boolean multiForm;

        protected FormParam(String url) {
            this.url = url;
        }

        /** A null value is sent as an empty string. */
        public FormParam add(String key, Object value) {
            fields.add(new String[]{key, value == null ? "" : String.valueOf(value)});
            return this;
        }

        public FormParam addFile(String key, File file) {
            return addFile(key, file.getName(), file);
        }

        public FormParam addFile(String key, String fileName, File file) {
            files.add(new Object[]{key, fileName, file});
            return this;
        }

        /** Sends multipart/form-data; adding a file does the same. */
        public FormParam setMultiForm() {
            multiForm = true;
            return this;
        }

        /** Parses the body with the app's GsonFixedParser. */
        public <T> Observable<T> asGsonFixedParser(Class<T> type) {
            return asParser(new GsonFixedParser<T>(type), null, null);
        }

        /** Uploads with progress reported on {@code observeOn}; the result is the response body. */
        public Observable<String> asUpload(Consumer<Progress> progressConsumer, Scheduler observeOn) {
            AbstractParser<String> parser = new AbstractParser<String>() {
                @Override
                public String onParse(Response response) throws IOException {
                    return getResult(response);
                }
            };
            return asParser(parser, progressConsumer, observeOn);
        }

        private <T> Observable<T> asParser(AbstractParser<T> parser, Consumer<Progress> progressConsumer,
                                           Scheduler progressScheduler) {
            Observable<T> observable = Observable.<T>create(emitter -> {
                RequestBody body = buildBody();
                if (progressConsumer != null) {
                    body = new ProgressRequestBody(body, progress -> progressScheduler.scheduleDirect(() -> {
                        try {
                            progressConsumer.accept(progress);
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                        }
                    }));
                }
                Call call = CLIENT.newCall(new Request.Builder().url(url).post(body).build());
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    T result = parser.onParse(response);
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.tryOnError(e);
                }
            }).subscribeOn(Schedulers.io());
            // an upload's result, like its progress, comes on the scheduler it names
            return progressScheduler == null ? observable : observable.observeOn(progressScheduler);
        }

        private RequestBody buildBody() {
            if (!multiForm && files.isEmpty()) {
                FormBody.Builder builder = new FormBody.Builder();
                for (String[] field : fields) {
                    builder.add(field[0], field[1]);
                }
                return builder.build();
            }
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] field : fields) {
                builder.addFormDataPart(field[0], field[1]);
            }
            for (Object[] part : files) {
                String fileName = (String) part[1];
                String contentType = URLConnection.guessContentTypeFromName(fileName);
                MediaType mediaType = MediaType.parse(contentType != null ? contentType : "application/octet-stream");
                builder.addFormDataPart((String) part[0], fileName, RequestBody.create(mediaType, (File) part[2]));
            }
            return builder.build();
        }
    }
}

// Stand-in for Fast Android Networking's ANRequest (com.amitshekhar.android:android-networking),
// which no reachable registry serves. Runs the request asynchronously on the OkHttp client set with
// AndroidNetworking.initialize (a default client otherwise), or on one that a request sets, and reports the result on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private final Request request;
    /**
     * Priority is stored but never used here, so requests run in OkHttp's dispatcher order; the
     * library orders its queued requests by priority.
     */
    private final Priority priority;
    private final OkHttpClient client;

    private ANRequest(Request request, Priority priority, OkHttpClient client) {
        this.request = request;
        this.priority = priority;
        this.client = client;
    }

    public void getAsString(final StringRequestListener listener) {
        execute(new Delivery() {
            @Override
            void success(String body, Response response) {
                onMainThread(() -> listener.onResponse(body));
            }

            @Override
            void failure(ANError error) {
                onMainThread(() -> listener.onError(error));
            }
        });
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        execute(new Delivery() {
            @Override
            void success(String body, Response response) {
                try {
                    JSONObject json = new JSONObject(body);
                    onMainThread(() -> listener.onResponse(json));
                } catch (JSONException e) {
                    failure(new ANError(response.code(), "parseError", response, e));
                }
            }

            @Override
            void failure(ANError error) {
                onMainThread(() -> listener.onError(error));
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private abstract static class Delivery {
        abstract void success(String body, Response response);

        abstract void failure(ANError error);
    }

    private void execute(final Delivery delivery) {
        (client != null ? client : AndroidNetworking.getClient()).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivery.failure(new ANError(0, "connectionError", null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    delivery.failure(new ANError(0, "connectionError", response, e));
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    delivery.success(body, response);
                } else {
                    // The body read above is not passed to ANError, and the response is already
                    // closed, whereas the library's ANError carries the server's error body.
                    delivery.failure(new ANError(response.code(), "responseFromServerError", response, null));
                }
            }
        });
    }

    /**
     * One builder for the three request kinds that AndroidNetworking.get/post/upload start.
     */
    public static class Builder {
        public static final int GET = 0, POST = 1, MULTIPART = 2;

        private final int kind;
        private final String url;
        private final Map<String, List<String>> headers = new LinkedHashMap<>();
        private final List<String[]> query = new ArrayList<>();
        private final List<String[]> bodyParameters = new ArrayList<>();
        private final List<String[]> multipartParameters = new ArrayList<>();
        private final List<Object[]> multipartFiles = new ArrayList<>();
        private JSONObject jsonBody;
        private String contentType;
        private Object tag;
        private Priority priority = Priority.MEDIUM;
        private OkHttpClient client;

        public Builder(int kind, String url) {
            this.kind = kind;
            this.url = url;
        }

        public Builder addHeaders(String key, String value) {
            List<String> values = headers.get(key);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(key, values);
            }
            values.add(value);
            return this;
        }

        public Builder addQueryParameter(String key, String value) {
            query.add(new String[]{key, value});
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            bodyParameters.add(new String[]{key, value});
            return this;
        }

        public Builder addJSONObjectBody(JSONObject jsonObject) {
            this.jsonBody = jsonObject;
            return this;
        }

        public Builder addMultipartParameter(String key, String value) {
            multipartParameters.add(new String[]{key, value});
            return this;
        }

        public Builder addMultipartFileList(String key, List<File> files) {
            for (File file : files) {
                multipartFiles.add(new Object[]{key, file});
            }
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.client = okHttpClient;
            return this;
        }

        public ANRequest build() {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (String[] q : query) {
                urlBuilder.addQueryParameter(q[0], q[1]);
            }
            // The tag is only set on the OkHttp Request; AndroidNetworking here has no cancel by
            // tag, which the library offers.
            Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    builder.addHeader(header.getKey(), value == null ? "" : value);
                }
            }
            if (kind == POST) {
                builder.post(postBody());
            } else if (kind == MULTIPART) {
                builder.post(multipartBody());
            } else {
                builder.get();
            }
            return new ANRequest(builder.build(), priority, client);
        }

        private RequestBody postBody() {
            if (jsonBody != null) {
                return RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonBody.toString());
            }
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : bodyParameters) {
                form.add(p[0], p[1] == null ? "" : p[1]);
            }
            return form.build();
        }

        private RequestBody multipartBody() {
            MultipartBody.Builder multipart = new MultipartBody.Builder();
            multipart.setType(contentType != null && contentType.startsWith("multipart/")
                    ? MediaType.get(contentType) : MultipartBody.FORM);
            for (String[] p : multipartParameters) {
                multipart.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
            }
            for (Object[] f : multipartFiles) {
                File file = (File) f[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart((String) f[0], file.getName(),
                        RequestBody.create(MediaType.get(type == null ? "application/octet-stream" : type), file));
            }
            return multipart.build();
        }
    }
}

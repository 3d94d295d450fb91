/*
 * Builds and caches the Retrofit used for API calls, and rebuilds it whenever the address from
 * WebAccess.getApiUrl no longer matches the cached base. Every call goes through an OkHttp client
 * with 60-second connect, read and write timeouts. Bodies declared as org.json JSONObject pass
 * through the private converter factory and every other type through Gson. Callbacks of enqueued
 * calls run on the main thread.
 */
package com.fenratec.salestrendz.network;

import android.os.Handler;
import android.os.Looper;

import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit instance. Its base is WebAccess.BASE_URL + "api/"; when BASE_URL changes
 * the next call builds a new instance for the new address.
 */
public class RetrofitInstance {

    /**
     * Read and replaced only inside the synchronized getter, so concurrent first calls build a
     * single instance.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofitInstance() {
        String baseUrl = WebAccess.getApiUrl();
        // Compares the cached base's text with the current address, so a changed address builds a
        // fresh client and instance while an unchanged one reuses the cache. Services created
        // earlier keep the old instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new JSONObjectConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit does on Android by default.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }

    /** Sends an org.json JSONObject body as its JSON text and reads a JSONObject reply from the body text. */
    private static class JSONObjectConverterFactory extends Converter.Factory {

        private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, and Retrofit
            // then asks the next one, Gson.
            if (type != JSONObject.class) {
                return null;
            }
            return new Converter<ResponseBody, JSONObject>() {
                @Override
                public JSONObject convert(ResponseBody value) throws IOException {
                    try {
                        return new JSONObject(value.string());
                    } catch (JSONException e) {
                        // Wrapping the parse error as an IOException makes an unreadable reply
                        // surface as a failed call. The finally releases the body in both cases.
                        throw new IOException(e);
                    } finally {
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != JSONObject.class) {
                return null;
            }
            return new Converter<JSONObject, RequestBody>() {
                @Override
                public RequestBody convert(JSONObject value) {
                    return RequestBody.create(JSON, value.toString());
                }
            };
        }
    }
}

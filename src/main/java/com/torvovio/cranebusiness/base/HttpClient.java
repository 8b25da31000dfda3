/*
 * Runs each API call in two halves. request() reads the reply type from the caller's callback on
 * the calling thread. A pooled worker then fetches the body with get(), parses it with Gson and
 * decides success. A post to the main looper delivers the result. failure() builds a message-only
 * reply of the same type, so onFailure always receives an object.
 */
package com.torvovio.cranebusiness.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET requests to the API on a worker thread; the reply is parsed into the callback's type and
 * handed back on the main thread.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    /**
     * A cached pool, so concurrent calls can each get their own thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public <T> void httpGet(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        request(url, params, null, callback);
    }

    /**
     * Sends the token stored at login in the "token" header.
     */
    public <T> void httpGetWithToken(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        request(url, params, UserPreferences.getInstance().getString("token", ""), callback);
    }

    private <T> void request(String url, Map<String, Object> params, String token, ResponseCallback<T> callback) {
        // Read before leaving the calling thread; an anonymous ResponseCallback<DataResponse>
        // yields DataResponse.
        Type type = replyType(callback);
        executor.execute(() -> {
            T reply;
            boolean success;
            try {
                reply = gson.fromJson(get(url, params, token), type);
                // Success needs both a parsed reply and code 200; any other code goes to onFailure
                // carrying the server's own message.
                success = reply != null && ((BaseResponse) reply).getCode() == BaseResponse.SUCCESS;
            } catch (Exception e) {
                // Any exception here, a Gson syntax error included, is reported as a network
                // failure.
                reply = failure(type, "网络连接失败");
                success = false;
            }
            // Gson gives null for an empty body, so that case gets the parse-failure message
            // instead.
            if (reply == null) {
                reply = failure(type, "数据解析失败");
            }
            final T result = reply;
            final boolean ok = success;
            // Delivered on the main looper so callbacks may touch views.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ok) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
            });
        });
    }

    private String get(String url, Map<String, Object> params, String token) throws Exception {
        // Builds e.g. BASE_URL + "seller/login?phone=13800138000&code=123456&": a separator
        // follows every pair, and an empty map leaves a trailing '?'.
        StringBuilder query = new StringBuilder(ApiUrls.BASE_URL).append(url).append('?');
        for (Map.Entry<String, Object> param : params.entrySet()) {
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
        // Connecting and reading each get 10 s, so a silent server fails the call within about 20
        // s.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        // Statuses of 400 and up still yield their body, so the server's code and message reach
        // the callback.
        try (InputStream in = connection.getResponseCode() < 400
                ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The T of the caller's ResponseCallback&lt;T&gt;; BaseResponse when it can't be read.
     */
    private static Type replyType(ResponseCallback<?> callback) {
        // Only interfaces declared directly on the callback's own class are inspected.
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == ResponseCallback.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable or wildcard argument cannot be given to Gson, so it falls
                // through to the default.
                if (argument instanceof Class || argument instanceof ParameterizedType) {
                    return argument;
                }
            }
        }
        return BaseResponse.class;
    }

    @SuppressWarnings("unchecked")
    private static <T> T failure(Type type, String message) {
        // The type may be parameterized; its raw class is what gets instantiated.
        Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        BaseResponse response;
        try {
            // Needs a public no-argument constructor; otherwise a plain BaseResponse carries the
            // message.
            response = (BaseResponse) raw.newInstance();
        } catch (Exception e) {
            response = new BaseResponse();
        }
        response.setMessage(message);
        return (T) response;
    }
}

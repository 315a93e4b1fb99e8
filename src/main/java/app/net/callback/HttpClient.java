/*
 * Wraps one OkHttpClient with shared interceptors and timeouts, and sends a parameter map either
 * as a JSON POST body or as a URL-encoded GET query. Both send paths first stamp the map with the
 * platform and the app's version name and code, copy any token into a header and then enqueue the
 * call. OkHttp's callback unwraps a UniversalBean and calls the ResponseListener with either the
 * bean's code and its data re-encoded as JSON, or a local failure code and a null response. The
 * two paths map failures to different codes. The caller's map is changed in place: the version
 * keys stay in it and token is removed.
 */
package app.net.callback;

import android.util.Log;

import com.melvilia.toparcade.base.MyApplication2;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.tools.AppInfoHelper;
import com.melvilia.toparcade.tools.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    /**
     * Filled once from AppInfoHelper in the constructor and sent with every request; the empty
     * default lasts only until then.
     */
    public String versionName = "";
    public String versionCode = "";
    /**
     * Called on OkHttp's callback thread with either a server code and a JSON string, or a local
     * failure code and a null response; the listeners in this package post their results to a
     * handler.
     */
    public interface ResponseListener {
        // 请求结束时回调
        void onResponse(int responseCode,String msg,String response);
    }
    /**
     * Shared by both send paths and built once, with the interceptors and timeouts set in the
     * constructor.
     */
    public final OkHttpClient client;
    public HttpClient() {
        HttpLoggingInterceptor interceptor=new HttpLoggingInterceptor(new LogInterceptor());
        // At Level NONE the logging interceptor passes requests through without calling
        // LogInterceptor, so raising this level is what turns request logging on.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        // API_HOST is added before the logging interceptor, so any host rewrite happens first and
        // logged lines would show the rewritten URL.
        builder.addInterceptor(API_HOST);
        builder.addInterceptor(interceptor);
        // Connect, read and write each time out after 5 seconds, and a timeout ends in the
        // callback's onFailure.
        builder.connectTimeout(5,TimeUnit.SECONDS);
        builder.readTimeout(5,TimeUnit.SECONDS);
        builder.writeTimeout(5,TimeUnit.SECONDS);
        this.client=builder.build();
        versionName = AppInfoHelper.getVersionName(MyApplication2.getContext());
        versionCode = AppInfoHelper.getVersionCode(MyApplication2.getContext());
    }

    // ===================================== okHttpClient相关 =====================================
    public void post(final HashMap<String, ? super String> map,final String url,final ResponseListener listener) {
        // These keys overwrite any values the caller had stored under the same names.
        map.put("phoneSys", "android");
        map.put("versionNum", versionName);
        map.put("versionCode", versionCode);
        final Request.Builder builder=new Request.Builder();
        // The token goes into a header when present, and it is still in the map when the body is
        // serialized below.
        if (map.get("token") != null) {
            builder.addHeader("token",(String) map.get("token"));
        }
        builder.url(url);
        Callback callback=new Callback() {
            @Override
            public void onResponse(Call call,Response response) throws IOException {
                // string() reads the whole body into memory and consumes it, so the body can be
                // read only once.
                String respString=response.body().string();
                com.google.gson.Gson gson=new com.google.gson.Gson();
                try {
                    UniversalBean respBean = gson.fromJson(respString,UniversalBean.class);
                    // Status must be 0. A non-zero status s is reported as -(s*10), so status 2
                    // gives -20, while a null bean, as Gson returns for an empty body, gives 0.
                    if (respBean==null||respBean.getStatus() != 0) {
                        if (respBean==null)
                            reportError(0);
                        else
                            reportError(-(respBean.getStatus()*10));
                        return;
                    }
                    // A successful status with no data still fails, as -3.
                    if(respBean.getData()==null) {
                        reportError(-3);
                        return;
                    }
                    if (listener != null) {
                        // Success passes the bean's own code rather than the HTTP status, which is
                        // never read, and only the data part is re-encoded as JSON.
                        listener.onResponse(respBean.code, "SUCCESS", new com.google.gson.Gson().toJson(respBean.getData()));
                    }
                }catch (com.google.gson.JsonSyntaxException e) {
                    Logger.e(e.getMessage());
                    reportError(-2);
                }
            }
            // Every post failure goes through here: the code is logged and the listener gets the
            // same fixed message and a null response.
            public final void reportError(int errCode) {
                Logger.e("errCode--> "+errCode);
                if (listener != null) {
                    listener.onResponse(errCode, "网络请求超时，请检查网络", null);
                }
            }
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as timeouts or a lost connection are reported as -1.
                reportError(-1);
            }
        };
        // The map is serialized with the token key still in it; token is removed only afterwards,
        // which keeps it out of the debug log and the caller's map.
        builder.method("POST",RequestBody.create(JSON_MEDIA_TYPE,new com.google.gson.Gson().toJson(map)));
        Request req=builder.build();
        map.remove("token");
        Logger.d(new com.google.gson.Gson().toJson(map));
        Call call=client.newCall(req);
        // enqueue returns at once, and the callback above runs later on OkHttp's thread.
        call.enqueue(callback);
    }
    public void get(final HashMap<String, ? super String> map,String url,final ResponseListener listener) {
        map.put("phoneSys", "android");
        map.put("versionNum", versionName);
        map.put("versionCode", versionCode);
        final Request.Builder builder=new Request.Builder();
        StringBuilder stringBuffer=new StringBuilder();
        final Callback callback=new Callback() {
            @Override
            public void onResponse(Call call,Response response) throws IOException {
                String respString=response.body().string();
                com.google.gson.Gson gson=new com.google.gson.Gson();
                try {
                    UniversalBean respBean = gson.fromJson(respString,UniversalBean.class);
                    // The get path reports every failure as -1: a null bean, a non-zero status,
                    // null data, malformed JSON and transport errors alike.
                    if (respBean == null) {
                        if (listener != null) {
                            listener.onResponse(-1, "有问题", null);
                        }
                        return;
                    }
                    String msg = respBean.msg;
                    // With status 0 and a non-zero code the message gains a suffix, so msg "ok"
                    // with code 5 becomes "ok[err=5]"; that code is still passed as responseCode.
                    if (respBean.getStatus() == 0) {
                        if (respBean.code != 0) {
                            msg += "[err=" + respBean.code + "]";
                        }
                        if (respBean.getData()==null) {
                            listener.onResponse(-1, "有问题", null);
                            return;
                        }
                        if (listener != null) {
                            listener.onResponse(respBean.code, msg, new com.google.gson.Gson().toJson(respBean.getData()));
                        }
                    }
                    else {
                        listener.onResponse(-1, "有问题", null);
                    }
                }catch (com.google.gson.JsonSyntaxException e) {
                    new IOException(e.getMessage());
                    if (listener != null) {
                        listener.onResponse(-1, "网络请求超时，请检查网络", null);
                    }
                }
            }
            @Override
            public void onFailure(Call call,IOException e) {
                if (listener != null) {
                    listener.onResponse(-1, "网络请求超时，请检查网络", null);
                }
            }
        };
        Request request;
        // Builds the query from each entry with a non-empty value, URL-encoding values as UTF-8 so
        // a space becomes +; the order follows HashMap iteration, and a token in the map is
        // included too.
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Every value must be a String; any other type fails this cast with
            // ClassCastException.
            String value = (String) map.get(key);
            if (value == null || "".equals(value)) {
                continue;
            }
            try {
                value = URLEncoder.encode(value, "utf-8");
            }catch (UnsupportedEncodingException e) {
            };
            stringBuffer.append("&").append(key).append("=").append(value);
        }
        // substring(1) drops the leading & and cannot fail, because phoneSys is always set to a
        // non-empty value above.
        String urlencode = stringBuffer.substring(1);
        stringBuffer = new StringBuilder();
        if (map.get("token") != null) {
            builder.addHeader("token",(String) map.get("token"));
        }
        // The query is joined after a literal ?, so the url passed in should not already carry a
        // query string.
        stringBuffer.append(url)
                .append("?")
                .append(urlencode);
        url = stringBuffer.toString();
        builder.url(url);
        builder.get();
        request=builder.build();
        map.remove("token");
        Logger.d(new com.google.gson.Gson().toJson(map));
        Call call=client.newCall(request);
        call.enqueue(callback);
    }
    /**
     * The one place that reads the setting toparcade.api (for example http://127.0.0.1:8080): when it
     * is set, every request's scheme, host and port are replaced by it; without it the code's own
     * hosts stay.
     */
    public static final Interceptor API_HOST = chain -> {
        Request request = chain.request();
        // An empty or unparseable value makes HttpUrl.parse return null, so the request passes
        // unchanged; a value with no port rewrites requests to the scheme's default port, 80 for
        // http.
        HttpUrl api = HttpUrl.parse(System.getProperty("toparcade.api", ""));
        if (api != null) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(api.scheme()).host(api.host()).port(api.port()).build()).build();
        }
        return chain.proceed(request);
    };
    /**
     * Content type used for every post body.
     */
    public final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Sends each line from the logging interceptor to Android's log under the tag HttpRequest; at
     * Level NONE it receives nothing.
     */
    private class LogInterceptor implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            Log.i("HttpRequest", message);
        }
    }
}

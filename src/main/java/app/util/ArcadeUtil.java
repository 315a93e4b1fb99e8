package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.melvilia.toparcade.tools.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * The pieces of code that the shrinker cut out of the app's own classes and shared, under the
 * names their callers use: JSON parsing, the error toasts, StringBuilder starts, the round avatar
 * request and a few small sums.
 */
public final class ArcadeUtil {
    private ArcadeUtil() {
    }

    // A response body parsed with Gson into the given class.
    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    // An error toast: the message followed by the error code, e.g. "保存失败 -2".
    public static void showErrorToast(int code, String msg, Context context) {
        ToastUtil.showMessage(context, msg + code);
    }

    public static void showError(int code, String msg, Context context) {
        showErrorToast(code, msg, context);
    }

    public static void showErrorWithCode(int code, String msg, Context context) {
        showErrorToast(code, msg, context);
    }

    public static void showCodeMessage(int code, String msg, Context context) {
        showErrorToast(code, msg, context);
    }

    public static void onRequestError(int code, String msg, Context context) {
        showErrorToast(code, msg, context);
    }

    // A StringBuilder that starts with the given value.
    public static StringBuilder newBuilder(Object start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder newStringBuilder(Object start) {
        return newBuilder(start);
    }

    public static StringBuilder createStringBuilder(Object start) {
        return newBuilder(start);
    }

    public static StringBuilder fromString(String start) {
        return newBuilder(start);
    }

    public static StringBuilder fromChar(char start) {
        return new StringBuilder().append(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    // A user's avatar request, cropped to a circle.
    public static RequestBuilder<Drawable> circleCrop(RequestBuilder<Drawable> request) {
        return request.apply(RequestOptions.bitmapTransform(new CircleCrop()));
    }

    public static RequestBuilder<Drawable> transform(RequestBuilder<Drawable> request) {
        return circleCrop(request);
    }

    public static RequestBuilder<Drawable> withDefaultOptions(RequestBuilder<Drawable> request) {
        return circleCrop(request);
    }

    public static RequestBuilder<Drawable> applyOptions(RequestBuilder<Drawable> request) {
        return circleCrop(request);
    }

    public static RequestBuilder<Drawable> applyCommonOptions(RequestBuilder<Drawable> request) {
        return circleCrop(request);
    }

    public static RequestBuilder<Drawable> applyRequestOptions(RequestBuilder<Drawable> request) {
        return circleCrop(request);
    }

    public static RequestBuilder<Drawable> applyImageOptions(RequestBuilder<Drawable> request) {
        return circleCrop(request);
    }

    // A new gradient for the given colours; the callers set the colours and shape next.
    public static GradientDrawable newGradientDrawable(int[] colors, String name) {
        Intrinsics.checkNotNullParameter(colors, name);
        return new GradientDrawable();
    }

    public static GradientDrawable createGradient(int[] colors, String name) {
        return newGradientDrawable(colors, name);
    }

    // (a - b) * weight + offset: the tail of the viscous-fluid curve in OvershootInterpolator.
    public static float blend(float a, float b, float weight, float offset) {
        return (a - b) * weight + offset;
    }
}

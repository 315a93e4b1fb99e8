/*
 * When run, parses a JSON string into UploadPicture with ArcadeUtil.fromJson and passes the result
 * to an UploadPictureCallback's onSuccess.
 */
package app.net.callback;

import app.callback.UploadPictureCallback;

import com.melvilia.toparcade.data.bean.UploadPicture;

/**
 * 上传图片回调执行器
 * 负责将JSON数据解析为UploadPicture对象并执行成功回调
 */
public final class UploadPictureCallbackRunnable implements Runnable {
    public final UploadPictureCallback callback;
    /**
     * Raw response text, kept unparsed until run executes, so parsing happens on the runner's
     * thread.
     */
    public final String json;

    /**
     * 构造函数
     *
     * @param callback 用于处理上传结果的回调接口
     * @param json 包含图片上传结果信息的JSON字符串
     */
    public UploadPictureCallbackRunnable(UploadPictureCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // 工具类将JSON字符串解析为UploadPicture对象
        callback.onSuccess((UploadPicture) app.util.ArcadeUtil.fromJson(json, UploadPicture.class));
    }
}

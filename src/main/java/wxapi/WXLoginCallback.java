/*
 * An OkHttp callback for a login response. A network failure, a null body string or a body
 * containing errcode calls WXEntryActivity.onLoginFailed; any other body is saved through SPUtil
 * and the activity then finishes.
 */
package wxapi;

import com.melvilia.toparcade.tools.Logger;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.wxapi.WXEntryActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class WXLoginCallback implements Callback {
    public final WXEntryActivity activity;

    public WXLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads and closes the whole body, so the body can be read only once.
        String str = response.body().string();
        Logger.d("wxlogin", "responseInfo received");
        Logger.e("wxlogin", "responseInfo received");
        if (str == null) {
            WXEntryActivity.onLoginFailed(this.activity);
        } else if (str.contains("errcode")) {
            WXEntryActivity.onLoginFailed(this.activity);
        } else {
            // The application context is used so the saved data does not depend on the activity
            // that is about to finish.
            SPUtil.saveWXLoginInfo(this.activity.getApplicationContext(), str);
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.d("wxlogin", "onFailure: ");
        WXEntryActivity.onLoginFailed(this.activity);
    }
}

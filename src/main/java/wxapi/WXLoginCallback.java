package wxapi;

import com.melvilia.toparcade.tools.Logger;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.wxapi.WXEntryActivity;

import e.e0;
import e.e_2;
import e.f_2;

import java.io.IOException;

public class WXLoginCallback implements f_2 {
    public final WXEntryActivity activity;

    public WXLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e_2 call, e0 response) throws IOException {
        // The body is read once here; it cannot be read again after this call.
        String str = response.g.string();
        Logger.d("wxlogin", "responseInfo received");
        Logger.e("wxlogin", "responseInfo received");
        if (str == null) {
            WXEntryActivity.onLoginFailed(this.activity);
        } else if (str.contains("errcode")) {
            WXEntryActivity.onLoginFailed(this.activity);
        } else {
            // Only a body without "errcode" is saved, and only then does the activity finish.
            SPUtil.saveWXLoginInfo(this.activity.getApplicationContext(), str);
            this.activity.finish();
        }
    }

    @Override
    public void b(e_2 call, IOException e) {
        Logger.d("wxlogin", "onFailure: ");
        WXEntryActivity.onLoginFailed(this.activity);
    }
}

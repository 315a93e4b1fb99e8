package app.ui.home;

import android.view.View;

import app.net.callback.ApiService;
import com.melvilia.toparcade.tools.ClickUtil;
import com.melvilia.toparcade.tools.SPUtil;

public final class UserInfoClickListener implements View.OnClickListener {
    public final ArcadeFragment this$0;

    public UserInfoClickListener(ArcadeFragment arcadeFragment) {
        this.this$0 = arcadeFragment;
    }

    @Override
    public final void onClick(View view) {
        ArcadeFragment fragment = this.this$0;
        // A fast repeat click sends no second user-info request.
        if (!ClickUtil.Companion.isFastClick()) {
            ApiService request = fragment.mTopArcadeRequest;
            // UserInfoCallback gets the fragment to act on the result. The second argument is
            // passed as null.
            request.requestUserInfo(SPUtil.getUserId(fragment.requireContext()), null, new UserInfoCallback(fragment));
        }
    }
}

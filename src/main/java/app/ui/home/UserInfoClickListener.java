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
        // A fast repeat click sends no second entry check.
        if (!ClickUtil.Companion.isFastClick()) {
            ApiService request = fragment.presenter;
            // RoomEntryCallbacks gets the fragment to act on the result. No machine id is passed.
            request.checkRoomEntry(SPUtil.getUserId(fragment.requireContext()), null, new RoomEntryCallbacks(fragment));
        }
    }
}

/*
 * On a click that ClickUtil does not flag as fast, asks the API for a room entry check for the
 * stored user id, with a null second argument. The reply goes to an ArcadeEntryCallback bound to
 * the host fragment.
 */
package app.ui.home;

import android.view.View;

import app.net.callback.ApiService;

import com.melvilia.toparcade.tools.ClickUtil;
import com.melvilia.toparcade.tools.SPUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ArcadeTabRequestClickListener implements View.OnClickListener {
	public final ArcadeTabFragment host;

	public ArcadeTabRequestClickListener(ArcadeTabFragment arcadeTabFragment) {
		this.host = arcadeTabFragment;
	}

	@Override
	public final void onClick(View view) {
		ArcadeTabFragment arcadeTabFragment = this.host;
		int i = ArcadeTabFragment.DEFAULT_POSITION;
		Intrinsics.checkNotNullParameter(arcadeTabFragment, "this$0");
		if (!ClickUtil.Companion.isFastClick()) {
			ApiService apiService = arcadeTabFragment.arcadeRequest;
			// A null arcadeRequest throws NullPointerException here, before any request is sent.
			Intrinsics.checkNotNull(apiService);
			String userId = SPUtil.getUserId(arcadeTabFragment.requireContext());
			apiService.checkRoomEntry(userId, null, new ArcadeEntryCallback(arcadeTabFragment));
		}
	}
}

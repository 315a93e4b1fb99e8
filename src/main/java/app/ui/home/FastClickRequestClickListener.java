/*
 * Click handler on CoinTabFragment. Unless ClickUtil reports a fast click, it checks room entry
 * for the stored user id with a null second argument and passes the result to RoomEntryCallback2.
 */
package app.ui.home;

import android.view.View;

import app.net.callback.ApiService;

import com.melvilia.toparcade.tools.ClickUtil;
import com.melvilia.toparcade.tools.SPUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FastClickRequestClickListener implements View.OnClickListener {
	public final CoinTabFragment host;

	public FastClickRequestClickListener(CoinTabFragment coinTabFragment) {
		this.host = coinTabFragment;
	}

	@Override
	public final void onClick(View view) {
		CoinTabFragment coinTabFragment = this.host;
		int i = CoinTabFragment.VISIBLE;
		Intrinsics.checkNotNullParameter(coinTabFragment, "this$0");
		if (!ClickUtil.Companion.isFastClick()) {
			ApiService apiService = coinTabFragment.topArcadeRequest;
			// An unset topArcadeRequest throws UninitializedPropertyAccessException naming
			// mTopArcadeRequest. Fast clicks return before reaching this check.
			if (apiService != null) {
				String userId = SPUtil.getUserId(coinTabFragment.requireContext());
				apiService.checkRoomEntry(userId, null, new RoomEntryCallback2(coinTabFragment));
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("mTopArcadeRequest");
			throw null;
		}
	}
}

package app.ui.home;

import android.view.View;

import app.net.callback.ApiService;

import com.melvilia.toparcade.tools.ClickUtil;
import com.melvilia.toparcade.tools.SPUtil;

import c.k.c.g_2;

public final class ArcadeTabRequestClickListener implements View.OnClickListener {
	public final ArcadeTabFragment host;

	public ArcadeTabRequestClickListener(ArcadeTabFragment arcadeTabFragment) {
		this.host = arcadeTabFragment;
	}

	@Override
	public final void onClick(View view) {
		ArcadeTabFragment arcadeTabFragment = this.host;
		int i = ArcadeTabFragment.DEFAULT_POSITION;
		g_2.e(arcadeTabFragment, "this$0");
		if (!ClickUtil.Companion.isFastClick()) {
			ApiService apiService = arcadeTabFragment.arcadeRequest;
			g_2.c(apiService);
			String userId = SPUtil.getUserId(arcadeTabFragment.requireContext());
			apiService.c(userId, null, new ArcadeEntryCallback(arcadeTabFragment));
		}
	}
}

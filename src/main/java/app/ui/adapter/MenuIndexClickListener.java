/*
 * Forwards a tap on a RankAdapter2 item to its clickListener, with the view and the index supplied
 * at construction. The reported index does not change if the item moves.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class MenuIndexClickListener implements View.OnClickListener {
   public final RankAdapter2 adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      RankAdapter2 rankAdapter = this.adapter;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(rankAdapter, "this$0");
      ItemClickCallback clickCallback = rankAdapter.clickListener;
      // Fails when no clickListener has been set.
      Intrinsics.checkNotNull(clickCallback);
      Intrinsics.checkNotNull(view);
      clickCallback.onItemClick(view, clickedPosition);
   }

   public MenuIndexClickListener(RankAdapter2 adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}

/*
 * Passes a tap on a BadgeAdapter row to the adapter's listener with the index captured at
 * construction; the index does not follow later moves of the row.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class GuardedIndexClickListener implements View.OnClickListener {
   public final BadgeAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      BadgeAdapter badgeAdapter = this.adapter;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(badgeAdapter, "this$0");
      ItemClickCallback clickCallback = badgeAdapter.listener;
      // Without a listener the tap is silently dropped, unlike the holder-based listeners that
      // throw.
      if(clickCallback != null) {
         Intrinsics.checkNotNull(clickCallback);
         Intrinsics.checkNotNull(view);
         clickCallback.onItemClick(view, clickedPosition);
      }
   }

   public GuardedIndexClickListener(BadgeAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}

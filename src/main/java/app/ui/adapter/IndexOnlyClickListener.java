/*
 * Reports a tap on an EventAdapter row to the adapter's clickListener, with the tapped view and
 * the index captured at construction. That index stays fixed even if the row later moves.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class IndexOnlyClickListener implements View.OnClickListener {
   public final EventAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      EventAdapter eventAdapter = this.adapter;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(eventAdapter, "this$0");
      ItemClickCallback clickCallback = eventAdapter.clickListener;
      if(clickCallback != null) {
         Intrinsics.checkNotNull(view);
         clickCallback.onItemClick(view, clickedPosition);
      } else {
         // With no clickListener, the tap throws an uninitialized-property exception rather than
         // being dropped.
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public IndexOnlyClickListener(EventAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}

/*
 * Passes a tap on a PositionAdapter row to its listener, with the tapped view and the index stored
 * when this listener was built.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class NullableIndexClickListener implements View.OnClickListener {
   public final PositionAdapter owner;
   public final int position;

   @Override
   public final void onClick(View view) {
      PositionAdapter positionAdapter = this.owner;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(positionAdapter, "this$0");
      ItemClickCallback clickCallback = positionAdapter.listener;
      // Taps made before a listener is set are ignored rather than throwing, and the index is not
      // rechecked against the current list.
      if(clickCallback != null) {
         Intrinsics.checkNotNull(clickCallback);
         Intrinsics.checkNotNull(view);
         clickCallback.onItemClick(view, clickedPosition);
      }
   }

   public NullableIndexClickListener(PositionAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }
}

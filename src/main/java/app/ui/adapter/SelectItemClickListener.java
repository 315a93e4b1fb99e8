/*
 * Moves LockCardAdapter's single selection to the tapped card, then reports the tap. It logs the
 * stored and layout positions, refreshes the old and new selected rows, and calls the adapter's
 * listener with the holder's layout position.
 */
package app.ui.adapter;

import android.view.View;

import com.melvilia.toparcade.tools.Logger;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SelectItemClickListener implements View.OnClickListener {
   public final int position;
   public final LockCardAdapter.LockCardViewHolder holder;
   public final LockCardAdapter adapter;

   @Override
   public final void onClick(View view) {
      int clickedPosition = this.position;
      LockCardAdapter.LockCardViewHolder itemHolder = this.holder;
      LockCardAdapter cardAdapter = this.adapter;
      Intrinsics.checkNotNullParameter(itemHolder, "$holder");
      Intrinsics.checkNotNullParameter(cardAdapter, "this$0");
      StringBuilder message = new StringBuilder();
      message.append("position = ");
      message.append(clickedPosition);
      message.append("  layoutPosition = ");
      message.append(itemHolder.getLayoutPosition());
      message.append(' ');
      Logger.d(message.toString());
      // The old row is refreshed before selectedPosition changes so that both rows rebind. For
      // example, moving from 1 to 3 refreshes row 1, stores 3, then refreshes row 3.
      cardAdapter.notifyItemChanged(cardAdapter.selectedPosition);
      cardAdapter.selectedPosition = clickedPosition;
      cardAdapter.notifyItemChanged(clickedPosition);
      ItemClickCallback clickCallback = cardAdapter.listener;
      if(clickCallback != null) {
         Intrinsics.checkNotNullExpressionValue(view, "v");
         // The callback gets the layout position, which can differ from the stored position used
         // for selection; the log line shows both.
         clickCallback.onItemClick(view, itemHolder.getLayoutPosition());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public SelectItemClickListener(int position, LockCardAdapter.LockCardViewHolder holder, LockCardAdapter adapter) {
      this.position = position;
      this.holder = holder;
      this.adapter = adapter;
   }
}

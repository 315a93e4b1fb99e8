/*
 * Reports a tap in a message detail row to MessageDetailAdapter's clickListener. Unlike the other
 * holder-based listeners, it passes the holder's root itemView rather than the view that received
 * the tap. It also uses the index fixed at construction instead of the holder's layout position.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewClickListener implements View.OnClickListener {
   public final MessageDetailAdapter adapter;
   public final MessageDetailAdapter.MessageDetailViewHolder holder;
   public final int position;

   @Override
   public final void onClick(View view) {
      MessageDetailAdapter detailAdapter = this.adapter;
      MessageDetailAdapter.MessageDetailViewHolder itemHolder = this.holder;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(detailAdapter, "this$0");
      Intrinsics.checkNotNullParameter(itemHolder, "$holder");
      ItemClickCallback clickCallback = detailAdapter.clickListener;
      if(clickCallback != null) {
         View itemView = itemHolder.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
         // Whichever view this listener is set on, the callback receives the row's itemView.
         clickCallback.onItemClick(itemView, clickedPosition);
      } else {
         // An unset clickListener makes the tap throw an uninitialized-property exception.
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public ItemViewClickListener(MessageDetailAdapter adapter, MessageDetailAdapter.MessageDetailViewHolder holder, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }
}

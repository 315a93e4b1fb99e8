/*
 * Forwards a tap on an order detail row to OrderDetailAdapter's listener, with the tapped view and
 * the holder's layout position. The adapter and holder are fixed at construction, while the
 * listener is reread on each tap.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class PositionHolderClickListener implements View.OnClickListener {
   public final OrderDetailAdapter adapter;
   public final OrderDetailAdapter.OrderDetailViewHolder holder;

   @Override
   public final void onClick(View view) {
      OrderDetailAdapter orderAdapter = this.adapter;
      OrderDetailAdapter.OrderDetailViewHolder itemHolder = this.holder;
      Intrinsics.checkNotNullParameter(orderAdapter, "this$0");
      Intrinsics.checkNotNullParameter(itemHolder, "$holder");
      ItemClickCallback clickCallback = orderAdapter.listener;
      if(clickCallback != null) {
         Intrinsics.checkNotNull(view);
         // The position is read at tap time: a row bound at index 5 reports 4 once a row above it
         // is removed.
         clickCallback.onItemClick(view, itemHolder.getLayoutPosition());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public PositionHolderClickListener(OrderDetailAdapter adapter, OrderDetailAdapter.OrderDetailViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}

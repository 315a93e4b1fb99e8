/*
 * Forwards a tap on a message thumbnail to MessageThumbAdapter's listener, handing over the view
 * and the holder's current layout position. Each tap rereads the listener from the adapter.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class HolderTapClickListener implements View.OnClickListener {
   public final MessageThumbAdapter adapter;
   public final MessageThumbAdapter.MessageViewHolder holder;

   @Override
   public final void onClick(View view) {
      MessageThumbAdapter messageAdapter = this.adapter;
      MessageThumbAdapter.MessageViewHolder itemHolder = this.holder;
      Intrinsics.checkNotNullParameter(messageAdapter, "this$0");
      Intrinsics.checkNotNullParameter(itemHolder, "$holder");
      ItemClickCallback clickCallback = messageAdapter.listener;
      if(clickCallback != null) {
         Intrinsics.checkNotNull(view);
         // The position comes from the holder when tapped, so it tracks the row after list changes
         // rather than the index the row was first bound to.
         clickCallback.onItemClick(view, itemHolder.getLayoutPosition());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public HolderTapClickListener(MessageThumbAdapter adapter, MessageThumbAdapter.MessageViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}

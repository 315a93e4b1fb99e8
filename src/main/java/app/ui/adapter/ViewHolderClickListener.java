/*
 * Turns a tap on an address row into a call to the adapter's listener, with the tapped view and
 * the holder's layout position. Because the listener is read on each tap, it may be assigned after
 * the holder is bound.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderClickListener implements View.OnClickListener {
   public final AddressAdapter adapter;
   public final AddressAdapter.AddressViewHolder holder;

   @Override
   public final void onClick(View view) {
      AddressAdapter addressAdapter = this.adapter;
      AddressAdapter.AddressViewHolder itemHolder = this.holder;
      Intrinsics.checkNotNullParameter(addressAdapter, "this$0");
      Intrinsics.checkNotNullParameter(itemHolder, "$holder");
      ItemClickCallback clickCallback = addressAdapter.listener;
      if(clickCallback != null) {
         Intrinsics.checkNotNull(view);
         clickCallback.onItemClick(view, itemHolder.getLayoutPosition());
      } else {
         // With no listener set, the tap throws an uninitialized-property exception instead of
         // being ignored.
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public ViewHolderClickListener(AddressAdapter adapter, AddressAdapter.AddressViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}

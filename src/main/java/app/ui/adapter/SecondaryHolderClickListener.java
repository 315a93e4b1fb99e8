/*
 * Relays a tap in a comment thumbnail row to CommentThumbAdapter's clickListener, with the tapped
 * view and the holder's current layout position. It does the same as the other listener built from
 * the same adapter and holder types.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryHolderClickListener implements View.OnClickListener {
   public final CommentThumbAdapter adapter;
   public final CommentThumbAdapter.ThumbViewHolder holder;

   @Override
   public final void onClick(View view) {
      CommentThumbAdapter thumbAdapter = this.adapter;
      CommentThumbAdapter.ThumbViewHolder itemHolder = this.holder;
      Intrinsics.checkNotNullParameter(thumbAdapter, "this$0");
      Intrinsics.checkNotNullParameter(itemHolder, "$holder");
      ItemClickCallback clickCallback = thumbAdapter.clickListener;
      if(clickCallback != null) {
         Intrinsics.checkNotNull(view);
         clickCallback.onItemClick(view, itemHolder.getLayoutPosition());
      } else {
         // If clickListener was never set, the tap throws instead of being ignored.
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public SecondaryHolderClickListener(CommentThumbAdapter adapter, CommentThumbAdapter.ThumbViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}

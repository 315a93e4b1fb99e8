/*
 * Relays a tap on a comment thumbnail to the CommentThumbAdapter's clickListener, with the tapped
 * view and the holder's layout position. The callback is looked up on each tap, so one set after
 * binding is still used.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class HolderItemClickListener implements View.OnClickListener {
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
         // The layout position is taken at tap time: after one row above it is removed, a row
         // bound at 4 reports 3.
         clickCallback.onItemClick(view, itemHolder.getLayoutPosition());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public HolderItemClickListener(CommentThumbAdapter adapter, CommentThumbAdapter.ThumbViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}

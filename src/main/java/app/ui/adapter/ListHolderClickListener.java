/*
 * Relays a tap on a feedback row to FeedbackAdapter's clickListener, with the view and the
 * holder's layout position read at tap time. The callback is looked up on each tap, so it may be
 * set after the holder is bound.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ListHolderClickListener implements View.OnClickListener {
   public final FeedbackAdapter adapter;
   public final FeedbackAdapter.FeedbackViewHolder holder;

   @Override
   public final void onClick(View view) {
      FeedbackAdapter feedbackAdapter = this.adapter;
      FeedbackAdapter.FeedbackViewHolder itemHolder = this.holder;
      Intrinsics.checkNotNullParameter(feedbackAdapter, "this$0");
      Intrinsics.checkNotNullParameter(itemHolder, "$holder");
      ItemClickCallback clickCallback = feedbackAdapter.clickListener;
      if(clickCallback != null) {
         Intrinsics.checkNotNull(view);
         clickCallback.onItemClick(view, itemHolder.getLayoutPosition());
      } else {
         // An unset clickListener makes the tap throw an uninitialized-property exception.
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public ListHolderClickListener(FeedbackAdapter adapter, FeedbackAdapter.FeedbackViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}

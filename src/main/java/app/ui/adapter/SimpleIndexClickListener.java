/*
 * Sends a tap on a FeedbackAdapter2 row to the ItemClickCallback held in the adapter's presenter
 * field, with the tapped view and the index given at construction. That index is not updated if
 * rows move.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleIndexClickListener implements View.OnClickListener {
   public final FeedbackAdapter2 adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      FeedbackAdapter2 feedbackAdapter = this.adapter;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(feedbackAdapter, "this$0");
      ItemClickCallback clickCallback = feedbackAdapter.presenter;
      if(clickCallback != null) {
         Intrinsics.checkNotNullExpressionValue(view, "v");
         clickCallback.onItemClick(view, clickedPosition);
      } else {
         // An unset presenter makes the tap throw an uninitialized-property exception.
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public SimpleIndexClickListener(FeedbackAdapter2 adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}

/*
 * On a tap, looks up the entry at the stored index in the adapter's functions list and passes that
 * entry's activityClass to the adapter's NavigationCallback. The tapped view is not used.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDataClickListener implements View.OnClickListener {
   public final FunctionAreaAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      FunctionAreaAdapter functionAdapter = this.adapter;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(functionAdapter, "this$0");
      FunctionAreaAdapter.NavigationCallback navigationCallback = functionAdapter.callback;
      if(navigationCallback != null) {
         Intrinsics.checkNotNull(navigationCallback);
         // With no callback the tap does nothing. The stored index must still be inside functions,
         // or get throws.
         navigationCallback.navigate(functionAdapter.functions.get(clickedPosition).activityClass);
      }
   }

   public ItemDataClickListener(FunctionAreaAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}

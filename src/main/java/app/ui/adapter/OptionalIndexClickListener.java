/*
 * Sends a tap on a banner item to BannerAdapter's listener, with the tapped view and the index
 * fixed at construction.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class OptionalIndexClickListener implements View.OnClickListener {
   public final BannerAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      BannerAdapter bannerAdapter = this.adapter;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(bannerAdapter, "this$0");
      ItemClickCallback clickCallback = bannerAdapter.listener;
      // With no listener the tap is dropped; otherwise the view must be non-null, which is checked
      // below under the name v.
      if(clickCallback != null) {
         Intrinsics.checkNotNull(clickCallback);
         Intrinsics.checkNotNullExpressionValue(view, "v");
         clickCallback.onItemClick(view, clickedPosition);
      }
   }

   public OptionalIndexClickListener(BannerAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}

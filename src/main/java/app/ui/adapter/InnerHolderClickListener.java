/*
 * Forwards a tap on a coupon row to CouponAdapter's listener, with the tapped view and the
 * holder's current layout position. The listener is fetched from the adapter on every tap, so
 * replacing it affects later taps.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class InnerHolderClickListener implements View.OnClickListener {
   public final CouponAdapter adapter;
   public final CouponAdapter.CouponViewHolder holder;

   @Override
   public final void onClick(View view) {
      CouponAdapter couponAdapter = this.adapter;
      CouponAdapter.CouponViewHolder itemHolder = this.holder;
      Intrinsics.checkNotNullParameter(couponAdapter, "this$0");
      Intrinsics.checkNotNullParameter(itemHolder, "$holder");
      ItemClickCallback clickCallback = couponAdapter.listener;
      if(clickCallback != null) {
         Intrinsics.checkNotNull(view);
         clickCallback.onItemClick(view, itemHolder.getLayoutPosition());
      } else {
         // If no listener has been assigned, the tap ends in an uninitialized-property exception.
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
         throw null;
      }
   }

   public InnerHolderClickListener(CouponAdapter adapter, CouponAdapter.CouponViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}

/*
 * A Runnable that writes DollActivity's countDownTime into tvDollCountDown with an "s" suffix, so
 * 5 becomes "5s". The value is read when run, so each run shows the current count.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.DollActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CountDownTicker implements Runnable {
   public final DollActivity activity;

   @Override
   public final void run() {
      DollActivity dollActivity = this.activity;
      Intrinsics.checkNotNullParameter(dollActivity, "this$0");
      TextView countDownView = dollActivity.tvDollCountDown;
      // A null view throws an uninitialized-property exception.
      if(countDownView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tv_doll_count_down");
         throw null;
      } else {
         (countDownView).setText(dollActivity.countDownTime + "s");
      }
   }

   public CountDownTicker(DollActivity activity) {
      this.activity = activity;
   }
}

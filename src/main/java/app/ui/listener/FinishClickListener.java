/*
 * Finishes the PhotoViewActivity behind the given photo adapter when a view with this listener is
 * tapped.
 */
package app.ui.listener;

import android.view.View;

import com.melvilia.toparcade.ui.activity.PhotoViewActivity;

public final class FinishClickListener implements View.OnClickListener {
   public final PhotoViewActivity.PhotoAdapter host;

   @Override
   public final void onClick(View view) {
      this.host.activity.finish();
   }

   public FinishClickListener(PhotoViewActivity.PhotoAdapter host) {
      this.host = host;
   }
}

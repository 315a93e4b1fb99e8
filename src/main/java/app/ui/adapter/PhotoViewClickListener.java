/*
 * Hands the adapter's context, all of its picture URLs and the index of the tapped picture to
 * ActivityHelper.toPhotoViewActivity. For example, a tap on the third picture passes the whole
 * list with index 2.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.melvilia.toparcade.tools.ActivityHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewClickListener implements View.OnClickListener {
   public final FeedbackPicAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      FeedbackPicAdapter picAdapter = this.adapter;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(picAdapter, "this$0");
      ActivityHelper.Companion companion = ActivityHelper.Companion;
      Context context = picAdapter.mContext;
      if(context != null) {
         companion.toPhotoViewActivity(context, picAdapter.getUrls(), clickedPosition);
      } else {
         // mContext must be set before a tap; otherwise an uninitialized-property exception is
         // thrown.
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
         throw null;
      }
   }

   public PhotoViewClickListener(FeedbackPicAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}

/*
 * On a tap, passes the comment captured at construction to the adapter's reply callback. Neither
 * the tapped view nor a row index is used, and the callback is fetched through getReplyListener on
 * every tap.
 */
package app.ui.adapter;

import android.view.View;

import com.melvilia.toparcade.data.bean.MomentComment;
import com.melvilia.toparcade.ui.adapter.MomentCommentAdapter;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class MomentCommentClickListener implements View.OnClickListener {
   public final MomentCommentAdapter adapter;
   public final MomentComment comment;

   @Override
   public final void onClick(View view) {
      MomentCommentAdapter commentAdapter = this.adapter;
      MomentComment momentComment = this.comment;
      Intrinsics.checkNotNullParameter(commentAdapter, "this$0");
      Intrinsics.checkNotNullParameter(momentComment, "$momentComment");
      ItemClickCallback.ReplyCallback replyCallback = commentAdapter.getReplyListener();
      // A null reply callback means the tap does nothing.
      if(replyCallback != null) {
         Intrinsics.checkNotNull(replyCallback);
         replyCallback.onCommentReply(momentComment);
      }
   }

   public MomentCommentClickListener(MomentCommentAdapter adapter, MomentComment comment) {
      this.adapter = adapter;
      this.comment = comment;
   }
}

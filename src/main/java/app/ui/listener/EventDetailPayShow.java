/*
 * Runnable that makes the event detail screen's ivPay image VISIBLE.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.melvilia.toparcade.ui.activity.EventDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EventDetailPayShow implements Runnable {
    public final EventDetailActivity activity;

    public EventDetailPayShow(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EventDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView imageView = activity.ivPay;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            // If ivPay was never assigned, this throws UninitializedPropertyAccessException
            // instead of quietly leaving the image hidden.
            Intrinsics.throwUninitializedPropertyAccessException("ivPay");
            throw null;
        }
    }
}

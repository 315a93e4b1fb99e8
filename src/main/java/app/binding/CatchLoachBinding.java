/*
 * Looks up three required child views by resource id under an inflated root and wraps them in a
 * CatchLoachBinding through bind. The constructor stores none of the views. The lookups run in a
 * fixed order, and the first one that returns null ends the search and raises an exception naming
 * that view's resource.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.ui.view.ShapeTextViewDarkColor;

public final class CatchLoachBinding {

    public CatchLoachBinding(LinearLayoutCompat linearLayoutCompat,
                              ShapeTextViewDarkColor shapeTextView,
                              AppCompatTextView appCompatTextView,
                              ShapeTextViewDarkColor shapeTextView2
    ) {
    }

    public static CatchLoachBinding bind(View rootView) {
        // 任一控件缺失时跳出代码块，按缺失的ID抛出异常
        int id;
        // Each null check breaks out of this labelled block with id still holding the id that
        // failed, so the code after the block reports the right view.
        missingId: {
            id = R.id.tv_catch_loach_catch;
            ShapeTextViewDarkColor tvLoachWait1 = rootView.findViewById(id);
            if (tvLoachWait1 == null) {
                break missingId;
            }

            id = R.id.tv_catch_loach_count_down;
            AppCompatTextView tvCatchLoachCountDown = rootView.findViewById(id);
            if (tvCatchLoachCountDown == null) {
                break missingId;
            }

            id = R.id.tv_catch_loach_push_coin;
            ShapeTextViewDarkColor tvCatchLoachPushCoin = rootView.findViewById(id);
            if (tvCatchLoachPushCoin == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat here, after all three lookups have succeeded.
            return new CatchLoachBinding((LinearLayoutCompat) rootView, tvLoachWait1,
                    tvCatchLoachCountDown, tvCatchLoachPushCoin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

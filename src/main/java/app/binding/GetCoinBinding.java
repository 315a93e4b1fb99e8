/*
 * Resolves four required child views by resource id under an inflated root and returns them
 * through bind. The constructor keeps none of them, so the returned object exposes no view
 * references. Lookups run in a fixed order and stop at the first one that comes back null.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.ui.view.ShapeTextViewDarkColor;

public final class GetCoinBinding {

    public GetCoinBinding(LinearLayoutCompat linearLayoutCompat,
                           ShapeTextViewDarkColor shapeTextView,
                           AppCompatTextView appCompatTextView,
                           ShapeTextViewDarkColor shapeTextView2,
                           ShapeTextViewDarkColor shapeTextView3) {
    }

    public static GetCoinBinding bind(View rootView) {
        // 任一控件缺失时跳出代码块，按缺失的ID抛出异常
        int id;
        // A failed lookup breaks out here with id still set to that lookup's id. For example, if
        // tv_push_ball_jump_ball is absent, the first two lookups pass and the exception names
        // that third id.
        missingId: {
            id = R.id.tv_get_coin_jump_ball;
            ShapeTextViewDarkColor tvGetCoinJumpBall = rootView.findViewById(id);
            if (tvGetCoinJumpBall == null) {
                break missingId;
            }

            id = R.id.tv_jump_ball_count_down;
            AppCompatTextView tvJumpBallCountDown = rootView.findViewById(id);
            if (tvJumpBallCountDown == null) {
                break missingId;
            }

            id = R.id.tv_push_ball_jump_ball;
            ShapeTextViewDarkColor tvPushBallJumpBall = rootView.findViewById(id);
            if (tvPushBallJumpBall == null) {
                break missingId;
            }

            id = R.id.tv_push_coin_jump_ball;
            ShapeTextViewDarkColor tvPushCoinJumpBall = rootView.findViewById(id);
            if (tvPushCoinJumpBall == null) {
                break missingId;
            }

            // The cast succeeds only when the inflated root is a LinearLayoutCompat.
            return new GetCoinBinding((LinearLayoutCompat) rootView, tvGetCoinJumpBall,
                    tvJumpBallCountDown, tvPushBallJumpBall, tvPushCoinJumpBall);
        }
        // getResourceName turns the integer id into its package:type/entry form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

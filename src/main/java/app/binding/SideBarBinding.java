/*
 * Stores no views: its constructor takes five LinearLayoutCompat arguments, a RelativeLayout and
 * two AppCompatTextViews and keeps none of them. A SideBarBinding passed to MainBinding therefore
 * gives no access to these views.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class SideBarBinding {

    public SideBarBinding(LinearLayoutCompat linearLayoutCompat,
                           LinearLayoutCompat linearLayoutCompat2,
                           LinearLayoutCompat linearLayoutCompat3,
                           LinearLayoutCompat linearLayoutCompat4,
                           LinearLayoutCompat linearLayoutCompat5,
                           RelativeLayout relativeLayout,
                           AppCompatTextView appCompatTextView,
                           AppCompatTextView appCompatTextView2
    ) {
    }

}

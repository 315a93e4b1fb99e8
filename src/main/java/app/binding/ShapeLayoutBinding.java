/*
 * Stores nothing: the constructor accepts a linear root, a ShapeRelativeLayout and a text view and
 * keeps none of them. SecondaryRoomBinding receives one as layoutGetCoin.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.toparcade.ui.view.ShapeRelativeLayout;

public final class ShapeLayoutBinding {

    public ShapeLayoutBinding(LinearLayoutCompat linearLayoutCompat,
                               ShapeRelativeLayout shapeRelativeLayout,
                               AppCompatTextView appCompatTextView
    ) {
    }

}

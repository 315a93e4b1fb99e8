/*
 * Holds no views: the constructor takes a linear root, an image view and an AutoScrollTextView and
 * stores none of them.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.toparcade.ui.view.AutoScrollTextView;

public final class AutoScrollBinding {

    public AutoScrollBinding(LinearLayoutCompat linearLayoutCompat,
                              AppCompatImageView imageView,
                              AutoScrollTextView autoScrollTextView
    ) {
    }

}

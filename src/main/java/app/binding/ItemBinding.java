/*
 * Keeps seven of the thirteen views passed to its constructor as public final fields and drops the
 * rest, including the root and the RecyclerView.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemBinding {

    public final AppCompatImageView ivBanner;
    public final LinearLayoutCompat llContent;
    public final RelativeLayout rlLeft;
    public final RelativeLayout rlRight;
    public final AppCompatTextView tvDate;
    public final AppCompatImageView tvDate2;
    public final AppCompatTextView tvLeftVersion;

    /**
     * Fields are picked by position, so callers must pass the views in exactly this order. For
     * example, the ninth argument becomes tvDate and the twelfth becomes tvLeftVersion. The first,
     * third, fifth, eighth, eleventh and thirteenth arguments are not kept.
     */
    public ItemBinding(LinearLayoutCompat linearLayoutCompat,
                        AppCompatImageView imageView,
                        LinearLayoutCompat linearLayoutCompat5,
                        LinearLayoutCompat linearLayoutCompat6,
                        RecyclerView recyclerView,
                        RelativeLayout relativeLayout,
                        RelativeLayout relativeLayout2,
                        AppCompatTextView appCompatTextView,
                        AppCompatTextView appCompatTextView4,
                        AppCompatImageView imageView5,
                        AppCompatTextView appCompatTextView6,
                        AppCompatTextView appCompatTextView7,
                        AppCompatTextView appCompatTextView8) {
        this.ivBanner = imageView;
        this.llContent = linearLayoutCompat6;
        this.rlLeft = relativeLayout;
        this.rlRight = relativeLayout2;
        this.tvDate = appCompatTextView4;
        // tvDate2 receives the tenth argument, an AppCompatImageView.
        this.tvDate2 = imageView5;
        this.tvLeftVersion = appCompatTextView7;
    }

}

/*
 * Keeps six of the seventeen views given to its constructor: two of the eleven LinearLayoutCompat
 * arguments, both AppCompatTextViews, and two of the four SansFontTextViews. LiveRoomBinding holds
 * an instance as itemLayout0, and these six fields are reached through it.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.toparcade.ui.view.SansFontTextView;

public final class ScoreBinding {

    public final LinearLayoutCompat itemLayoutHaoBa;
    public final LinearLayoutCompat itemLayoutOther;
    public final SansFontTextView tvCreateRoomPrice;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvSelect;
    public final SansFontTextView tvWitchName;

    /**
     * Selection is by position. The fifth and sixth layouts become itemLayoutHaoBa and
     * itemLayoutOther, the last argument becomes tvCreateRoomPrice, and the one before it becomes
     * tvWitchName. Reordering arguments at a call site therefore rebinds fields without any
     * compile error.
     */
    public ScoreBinding(LinearLayoutCompat linearLayoutCompat,
                         LinearLayoutCompat linearLayoutCompat2,
                         LinearLayoutCompat linearLayoutCompat3,
                         LinearLayoutCompat linearLayoutCompat4,
                         LinearLayoutCompat linearLayoutCompat5,
                         LinearLayoutCompat linearLayoutCompat6,
                         LinearLayoutCompat linearLayoutCompat7,
                         LinearLayoutCompat linearLayoutCompat8,
                         LinearLayoutCompat linearLayoutCompat9,
                         LinearLayoutCompat linearLayoutCompat10,
                         LinearLayoutCompat linearLayoutCompat11,
                         SansFontTextView sansFontTextView,
                         SansFontTextView sansFontTextView2,
                         AppCompatTextView appCompatTextView,
                         AppCompatTextView appCompatTextView2,
                         SansFontTextView sansFontTextView3,
                         SansFontTextView sansFontTextView4
    ) {
        this.itemLayoutHaoBa = linearLayoutCompat5;
        this.itemLayoutOther = linearLayoutCompat6;
        this.tvCreateRoomPrice = sansFontTextView4;
        this.tvName = appCompatTextView;
        this.tvSelect = appCompatTextView2;
        this.tvWitchName = sansFontTextView3;
    }

}

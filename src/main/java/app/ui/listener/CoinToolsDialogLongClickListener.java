/*
 * Long-press handler for the coin screen. It copies the playing state and the isAutoCoinStatus
 * flag into the activity's ToolsDialog, selects item position 4 and shows the dialog.
 */
package app.ui.listener;

import android.view.View;

import com.melvilia.toparcade.ui.activity.CoinActivity;
import com.melvilia.toparcade.ui.dialog.ToolsDialog;

public final class CoinToolsDialogLongClickListener implements View.OnLongClickListener {
    public final CoinActivity activity;

    public CoinToolsDialogLongClickListener(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        CoinActivity this$0 = this.activity;
        int i = CoinActivity.requestCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The dialog is read again from the activity before each of the four calls and must be
        // non-null every time, or checkNotNull throws a NullPointerException.
        ToolsDialog toolsDialog = this$0.toolsDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNull(toolsDialog);
        toolsDialog.setIsPlaying(this$0.isPlaying());
        ToolsDialog toolsDialog2 = this$0.toolsDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNull(toolsDialog2);
        toolsDialog2.setIsAutoCoin(this$0.isAutoCoinStatus);
        ToolsDialog toolsDialog3 = this$0.toolsDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNull(toolsDialog3);
        toolsDialog3.setSelectItemPosition(4);
        ToolsDialog toolsDialog4 = this$0.toolsDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNull(toolsDialog4);
        toolsDialog4.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}

/*
 * Long-press handler for the arcade screen. It copies the activity's current playing state and
 * auto-coin flag into the activity's ToolsDialog, selects item position 3 and shows the dialog.
 */
package app.ui.listener;

import android.view.View;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;
import com.melvilia.toparcade.ui.dialog.ToolsDialog;

public final class ArcadeToolsLongClickListener2 implements View.OnLongClickListener {
    public final ArcadeActivity activity;

    public ArcadeToolsLongClickListener2(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ArcadeActivity this$0 = this.activity;
        int i = ArcadeActivity.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // toolsDialog is re-read from the activity before each of the four calls and must be
        // non-null every time, or checkNotNull throws a NullPointerException.
        ToolsDialog toolsDialog = this$0.toolsDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNull(toolsDialog);
        toolsDialog.setIsPlaying(this$0.isPlaying());
        ToolsDialog toolsDialog2 = this$0.toolsDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNull(toolsDialog2);
        toolsDialog2.setIsAutoCoin(this$0.isAutoCoin);
        ToolsDialog toolsDialog3 = this$0.toolsDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNull(toolsDialog3);
        toolsDialog3.setSelectItemPosition(3);
        ToolsDialog toolsDialog4 = this$0.toolsDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNull(toolsDialog4);
        toolsDialog4.show();
        // Returning true marks the long press as consumed, so no ordinary click is delivered after
        // it.
        return true;
    }
}

/*
 * On a long press, updates the activity's shared toolsDialog with the current playing state,
 * preselects item position 4 and shows it; returning true consumes the event, so no normal click
 * follows.
 */
package app.ui.listener;

import android.view.View;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;
import com.melvilia.toparcade.ui.dialog.ToolsDialog;

/**
 * @describe:  ArcadeActivity 机器工具箱长按事件
 */

public final class ArcadeToolsLongClickListener implements View.OnLongClickListener {
    public final ArcadeActivity activity;

    public ArcadeToolsLongClickListener(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        ArcadeActivity activity = this.activity;
        ToolsDialog dialog = activity.toolsDialog;
        // isPlaying is read at press time, so each press shows the current state.
        dialog.setIsPlaying(activity.isPlaying());
        ToolsDialog positionDialog = activity.toolsDialog;
        positionDialog.setSelectItemPosition(4);
        ToolsDialog shownDialog = activity.toolsDialog;
        shownDialog.show();
        return true;
    }
}

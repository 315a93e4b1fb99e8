/*
 * Moves the SignAdapter selection to the tapped row and refreshes the old and new rows. It then
 * converts that row's entry in the first row of machineValues through EnumHelper.getMachineCode.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;
import app.ui.listener.MomentPushListener;
import app.enums.EnumHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Selects a sign row and writes the machine code for its value into the listening activity's
 * selectedLabelId field.
 */
public final class ValueSelectClickListener implements View.OnClickListener {
   public final SignAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      SignAdapter signAdapter = this.adapter;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(signAdapter, "this$0");
      // The old row is refreshed before the new index is stored, so both rows rebind: moving from
      // 0 to 2 refreshes 0, stores 2, then refreshes 2.
      signAdapter.notifyItemChanged(signAdapter.selectedPosition);
      signAdapter.selectedPosition = clickedPosition;
      signAdapter.notifyItemChanged(clickedPosition);
      ItemClickCallback.EmptyCallback selectCallback = signAdapter.clickListener;
      Intrinsics.checkNotNull(selectCallback);
      // clickListener must be non-null and a MomentPushListener, or the cast fails. The tapped
      // index must lie within machineValues[0].
      int machineCode = EnumHelper.getMachineCode(signAdapter.machineValues[0][clickedPosition]);
      ((MomentPushListener)selectCallback).activity.selectedLabelId = machineCode;
   }

   public ValueSelectClickListener(SignAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}

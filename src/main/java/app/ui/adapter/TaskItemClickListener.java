/*
 * Reports a tap on a personal growth task to the adapter's TaskClickCallback, passing the TaskItem
 * and the index captured when the listener was made. The tapped view itself is not passed on.
 */
package app.ui.adapter;

import android.view.View;

import com.melvilia.toparcade.data.bean.TaskItem;

import app.callback.ItemClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class TaskItemClickListener implements View.OnClickListener {
   public final PersonalGrowthAdapter adapter;
   public final TaskItem task;
   public final int position;

   @Override
   public final void onClick(View view) {
      PersonalGrowthAdapter growthAdapter = this.adapter;
      TaskItem taskItem = this.task;
      int clickedPosition = this.position;
      Intrinsics.checkNotNullParameter(growthAdapter, "this$0");
      Intrinsics.checkNotNullParameter(taskItem, "$taskItem");
      ItemClickCallback.TaskClickCallback taskCallback = growthAdapter.listener;
      // The adapter's listener must be set before any tap; a null value fails this check.
      Intrinsics.checkNotNull(taskCallback);
      taskCallback.onTaskClick(taskItem, clickedPosition);
   }

   public TaskItemClickListener(PersonalGrowthAdapter adapter, TaskItem task, int position) {
      this.adapter = adapter;
      this.task = task;
      this.position = position;
   }
}

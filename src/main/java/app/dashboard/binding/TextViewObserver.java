/*
 * Pushes each String emitted to this Observer into the bound TextView, replacing its current text.
 */
package app.dashboard.binding;

import androidx.lifecycle.Observer;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.melvilia.toparcade.ui.dashboard.DashboardFragment;

public final class TextViewObserver implements Observer {
	public final TextView textView;

	public TextViewObserver(TextView textView) {
		this.textView = textView;
	}

	@Override
	public final void onChanged(Object obj) {
		TextView textView = this.textView;
		// A value that is not a String fails this cast with ClassCastException before the text
		// changes.
		String str = (String) obj;
		int i = DashboardFragment.DEFAULT_VALUE;
		Intrinsics.checkNotNullParameter(textView, "$textView");
		textView.setText(str);
	}
}

package app.dashboard.binding;

import a.n.r;

import android.widget.TextView;

import c.k.c.g_2;

import com.melvilia.toparcade.ui.dashboard.DashboardFragment;

public final class TextViewObserver implements r {
	public final TextView textView;

	public TextViewObserver(TextView textView) {
		this.textView = textView;
	}

	@Override
	public final void a(Object obj) {
		TextView textView = this.textView;
		String str = (String) obj;
		int i = DashboardFragment.DEFAULT_VALUE;
		g_2.e(textView, "$textView");
		textView.setText(str);
	}
}

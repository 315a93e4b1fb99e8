package app.ui.notifications;

import a.n.r;

import android.widget.TextView;

/**
 * Each value passed to a() must be a String; anything else throws ClassCastException.
 */
public final class TextViewConsumer implements r {
    public final TextView textView;

    @Override
    public final void a(Object obj) {
        TextView view = this.textView;
        String str = (String) obj;
        view.setText(str);
    }

    public TextViewConsumer(TextView textView) {
        this.textView = textView;
    }
}

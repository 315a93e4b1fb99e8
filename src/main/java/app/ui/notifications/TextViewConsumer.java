package app.ui.notifications;

import androidx.lifecycle.Observer;

import android.widget.TextView;

/**
 * Each value passed to onChanged() must be a String; anything else throws ClassCastException.
 */
public final class TextViewConsumer implements Observer {
    public final TextView textView;

    @Override
    public final void onChanged(Object obj) {
        TextView view = this.textView;
        String str = (String) obj;
        view.setText(str);
    }

    public TextViewConsumer(TextView textView) {
        this.textView = textView;
    }
}

package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ArcadeUtil;
import com.melvilia.toparcade.ui.activity.MomentPushActivity;

/**
 * Keeps the moment text within maxContentLength and refreshes the counter label after every
 * edit.
 */
public class MomentTextWatcher implements TextWatcher {

    public final MomentPushActivity me;
    public CharSequence lastText;
    public int selectionStart;
    public int selectionEnd;

    public MomentTextWatcher(MomentPushActivity me) {
        this.me = me;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Holds the text as it stood in onTextChanged; afterTextChanged uses its length to decide
        // whether to trim.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {

        int length = s.length();
        // 可输入最大字数
        int maxIdeaTextLength = me.maxContentLength;
        // The label shows maxIdeaTextLength - currentInput, which equals length: with a maximum of
        // 100 and 37 characters, currentInput is 63 and the label reads 37/100.
        int currentInput = maxIdeaTextLength - length;
        me.countTextView.setText(ArcadeUtil.fromString("").append(maxIdeaTextLength - currentInput).append('/')
                .append(me.maxContentLength).toString());


        // Selection is read before the delete, so the saved end is the cursor position as it was
        // before trimming.
        selectionStart = me.contentEdit.getSelectionStart();
        selectionEnd = me.contentEdit.getSelectionEnd();
        // Over the limit, the character just before the cursor is removed, the text is set back
        // and the cursor returns to where the removed text began.
        if (lastText != null && lastText.length() > maxIdeaTextLength) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart - 1;
            me.contentEdit.setText(s);
            me.contentEdit.setSelection(tempSelection);
        }

    }
}

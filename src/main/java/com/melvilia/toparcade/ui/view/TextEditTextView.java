/*
 * An edit field that tells an optional listener when the back key is released before the input
 * method handles it, so callers can react to the keyboard being dismissed.
 */
package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class TextEditTextView extends AppCompatEditText {

    public KeyBoardHideListener keyBoardHideListener;

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only back-key releases are reported, and false is returned so the input method still
        // receives the key and can close the keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);

            if(keyBoardHideListener != null){
                keyBoardHideListener.onKeyBoardHide(keyCode,event);
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBoardHideListener(KeyBoardHideListener keyBoardHideListener){
        this.keyBoardHideListener = keyBoardHideListener;
    }

    public interface KeyBoardHideListener{
        public void onKeyBoardHide(int keyCode, KeyEvent event);
    }
}

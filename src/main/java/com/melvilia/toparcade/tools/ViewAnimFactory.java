package com.melvilia.toparcade.tools;

import android.view.View;
import android.view.ViewGroup;

/**
 * Target of ExpandAnim's animators: the animated "height" and "width" properties resize the view.
 */
public class ViewAnimFactory {
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}

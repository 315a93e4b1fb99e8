/*
 * Shows a non-cancelable consent dialog with two tappable agreement titles in its text and two
 * buttons. onCreate inflates the layout, then initView finds the views, styles the buttons and
 * routes both taps to one listener, and initData builds the linked text. setClickListener must be
 * called before either button is tapped, because both click handlers call the stored listener
 * without checking it. The listener gets the clicked view, which is how it tells confirm from
 * cancel.
 */
package com.melvilia.toparcade.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.drawable.DrawableHolder;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.tools.ActivityHelper;

public class PolicyDialog extends Dialog {

    private Context mContext;
    private TextView tvConfirm, tvCancel, tvUserProtocol;
    private OnDialogClickListener mOnDialogClickLinstener;
    private SpannableString spannableString;

    public PolicyDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public PolicyDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    private void initView() {
        tvUserProtocol = findViewById(R.id.tv_user_protocol);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);

        tvCancel.setBackground(DrawableHolder.createRoundedDrawable(mContext.getColor(R.color.grey_ef), 100f));
        tvConfirm.setBackground(DrawableHolder.createGradientRoundedDrawable(new int[]{mContext.getColor(R.color.yellow_ff9), mContext.getColor(R.color.yellow_ff8)}, 100f));

        // The dialog does not dismiss itself on either button, so closing it is left to the
        // listener.
        tvConfirm.setOnClickListener(v->{
            mOnDialogClickLinstener.onClick(v);
        });

        tvCancel.setOnClickListener(v->{
            mOnDialogClickLinstener.onClick(v);
        });

    }

    private void initData() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("您可阅读《")
                .append(mContext.getString(R.string.protocol_user))
                .append("》&《")
                .append(mContext.getString(R.string.protocol_privacy))
                .append("》了解详细信息。如您同意，请点击“同意”，开始接受我们的服务。");

        spannableString = new SpannableString(stringBuilder.toString());
        // The span offsets are fixed. They cover the first bracketed title only when protocol_user
        // is four characters: 《 is then at index 4, the title at 5 to 8 and 》 at 9, and the end
        // index 10 is exclusive.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the protocol page for the code XY0005.
                ActivityHelper.Companion.toProtocolActivity(mContext,"XY0005");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the accent color without an underline, so it reads as
                // colored text.
                ds.setColor(mContext.getResources().getColor(R.color.yellow_ff8));
                ds.setUnderlineText(false);
            }
        }, 4, 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With two four-character titles, the text 》&《 puts the second 《 at index 11 and its 》 at
        // 16, so 11 to 17 spans that title with its brackets. Strings of other lengths move the
        // links off the titles.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityHelper.Companion.toProtocolActivity(mContext,"XY0004");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.yellow_ff8));
                ds.setUnderlineText(false);
            }
        }, 11, 17,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        tvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserProtocol.setText(spannableString);
        // A transparent highlight removes the colored flash behind a link while it is pressed.
        tvUserProtocol.setHighlightColor(Color.TRANSPARENT);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Drops the dialog's reference to the spanned text once it is closed.
        if (spannableString != null) {
            spannableString = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_policy);
        // Back presses and outside touches are ignored, so the user has to pick one of the two
        // buttons.
        setCancelable(false);
        // initView must run first, because initData writes into tvUserProtocol, which initView
        // looks up.
        initView();
        initData();
    }

    public void setClickListener(OnDialogClickListener onDialogClickLinstener) {
        mOnDialogClickLinstener = onDialogClickLinstener;
    }

    public interface OnDialogClickListener {
        void onClick(View view);
    }


}

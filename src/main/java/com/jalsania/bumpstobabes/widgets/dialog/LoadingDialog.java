package com.jalsania.bumpstobabes.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

/**
 * The spinner BaseActivity shows while a request runs, with an optional line of text under it.
 */
public class LoadingDialog extends Dialog {
    TextView mTextViewLoading;

    public LoadingDialog(Context context) {
        super(context, R.style.bt_dialog);
        setContentView(R.layout.dialog_loading);
        // BaseActivity counts its shows and dismisses; a Back press must not close it behind that count.
        setCancelable(false);
        mTextViewLoading = (TextView) findViewById(R.id.mTextViewLoading);
    }

    public void setLoadingText(CharSequence text) {
        mTextViewLoading.setText(text);
    }

    public void showLoadingText() {
        mTextViewLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingText() {
        mTextViewLoading.setVisibility(View.GONE);
    }
}

/*
 * Generic dialog with a title, a text body that custom views can replace, and a footer row of
 * equal-width text buttons. Every view comes from one layout set in the constructor, so the
 * setters can be called right after construction, before the dialog is shown. Each footer button
 * is a TextView whose SimpleButtonClickListener passes this dialog to the caller's callback.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

/**
 * 共用对话框
 */
public class SimpleDialog extends Dialog {
    TextView mTextViewTitle;
    TextView mTextViewContent;
    LinearLayout mLayoutContent;
    LinearLayout mViewFooter;

    public SimpleDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_simple);

        mTextViewTitle = (TextView) findViewById(R.id.mTextViewTitle);
        mTextViewContent = (TextView) findViewById(R.id.mTextViewContent);
        mLayoutContent = (LinearLayout) findViewById(R.id.mLayoutContent);
        mViewFooter = (LinearLayout) findViewById(R.id.mViewFooter);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Writes to the layout's own title TextView rather than to the window title.
        mTextViewTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        mTextViewTitle.setText(this.getContext().getString(titleId));
    }

    /**
     * 设置内容
     */
    public void setInfo(String info) {
        mTextViewContent.setText(info);
    }

    public void setInfo(int infoId) {
        mTextViewContent.setText(this.getContext().getString(infoId));
    }

    public void setCustomView(View v) {
        // Hiding the text body lets the custom view take its place; repeated calls append more
        // views after the earlier ones.
        mTextViewContent.setVisibility(View.GONE);
        mLayoutContent.addView(v);
    }

    public void setCustomView(int resId) {
        mTextViewContent.setVisibility(View.GONE);
        // Inflating with a null parent drops the root's layout_ attributes, so the view gets the
        // container's default layout params.
        mLayoutContent.addView(LayoutInflater.from(this.getContext()).inflate(resId, null));
    }

    /**
     * 在底部添加按钮
     */
    public void addButton(int stringId, int buttonId, OnButtonClickListener listener) {
        addButton(this.getContext().getString(stringId), buttonId, listener);
    }

    public void addButton(String button, int buttonId, OnButtonClickListener listener) {
        // The footer row becomes visible when the first button is added.
        mViewFooter.setVisibility(View.VISIBLE);
        TextView textView = new TextView(getContext());
        textView.setText(button);
        textView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits the footer equally, so three buttons get one third of
        // the width each.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        param.weight = 1;
        textView.setLayoutParams(param);
        textView.setOnClickListener(new SimpleButtonClickListener(this, listener));
        mViewFooter.addView(textView);
    }

    /**
     * 点击按钮后回调
     */
    public interface OnButtonClickListener {
        void onButtonClick(SimpleDialog dialog);
    }
}

/*
 * Single-line comment box with a send button. Typed text passes through a length limit and
 * EmojiInputFilter. The text watcher, the editor-action listener and the click listener are each
 * built with this view and can call send, which hands the current text to the registered
 * SendCallback. The send button starts disabled.
 */
package com.jalsania.bumpstobabes.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.EmojiInputFilter;

public class InputView extends FrameLayout {
    private EditText editText;
    TextView sendView;

    /**
     * Field initializers run after the superclass constructor and before init, so these listeners
     * already exist when init attaches them.
     */
    private TextWatcher textWatcher = new InputViewTextWatcher(this);

    private TextView.OnEditorActionListener editorActionListener = new InputViewEditorActionListener(this);

    private View.OnClickListener clickListener = new InputViewClickListener(this);

    private SendCallback callback;

    public EditText getEditText() {
        return editText;
    }

    public InputView(Context context) {
        super(context);
        init();
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_input, this, true);
        sendView = (TextView) findViewById(R.id.textViewSend);
        sendView.setEnabled(false);
        editText = (EditText) findViewById(R.id.editText);
        sendView.setOnClickListener(clickListener);

        // Filters run in array order: first the length cap read from resources, then the emoji
        // filter.
        int maxInputLength = getResources().getInteger(R.integer.input_view_max_input);
        editText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(maxInputLength),
                new EmojiInputFilter()
        });

        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Package-visible so the listener classes can trigger it; with no callback set it does
     * nothing. It passes the EditText's live Editable, so a callback that keeps it will see later
     * edits.
     */
    final void send() {
        if (callback != null) {
            callback.doSend(editText.getText());
        }
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setDefaultHint() {
        editText.setHint(getContext().getString(R.string.wiki_comment_hint));
    }

    /**
     * Setting null text leaves the field empty.
     */
    public void clearText() {
        editText.setText(null);
    }

    public void setCallback(SendCallback callback) {
        this.callback = callback;
    }

    public interface SendCallback {
        void doSend(CharSequence s);
    }
}

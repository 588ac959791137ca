/*
 * Quantity picker with plus and minus buttons and an editable number field. Every path (buttons,
 * typing, setLimitAndStep) funnels into setSuitableNumber, which rounds up to the step, clamps to
 * the minimum, the per-user limit and the maximum, writes the result back and notifies the
 * listener with flags saying which bound applied. A skip flag stops the text write from
 * re-entering the handler. setLimitAndStep needs the views bound and expects the field to already
 * hold a number.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.ItemInfo;
import com.jalsania.bumpstobabes.user.session.UserSession;

public class CountSelectionView extends LinearLayout {

    protected ImageView addButton;
    protected ImageView subtractButton;
    protected EditText countInput;
    protected TextView limitHint;

    /**
     * Bounds are in units of step: setLimitAndStep raises the minimum to at least one step and
     * rounds the maximum down to a multiple of it.
     */
    private int minCount = 0;
    private int maxCount = 10;
    private int step = 1;
    /**
     * Last value applied or typed; a typed value equal to it is ignored, which stops repeat
     * processing.
     */
    private int lastCount = Integer.MIN_VALUE;
    /**
     * Set just before the view writes the field itself, so the text-change event that write causes
     * is skipped once.
     */
    private boolean skipNextTextChange = false;
    private CountChangeListener listener;
    private ItemInfo.ItemLimit limit;

    public CountSelectionView(Context context) {
        this(context, null);
    }

    public CountSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLimitAndStep(int min, int max, int step, ItemInfo.ItemLimit limit) {
        // Example: step 2, min 1, max 9 gives step 2, minCount max(2, 1) = 2, and maxCount 9 / 2 *
        // 2 = 8.
        this.step = step < 1 ? 1 : step;
        this.minCount = Math.max(this.step, min);
        this.maxCount = max / this.step * this.step;
        this.limit = limit;
        if (this.limit != null) {
            limitHint.setVisibility(VISIBLE);
            // 登录查看商品
            if (UserSession.getInstance().isLoggedIn() && this.limit.boughtCount != 0) {
                this.limitHint.setText(getContext().getString(R.string.item_selection_limit_hint, this.limit.limitCount, this.limit.boughtCount));
            } else { // 未登录查看商品
                this.limitHint.setText(getContext().getString(R.string.item_selection_un_login_limit_hint, this.limit.limitCount));
            }
        } else {
            limitHint.setVisibility(INVISIBLE);
        }
        lastCount = lastCount == Integer.MIN_VALUE ? Integer.MIN_VALUE : lastCount;
        // Re-applies the current field value under the new bounds so the listener hears the
        // adjusted count.
        int currentNum = Integer.valueOf(countInput.getText().toString());
        setSuitableNumber(currentNum);
    }

    // Add button handler
    protected void increment() {
        String str = countInput.getText().toString();
        try {
            int i = Integer.valueOf(str);
            setSuitableNumber(i + step);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Subtract button handler
    protected void decrement() {
        String str = countInput.getText().toString();
        try {
            int i = Integer.valueOf(str);
            setSuitableNumber(i - step);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Count input text change handler
    protected void onInputTextChanged() {
        // Consumes the skip flag set by setSuitableNumber, so the text this view wrote itself is
        // not processed again.
        if (skipNextTextChange) {
            skipNextTextChange = false;
            return;
        }
        String str = countInput.getText().toString();
        try {
            int num = Integer.valueOf(str);
            if (num != lastCount) {
                lastCount = num;
                setSuitableNumber(num);
            }
        } catch (Exception e) {
            e.printStackTrace();    //解析异常，集体设置成min
            // Unparseable text, such as an empty field, resets to the larger of minCount and step.
            setSuitableNumber(Math.max(minCount, step));
        }
    }


    public void setSuitableNumber(int num) {
        addButton.setEnabled(true);
        subtractButton.setEnabled(true);

        int tempNumber = num;
        //balance step
        while (step > 0 && tempNumber % step != 0) {
            tempNumber++;
        }
        //balance max&min
        boolean lastCountTooSmall = false;
        if (num < minCount) {
            tempNumber = minCount;
            lastCountTooSmall = true;
        }
        subtractButton.setEnabled(num > minCount);
        boolean limitReached = false;
        // The limit is checked after the minimum, and the maximum check after it overrides it, so
        // maxCount wins. Example: leftBuyCount 3 with maxCount 8: num 5 gives 3 with reachLimit
        // true.
        if (limit != null && num > Math.max(limit.leftBuyCount, 1)) {
            tempNumber = limit.leftBuyCount;
            limitReached = true;
        }
        boolean lastCountTooLarge = false;
        // Example with step 2 and maxCount 8: num 9 rounds to 10, then exceeds 8 and is set to 8
        // with lastCountTooLarge true.
        if (num > maxCount) {
            lastCountTooLarge = true;
            tempNumber = maxCount;
        }
        lastCount = tempNumber;
        // Must be set before setText, because the write triggers the text watcher synchronously.
        skipNextTextChange = true;
        countInput.setText(String.valueOf(tempNumber));

        if (listener != null) {
            listener.onCountChanged(tempNumber, lastCountTooSmall, lastCountTooLarge, limitReached, limit);
        }
    }

    public int getCount() {
        int count = 0;
        try {
            // Falls back to 0 when the field cannot be parsed.
            count = Integer.valueOf(countInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public void setOnCountSelectionChangedListener(CountChangeListener listener) {
        this.listener = listener;
    }

    public interface CountChangeListener {

        void onCountChanged(int newCount, boolean lastCountTooSmall, boolean lastCountTooLarge, boolean reachLimit, ItemInfo.ItemLimit limit);
    }
}

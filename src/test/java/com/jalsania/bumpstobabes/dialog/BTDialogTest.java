/*
 * Builds a BTDialog on a bare activity with a title, content text and two buttons, shows it, and
 * reads its views by id. Clicking the buttons checks how a click is routed. A button's own
 * listener comes first and keeps the dialog up. A button without its own listener goes to the
 * dialog-wide listener. With neither listener, the click closes the dialog. The clicks field
 * records what each listener received, in order.
 */
package com.jalsania.bumpstobabes.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BTDialogTest {

    /**
     * The button's own listener adds its "which" value, and the dialog-wide listener adds the
     * clicked view.
     */
    private final List<Object> clicks = new ArrayList<>();

    @Test
    public void showsItsTextsAndHandsButtonClicksOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BTDialog dialog = new BTDialog(activity);
        dialog.setTitle("Delete address");
        dialog.setContent("The address will be removed.");
        // The number is the "which" value passed to listeners; Cancel has no listener of its own.
        dialog.addButton("Cancel", 0, null);
        dialog.addButton("Delete", 1, (d, which, view) -> clicks.add(which));
        dialog.show();

        TextView title = dialog.findViewById(R.id.mTextViewTitle);
        LinearLayout buttons = dialog.findViewById(R.id.mLinearLayoutButtons);
        assertEquals("Delete address", title.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mTextViewContent).getVisibility());
        // When text content is set, the custom content area stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.mCustomContent).getVisibility());
        // Buttons sit in the order they were added, so index 1 is Delete.
        assertEquals("Delete", ((TextView) buttons.getChildAt(1)).getText().toString());

        // Its own listener handles the click and the dialog stays up.
        buttons.getChildAt(1).performClick();
        // The Delete listener received the which value 1 given to addButton.
        assertEquals(1, clicks.get(0));
        assertTrue(dialog.isShowing());

        // Without one the dialog-wide listener gets it; without either the dialog closes.
        dialog.setOnBTDialogButtonClickListener((d, which, view) -> clicks.add(view));
        buttons.getChildAt(0).performClick();
        // The dialog-wide listener receives the clicked button's own view.
        assertSame(buttons.getChildAt(0), clicks.get(1));
        dialog.setOnBTDialogButtonClickListener(null);
        buttons.getChildAt(0).performClick();
        // Cancel has no listener and the dialog-wide listener is now null, so the click closes the
        // dialog.
        assertFalse(dialog.isShowing());
    }
}

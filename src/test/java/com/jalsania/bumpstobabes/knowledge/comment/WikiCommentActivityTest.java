/*
 * Opens an article's comments by route from the application context and works through sending and
 * deleting as a logged-in user. Rows are read by laying the list out and looking up a view holder,
 * and the counts and first row's text are polled because each action reaches the test server. The
 * test sends a blank comment (refused), then a real one shown first, then deletes it through the
 * popup and confirm dialog. Finally it checks that the server never received a blank comment. The
 * session is logged out after each test.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WikiCommentActivityTest {

    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    /**
     * An article's comments, newest first with the replied-to writer; a blank comment can't be
     * sent; a comment is sent and shown first; the writer deletes it after confirming.
     */
    @Test
    public void listsSendsAndDeletesOwnComments() {
        assertTrue(Screens.login("13800000001", "bumps123"));

        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, and the started
        // intent is then recorded on the application's shadow.
        BTRouter.startAction(RuntimeEnvironment.getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK, "wikiComment", "type", "2", "id", "1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WikiCommentActivity_ activity = Robolectric.buildActivity(WikiCommentActivity_.class, intent).setup().get();
        // The three comments come from the server before anything is sent.
        MainLooper.until("the comments", () -> count(activity) == 3);
        assertEquals("Reply to 豆豆妈妈: Yes, it did for ours.", content(activity, 0));

        // Whitespace only must keep the send view disabled.
        activity.mInputView.getEditText().setText("   ");
        assertFalse(activity.mInputView.findViewById(R.id.textViewSend).isEnabled());

        activity.mInputView.getEditText().setText("Lovely read");
        activity.mInputView.findViewById(R.id.textViewSend).performClick();
        MainLooper.until("the new comment", () -> count(activity) == 4 && "Lovely read".equals(content(activity, 0)));
        // The input is cleared once the comment has been sent.
        assertEquals("", activity.mInputView.getEditText().getText().toString());

        // Clicking the user's own comment opens the delete popup.
        row(activity, 0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof DeleteCommentPopup);
        popup.getContentView().findViewById(R.id.textViewDelete).performClick();
        LinearLayout buttons = ShadowDialog.getLatestDialog().findViewById(R.id.mLinearLayoutButtons);
        // The last child of the dialog's button row is the one that confirms the deletion.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        MainLooper.until("the deletion", () -> count(activity) == 3 && !"Lovely read".equals(content(activity, 0)));
        // Checks that no request to the server carried a comment that was blank after trimming.
        assertTrue(HostApplication.server().requests().stream().noneMatch(r -> r.params.containsKey("comment") && r.params.get("comment").trim().isEmpty()));
    }

    private static RecyclerView.ViewHolder holder(WikiCommentActivity activity, int position) {
        RecyclerView list = activity.mRecyclerView;
        // Both specs of 0 are UNSPECIFIED, so the list measures freely before the fixed layout
        // binds the visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static int count(WikiCommentActivity activity) {
        return activity.mRecyclerView.getAdapter().getItemCount();
    }

    private static android.view.View row(WikiCommentActivity activity, int position) {
        return holder(activity, position).itemView;
    }

    private static String content(WikiCommentActivity activity, int position) {
        RecyclerView.ViewHolder holder = holder(activity, position);
        // Returns null when the position has no bound holder, so a poll on the text keeps waiting
        // instead of throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.mTextViewContent)).getText().toString();
    }
}

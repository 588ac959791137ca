package com.jalsania.bumpstobabes.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;

import com.jalsania.bumpstobabes.doctor.wiki.DoctorArticleActivity;
import com.jalsania.bumpstobabes.event.ShareCode;
import com.jalsania.bumpstobabes.knowledge.comment.CommentSentEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class ProtocolRouterTest {

    /**
     * The knowledge page asks for the launch info and gets it back; its bumps:// link opens the
     * article screen, whose page shows the comment editor, and a comment written there goes to
     * the page's onSendComment.
     */
    @Test
    public void linksOpenScreensAndCallsReachTheirHandlers() {
        WebActivity knowledge = WebPages.open(WebActivity.class, "web", "url", WebPages.base() + "/web/knowledge.html");
        BTWebView view = WebPages.fragment(knowledge).mWebView;
        WebPages.show(view);
        List<String> loaded = WebPages.shadow(view).loaded;
        // The last load must be the onLaunch callback whose JSON object carries a header and a
        // launchId. The regex checks only that shape and not the values, and on failure it reports
        // the whole list.
        assertTrue(loaded.toString(), loaded.get(loaded.size() - 1).matches("javascript:page\\.onLaunch\\(\\{\"header\":.*\"launchId\".*\\}\\);"));

        // A return of true means the client handled the link itself instead of letting the web
        // view load it. The article screen is then read from the application's next started
        // intent.
        assertTrue(WebPages.shadow(view).getWebViewClient().shouldOverrideUrlLoading(view, "bumps://wikiDetail?wikiId=3"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorArticleActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is replayed through buildActivity, since the shadow application only
        // records starts and launches nothing.
        DoctorArticleActivity article = Robolectric.buildActivity(DoctorArticleActivity.class, intent).setup().get();
        WebFragment fragment = WebPages.fragment(article);
        assertEquals(WebPages.base() + "/web/wiki/3.html", WebPages.lastPage(WebPages.shadow(fragment.mWebView)));
        WebPages.show(fragment.mWebView);
        assertEquals("Night feeds and sleep", fragment.mTextViewTitle.getText().toString());
        assertEquals(View.VISIBLE, fragment.mInputView.getVisibility());
        assertEquals("Write a comment", fragment.mInputView.getEditText().getHint().toString());

        fragment.mInputView.getEditText().setText("Bob's tip");
        // The click must reach the page as a javascript call. The apostrophe is escaped with a
        // backslash inside the single-quoted argument, and the second argument is left empty.
        fragment.mInputView.findViewById(com.jalsania.bumpstobabes.R.id.textViewSend).performClick();
        loaded = WebPages.shadow(fragment.mWebView).loaded;
        assertEquals("javascript:onSendComment('Bob\\'s tip','');", loaded.get(loaded.size() - 1));
    }

    /** A page that sends the user to log in learns the login state when it shows again. */
    @Test
    public void loginCallAnswersWhenThePageShowsAgain() {
        // Built through a controller instead of WebPages.open, so the test can pause and resume
        // the activity itself.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                        .putExtra("url", WebPages.base() + "/web/knowledge.html")).setup();
        BTWebView view = WebPages.fragment(controller.get()).mWebView;
        // The cb parameter names the page function to call back; the test expects the answer after
        // the pause and resume below.
        assertTrue(WebPages.shadow(view).getWebViewClient().shouldOverrideUrlLoading(view, "bbweb://go/login?cb=page.onLogin"));
        controller.pause().resume();
        List<String> loaded = WebPages.shadow(view).loaded;
        // No one is logged in during this test, so the callback carries isLogin false.
        assertTrue(loaded.contains("javascript:page.onLogin({\"isLogin\":false});"));
    }

    /**
     * A page's toast shows its text whole; a link no app opens is passed over; and a comment sent
     * after a share still refreshes the page's comments.
     */
    @Test
    public void callsKeepTheirTextAndSurviveAShare() {
        WebActivity knowledge = WebPages.open(WebActivity.class, "web", "url", WebPages.base() + "/web/knowledge.html");
        BTWebView view = WebPages.fragment(knowledge).mWebView;
        WebPages.show(view);
        WebViewClient client = WebPages.shadow(view).getWebViewClient();
        // Uri.encode escapes the %, the spaces and the & so they survive as one query value; the
        // toast must show the decoded text unchanged.
        client.shouldOverrideUrlLoading(view, "bbweb://call/toast?content=" + Uri.encode("50% off & more"));
        assertEquals("50% off & more", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(view, "bbweb://call/openLink?url=" + Uri.encode("weixin://dl/chat"));

        // A successful share is posted first, to show that it does not stop the next comment event
        // from reaching the page.
        EventBus.getDefault().post(new ShareCode(Activity.RESULT_OK));
        EventBus.getDefault().post(new CommentSentEvent());
        List<String> loaded = WebPages.shadow(view).loaded;
        assertEquals("javascript:refreshComment();", loaded.get(loaded.size() - 1));
    }
}

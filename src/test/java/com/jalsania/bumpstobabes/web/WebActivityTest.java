package com.jalsania.bumpstobabes.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.doctor.wiki.DoctorArticleActivity;

import com.jalsania.bumpstobabes.knowledge.parentdict.ParentDictDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class WebActivityTest {

    /** Route "web" shows the url; the title comes from the page, share once the page sends its data. */
    @Test
    public void showsThePageWithItsTitleAndShare() {
        WebActivity activity = WebPages.open(WebActivity.class, "web", "url", WebPages.base() + "/web/wiki/1.html");
        WebFragment fragment = WebPages.fragment(activity);
        assertEquals(View.GONE, fragment.mImageViewShare.getVisibility());
        assertEquals(View.VISIBLE, fragment.mImageViewBack.getVisibility());

        WebPages.show(fragment.mWebView);
        assertEquals("A newborn's sleep guide", fragment.mTextViewTitle.getText().toString());
        assertEquals(View.VISIBLE, fragment.mImageViewShare.getVisibility());
    }

    /** The customer-service route "chat" opens the page its caller names as enterUrl. */
    @Test
    public void chatOpensItsEnterUrl() {
        String url = WebPages.base() + "/web/wiki/1.html";
        WebActivity chat = WebPages.open(WebActivity.class, "chat", "enterUrl", url, "skillId", "333");
        assertEquals(url, WebPages.lastPage(WebPages.shadow(WebPages.fragment(chat).mWebView)));
    }

    /**
     * method "post" posts postStringParam to the url; a page that says it is at its end is closed
     * by back, while before that back goes back in the page's history.
     */
    @Test
    public void postsTheFormAndBackFollowsThePageEnd() {
        String url = WebPages.base() + "/web/invitation.html";
        WebActivity wrong = WebPages.open(WebActivity.class, "web", "url", url, "method", "post", "postStringParam", "code=nope");
        BTWebView view = WebPages.fragment(wrong).mWebView;
        assertEquals(url, WebPages.shadow(view).postedUrl);
        WebPages.show(view);
        assertEquals("Invitation code", WebPages.fragment(wrong).mTextViewTitle.getText().toString());
        WebPages.shadow(view).setCanGoBack(true);
        wrong.onBackPressed();
        assertFalse(wrong.isFinishing());
        assertEquals(1, WebPages.shadow(view).getGoBackInvocations());

        WebActivity right = WebPages.open(WebActivity.class, "web", "url", url, "method", "post", "postStringParam", "code=bumps2026");
        view = WebPages.fragment(right).mWebView;
        assertEquals("code=bumps2026", new String(WebPages.shadow(view).postedData, StandardCharsets.UTF_8));
        WebPages.show(view);
        assertEquals("Invitation accepted", WebPages.fragment(right).mTextViewTitle.getText().toString());
        WebPages.shadow(view).setCanGoBack(true);
        right.onBackPressed();
        assertTrue(right.isFinishing());
    }

    /**
     * An article opened from a message scrolls to its comments; its share offers the page to the
     * four channels.
     */
    @Test
    public void showsAnArticleAndSharesIt() {
        DoctorArticleActivity activity = WebPages.open(DoctorArticleActivity.class, "wikiDetail", "wikiId", "2", "fromMsg", "true");
        WebFragment fragment = WebPages.fragment(activity);
        assertEquals(WebPages.base() + "/web/wiki/2.html?scrollToComment=true", WebPages.lastPage(WebPages.shadow(fragment.mWebView)));
        WebPages.show(fragment.mWebView);
        assertEquals("Naps in the first year", fragment.mTextViewTitle.getText().toString());

        fragment.mImageViewShare.performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(4, JSON.parseArray(share.getStringExtra("shareData")).size());
        assertTrue(share.getStringExtra("shareData").contains("/web/wiki/2.html"));
    }

    /** A parenting-dictionary entry (route parendicDetail) opens its page on the main domain, shareable. */
    @Test
    public void showsAParentingDictionaryEntry() {
        ParentDictDetailActivity activity = WebPages.open(ParentDictDetailActivity.class, "parendicDetail", "id", "7");
        WebFragment fragment = WebPages.fragment(activity);
        assertEquals("Parenting dictionary", fragment.mTextViewTitle.getText().toString());
        assertEquals(WebPages.base() + "/web/parenting/7.html", WebPages.lastPage(WebPages.shadow(fragment.mWebView)));
        WebPages.show(fragment.mWebView);
        assertEquals("Fontanelle", fragment.mTextViewTitle.getText().toString());
        assertEquals(View.VISIBLE, fragment.mImageViewShare.getVisibility());
    }

    /** An HTML block from a native screen (item service notes) is shown as a page of its own. */
    @Test
    public void showsHtmlContentOfNativeScreens() {
        WebActivity activity = WebPages.open(WebActivity.class, "web", "title", "Service",
                "content", WebUtils.formatContent("Free returns\nwithin 7 days"));
        WebFragment fragment = WebPages.fragment(activity);
        assertEquals("Service", fragment.mTextViewTitle.getText().toString());
        assertTrue(WebPages.shadow(fragment.mWebView).getLastLoadDataWithBaseURL().data.contains("Free returns<br/>within 7 days"));

        fragment.mWebView.loadContent(WebPages.base() + "/web/parenting/3.html");
        WebPages.show(fragment.mWebView);
        assertEquals("Colostrum", fragment.mTextViewTitle.getText().toString());
    }
}

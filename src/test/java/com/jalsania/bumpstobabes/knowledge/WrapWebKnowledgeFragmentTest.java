package com.jalsania.bumpstobabes.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WrapWebKnowledgeFragmentTest {

    /** With a web action configured the tab is that page; back goes back in it while it can. */
    @Test
    public void showsTheConfiguredPage() {
        String url = HostApplication.server().baseUrl() + "/web/knowledge.html";
        WrapWebKnowledgeFragment tab = show(WrapWebKnowledgeFragment.newInstance("bumps://web?url=" + url));
        assertTrue(tab.isWeb());
        Fragment content = tab.getChildFragmentManager().findFragmentById(R.id.mFrameLayoutKnowledge);
        assertTrue(content instanceof WebFragment);
        WebView page = content.getView().findViewById(R.id.mWebView);
        assertEquals(url, content.getArguments().getString("mUrl"));
        assertFalse(tab.onInterceptBackEvent());
        shadowOf(page).setCanGoBack(true);
        assertTrue(tab.onInterceptBackEvent());
    }

    /** Without one it is the native pages: the wiki feed first (shown once selected), the dictionary, the sub channels. */
    @Test
    public void showsTheNativePagesWithoutOne() {
        WrapWebKnowledgeFragment tab = show(WrapWebKnowledgeFragment.newInstance(null));
        assertFalse(tab.isWeb());
        Fragment content = tab.getChildFragmentManager().findFragmentById(R.id.mFrameLayoutKnowledge);
        ViewPager pager = content.getView().findViewById(R.id.viewPager);
        assertEquals(6, pager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        KnowledgeFragment feed = (KnowledgeFragment) content.getChildFragmentManager().getFragments().get(0);
        MainLooper.until("the wiki feed", () -> feed.mAdapter.getContentCount() == 20);
    }

    private static WrapWebKnowledgeFragment show(WrapWebKnowledgeFragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }
}

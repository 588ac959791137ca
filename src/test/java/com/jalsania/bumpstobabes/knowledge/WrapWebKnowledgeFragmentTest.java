package com.jalsania.bumpstobabes.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.SubChannel;
import com.jalsania.bumpstobabes.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    /**
     * Without one it is the native pages: the wiki feed first (shown once selected), the
     * dictionary, the sub channels of the config under their English titles. Each tab's tag is
     * asked for by its own alias, the dictionary's second.
     */
    @Test
    public void showsTheNativePagesWithoutOne() {
        WrapWebKnowledgeFragment tab = show(WrapWebKnowledgeFragment.newInstance(null));
        assertFalse(tab.isWeb());
        Fragment content = tab.getChildFragmentManager().findFragmentById(R.id.mFrameLayoutKnowledge);
        ViewPager pager = content.getView().findViewById(R.id.viewPager);
        assertEquals(6, pager.getAdapter().getCount());
        List<String> titles = new ArrayList<>();
        for (int page = 2; page < 6; page++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(page)));
        }
        assertEquals(List.of("Pregnancy", "Newborn", "Toddler", "Health"), titles);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        KnowledgeFragment feed = (KnowledgeFragment) content.getChildFragmentManager().getFragments().get(0);
        MainLooper.until("the wiki feed", () -> feed.mAdapter.getContentCount() == 20);

        String[] aliases = HostApplication.server().requests().stream()
                .map(r -> r.param("aliasNames", "")).filter(a -> a.startsWith("ChannelIcon")).reduce((a, b) -> b).get().split(",");
        assertEquals(6, aliases.length);
        assertEquals("ChannelIcon49", aliases[1]);

        // Without sub channels in the config, the built-in ones show their titles too.
        Object configured = HostApplication.server().config().remove("wikiSubChannel");
        try {
            ConfigManager.getInstance().reload();
            MainLooper.until("the config without them", () -> ConfigManager.getInstance().getList("wikiSubChannel", SubChannel.class).isEmpty());
            WrapWebKnowledgeFragment builtIn = show(WrapWebKnowledgeFragment.newInstance(null));
            ViewPager builtInPager = builtIn.getChildFragmentManager().findFragmentById(R.id.mFrameLayoutKnowledge).getView().findViewById(R.id.viewPager);
            assertEquals("Pregnancy", String.valueOf(builtInPager.getAdapter().getPageTitle(2)));
        } finally {
            HostApplication.server().config().put("wikiSubChannel", configured);
            ConfigManager.getInstance().reload();
            MainLooper.until("the config with them", () -> !ConfigManager.getInstance().getList("wikiSubChannel", SubChannel.class).isEmpty());
        }
    }

    /**
     * The tab's red point follows the articles' publish times: one out since the last visit
     * lights it, and with none since it stays off.
     */
    @Test
    public void theRedPointFollowsTheArticles() {
        SharedPreferences visits = RuntimeEnvironment.getApplication()
                .getSharedPreferences("wiki_red_point_manager", Context.MODE_PRIVATE);
        visits.edit().putLong("latest_access_time", 1694000000000L).commit();  // before the newest article
        assertTrue(hasNewArticles());
        visits.edit().putLong("latest_access_time", 1700000000000L).commit();  // after it
        assertFalse(hasNewArticles());
    }

    /** The check the main screen makes, by a manager of this test's application. */
    private static boolean hasNewArticles() {
        Boolean[] news = new Boolean[1];
        new WikiRedPointManager().checkNewPublishContent(result -> news[0] = result);
        MainLooper.until("the check", () -> news[0] != null);
        return news[0];
    }

    private static WrapWebKnowledgeFragment show(WrapWebKnowledgeFragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }
}

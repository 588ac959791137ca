package com.jalsania.bumpstobabes.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.jalsania.bumpstobabes.feature.FeatureActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BTRouterTest {

    /** A scheme URL opens the screen router.json names, its spm moved into extraParams. */
    @Test
    public void schemeUrlOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(BTRouter.startActionWithBumpsUrl(app, "bumps://feature?spm=home.banner.1", Intent.FLAG_ACTIVITY_NEW_TASK));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FeatureActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"spm\":\"home.banner.1\"}", started.getStringExtra("extraParams"));
    }

    /** A bumps:// link from outside the app resolves to RouterActivity, which opens its screen and closes. */
    @Test
    public void outsideLinkOpensItsScreenThroughRouterActivity() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bumps://feature?spm=push.1"));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(RouterActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
        assertEquals(FeatureActivity_.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        assertTrue(router.isFinishing());

        // A parameter value keeps its encoded separators.
        Uri[] web = new Uri[1];
        BTRouter.register("web", (context, uri, flags) -> {
            web[0] = uri;
            return true;
        });
        try {
            Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("bumps://web?url=" + Uri.encode("http://127.0.0.1/item/7.html?a=1&b=2")))).setup();
        } finally {
            BTRouter.register("web", new WebRouterProcessor());
        }
        assertEquals("http://127.0.0.1/item/7.html?a=1&b=2", web[0].getQueryParameter("url"));
    }

    /** An http URL goes to the web processor as the url of a bumps://web action. */
    @Test
    public void httpUrlGoesToTheWebProcessor() {
        Uri[] web = new Uri[1];
        BTRouter.register("web", (context, uri, flags) -> {
            web[0] = uri;
            return true;
        });
        try {
            assertTrue(BTRouter.startActionWithBumpsUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1/item/7.html?frm=android&a=b"));
        } finally {
            BTRouter.register("web", new WebRouterProcessor());
        }
        assertEquals("http://127.0.0.1/item/7.html?frm=android&a=b", web[0].getQueryParameter("url"));
    }

    /** A push's http link opens the web screen as a new task, with its url exactly as sent. */
    @Test
    public void httpUrlWithFlagsOpensTheWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(BTRouter.startActionWithBumpsUrl(app, "http://127.0.0.1/s.html?kw=a%2Bb", Intent.FLAG_ACTIVITY_NEW_TASK));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("http://127.0.0.1/s.html?kw=a%2Bb", web.getStringExtra("url"));
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}

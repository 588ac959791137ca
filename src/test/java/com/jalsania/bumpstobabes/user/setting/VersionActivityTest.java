/*
 * Opens the current-version page and the build info page the way the settings do, through their
 * generated intent builders from a host activity. It then checks that each label is filled from
 * AppIdProvider for that same context. The expected texts are built from the provider at run time,
 * so the test holds for any version name, version code or channel the build sets.
 */
package com.jalsania.bumpstobabes.user.setting;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.version.CompileInfoActivity_;
import com.jalsania.common.app.AppIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {

    /** The version page and the build info page, opened as the settings open them, show the app's own values. */
    @Test
    public void showTheAppsVersionAndBuild() {
        // One host activity is the starting context for both pages and for every provider lookup.
        FragmentActivity settings = Robolectric.setupActivity(FragmentActivity.class);
        CurrentVersionActivity_.intent(settings).start();
        CurrentVersionActivity_ version = Screens.startNext(CurrentVersionActivity_.class);
        assertEquals("Version", Screens.text(version, R.id.mTextViewTitle));
        assertEquals("版本号:" + AppIdProvider.getVersionName(settings), Screens.text(version, R.id.mTextViewVersion));

        CompileInfoActivity_.intent(settings).start();
        CompileInfoActivity_ build = Screens.startNext(CompileInfoActivity_.class);
        assertEquals("渠道号:" + AppIdProvider.getChannel(settings), Screens.text(build, R.id.mTextViewChannel));
        assertEquals("版本号:" + AppIdProvider.getVersionCode(settings), Screens.text(build, R.id.mTextViewVersionCode));
    }
}

/*
 * Drives the user's own information screen under Robolectric: the user tab's header, a nickname
 * edit, an avatar upload, a refresh from the fake server and the header again on return. The tab's
 * fragment is hosted in a bare FragmentActivity, its avatar opens the information screen, and each
 * step waits on MainLooper.until for the view or session state that shows it has finished. The
 * session singleton is the shared state read at the end, and the @After step logs it out.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.UserFragment;
import com.jalsania.bumpstobabes.user.session.Sessions;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * The user tab's header opens the user's own information, where a new nickname and an uploaded
     * photo are saved at once; the server keeps both, and the header shows the new name on return.
     */
    @Test
    public void editsTheUsersOwnNicknameAndAvatar() throws IOException {
        assertTrue(Screens.login("13800000007", "profile123"));
        // A bare FragmentActivity hosts the user tab's fragment; commitNow attaches it at once so
        // its views can be found right after.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UserFragment.newInstance()).commitNow();
        MainLooper.until("the header", () -> host.findViewById(R.id.mTextViewUserName) != null
                && "改资料的妈妈".equals(Screens.text(host, R.id.mTextViewUserName)));

        Screens.tap(host, R.id.mImageViewAvatar);
        UserInfoActivity_ info = Screens.startNext(UserInfoActivity_.class);
        assertEquals("改资料的妈妈", Screens.text(info, R.id.mTextViewNickName));
        Screens.tap(info, R.id.mLayoutNickName);
        MainLooper.until("the nickname editor", () -> info.findViewById(R.id.mEditTextNickName) != null);
        Screens.type(info, R.id.mEditTextNickName, "新名字妈妈");
        Screens.tap(info, R.id.mTextViewTitleRight);
        // The nickname editor's field goes null once the editor closes, so the wait needs both
        // that and the new name on the screen.
        MainLooper.until("the saved nickname", () -> info.mNickNameFragment == null
                && "新名字妈妈".equals(Screens.text(info, R.id.mTextViewNickName)));

        Screens.tap(info, R.id.mLayoutAvatar);
        Intent picker = Screens.nextStarted();
        File photo = new File(info.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 70, out);
        }
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("EXTRA_OUT_PATH", photo.getPath()));
        // String.valueOf turns a null avatar URL into text, so the check fails rather than
        // throwing while the upload is still under way.
        MainLooper.until("the new avatar", () -> String.valueOf(UserSession.getInstance().currentUser.avatarUrl)
                .contains("/upload/avatar/"));

        // What the server keeps comes back with the next refresh of the user.
        UserSession.getInstance().refreshUser();
        // Waits for the refresh to end, so the fields read below come from the server's answer.
        MainLooper.until("the user refreshed", () -> !Sessions.refreshing());
        assertEquals("新名字妈妈", UserSession.getInstance().currentUser.name);
        assertTrue(UserSession.getInstance().currentUser.avatarUrl.contains("/upload/avatar/"));
        info.finish();
        // Finishing the information screen returns to the host, whose header shows the new name.
        MainLooper.until("the header's new name", () -> "新名字妈妈".equals(Screens.text(host, R.id.mTextViewUserName)));
    }
}

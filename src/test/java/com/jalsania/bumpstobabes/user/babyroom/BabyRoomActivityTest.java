/*
 * Drives the baby room under Robolectric for a signed-in account: the pager of babies loaded from
 * the fake server, the information screen it opens, a nickname edit, an avatar upload and a
 * deletion. Each step taps a view through Screens, then waits on MainLooper.until for the fragment
 * swap, view text or recorded server request that shows the step is done. Checks against the
 * server read the requests it has recorded, matched by path and parameters.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.infomation.NickNameEditFragment;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BabyRoomActivityTest {

    /**
     * Screens.logOut runs after every test so the signed-in account does not carry into the next
     * one.
     */
    @After
    public void logOut() {
        Screens.logOut();
    }

    /**
     * The baby room pages the user's babies from the server; a page opens the baby's information,
     * where a new nickname and an uploaded photo are saved at once, and the baby can be deleted.
     */
    @Test
    public void listsTheBabiesAndEditsAndDeletesOne() throws IOException {
        assertTrue(Screens.login("13800000006", "baby1234"));
        BabyRoomActivity_ room = Screens.openRoute(BabyRoomActivity_.class, "babyRecord");
        // Waits for the adapter to exist with two pages and for the first page's name view to be
        // attached, since the text check below needs that view.
        MainLooper.until("the babies", () -> room.mBabyRoomPagerAdapter != null && room.mBabyRoomPagerAdapter.getCount() == 2
                && room.findViewById(R.id.mName) != null);
        assertEquals("大宝", Screens.text(room, R.id.mName));

        Screens.tap(room, R.id.mLayoutMain);
        // startNext builds the screen that the tap on the page started.
        BabyInfoActivity_ info = Screens.startNext(BabyInfoActivity_.class);
        assertEquals("大宝", Screens.text(info, R.id.mTextViewNickName));
        Screens.tap(info, R.id.mLayoutNickName);
        // The nickname editor replaces the information fragment in the same screen; its edit text
        // must be attached before typing.
        MainLooper.until("the nickname editor", () -> info.mCurrentFragment instanceof NickNameEditFragment
                && info.findViewById(R.id.mEditTextNickName) != null);
        Screens.type(info, R.id.mEditTextNickName, "大宝贝");
        Screens.tap(info, R.id.mTextViewTitleRight);
        // After saving, the information fragment is back and shows the new name.
        MainLooper.until("the saved nickname", () -> info.mCurrentFragment == info.mInfomationFragment
                && "大宝贝".equals(Screens.text(info, R.id.mTextViewNickName)));
        // The recorded requests must include the modify call for this baby with the new nickname
        // as a parameter.
        assertTrue(HostApplication.server().requests().stream()
                .anyMatch(r -> r.path.equals("/a/user/baby/61/mod.json") && "大宝贝".equals(r.param("nickname"))));

        // A photo from the picker is uploaded and becomes the baby's avatar.
        Screens.tap(info, R.id.mLayoutAvatar);
        Intent picker = Screens.nextStarted();
        File photo = new File(info.getCacheDir(), "photo.jpg");
        // A real 8 by 8 JPEG at quality 70 is written to the cache, since the picker's answer
        // points at a file path.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 70, out);
        }
        // The picker's result is delivered by hand with EXTRA_OUT_PATH set to the written file.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("EXTRA_OUT_PATH", photo.getPath()));
        // The avatar parameter defaults to an empty string so a request without it simply fails
        // the contains test.
        MainLooper.until("the new avatar", () -> HostApplication.server().requests().stream()
                .anyMatch(r -> r.path.equals("/a/user/baby/61/mod.json") && r.param("avatar", "").contains("/upload/avatar/")));

        Screens.tap(info, R.id.mTextViewDelete);
        // The confirm dialog's second button in its button row confirms the deletion.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((LinearLayout) confirm.findViewById(R.id.mLinearLayoutButtons)).getChildAt(1).performClick();
        MainLooper.until("the deletion", info::isFinishing);
        assertTrue(HostApplication.server().requests().stream().anyMatch(r -> r.path.equals("/a/user/baby/61/del.json")));
    }
}

/*
 * Tests the real-name screens against the shop server. One test lists an account's real names and
 * deletes one through the context menu; the other fills the add form, gets an ID photo through a
 * faked picker result, and saves. Both tests sign in with CheckoutLogin and open screens by route
 * through CheckoutScreens, and rows reads a list's rows as text, so matches are made on what the
 * user sees. Checks wait on MainLooper.until because loading, uploading and saving finish after
 * the tap.
 */
package com.jalsania.bumpstobabes.user.realname.edit;

import static com.jalsania.bumpstobabes.CheckoutScreens.rows;
import static com.jalsania.bumpstobabes.CheckoutScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.photo.picker.ImagePickerActivity;
import com.jalsania.bumpstobabes.user.realname.manage.RealNameManageActivity;
import com.jalsania.bumpstobabes.user.realname.manage.RealNameManageActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {

    @After
    public void logOut() {
        // Closes the screens this test opened and then ends the session, so the next test starts
        // signed out with nothing open.
        CheckoutScreens.closeAll();
        UserSession.getInstance().logout();
    }

    /** The real names from the server, the number masked; a long press deletes one. */
    @Test
    public void manageRealNames() {
        CheckoutLogin.as("13800000002", "welcome2");
        RealNameManageActivity_ screen = CheckoutScreens.open(RealNameManageActivity_.class, "realname_manage");
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Waits until a row shows the name, because the list fills only after the server answers.
        MainLooper.until("the real names", () -> rows(list).stream().anyMatch(row -> row.contains("王芳")));
        String row = rows(list).stream().filter(r -> r.contains("王芳")).findFirst().get();
        // Passes the row text as the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(row, row.contains("ID card: 1101**********002X"));

        // indexOf maps the row text back to a child index; the long press comes before the delete
        // item is handed to onContextItemSelected, as the menu is raised from a row.
        list.getChildAt(rows(list).indexOf(row)).performLongClick();
        screen.onContextItemSelected(new RoboMenuItem(RealNameManageActivity.MENU_ITEM_ID_DELETE));
        // Passes once no row shows the deleted name.
        MainLooper.until("the deletion", () -> rows(list).stream().noneMatch(r -> r.contains("王芳")));
    }

    /** A new real name with its ID photo from the picker; a wrong number is refused first. */
    @Test
    public void addARealNameWithAnIdPhoto() throws IOException {
        CheckoutLogin.as("13800000002", "welcome2");
        RealNameEditActivity_ form = CheckoutScreens.open(RealNameEditActivity_.class, "edit_real_name");
        // This first number differs from the valid one typed later only in its last character, and
        // the form refuses it with a toast.
        type(form, R.id.mEditTextIdentityName, "赵敏");
        type(form, R.id.mEditTextIdentityNumber, "110105194912310021");
        form.findViewById(R.id.mTextViewOption).performClick();
        assertEquals("The ID card number is not valid", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.mImageIdentityFront).performClick();
        // Keeps the intent the photo tap started for a result, so the same intent can be answered
        // below.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        // Fakes the picker's answer: RESULT_OK with the file path under EXTRA_OUT_PATH.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("EXTRA_OUT_PATH", photo(form)));
        type(form, R.id.mEditTextIdentityNumber, "11010519491231002X");
        // The form's first fragment holds the presenter whose uploaded front-image URL is polled
        // next.
        RealNameEditFragment fragment = (RealNameEditFragment) form.getSupportFragmentManager().getFragments().get(0);
        // The save tap waits for the upload URL, because the saved result checked below must carry
        // it.
        MainLooper.until("the photo uploaded", () -> fragment.mPresenter.getFontImageUrl() != null);
        form.findViewById(R.id.mTextViewOption).performClick();
        MainLooper.until("the real name saved", form::isFinishing);
        // The finished form's result intent holds the real names under KEY_ADD_OR_EDIT_REAL_NAME,
        // and the added one is found by its name.
        List<RealName> saved = shadowOf(form).getResultIntent().getParcelableArrayListExtra("KEY_ADD_OR_EDIT_REAL_NAME");
        RealName added = saved.stream().filter(r -> r.name.equals("赵敏")).findFirst().get();
        // The saved picture URL must contain the server's upload path, which shows that the
        // uploaded URL, not the local file path, was stored.
        assertTrue(added.idCardPicUrl1, added.idCardPicUrl1.contains("/upload/file/idcard-"));
    }

    /** A small JPEG in the app's files, as the picker leaves one. */
    private static String photo(Activity activity) throws IOException {
        // Writes an 8x8 bitmap, compressed as JPEG at quality 80, into the activity's files
        // directory and returns its path for the picker result.
        File file = new File(activity.getFilesDir(), "id-front.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }
}

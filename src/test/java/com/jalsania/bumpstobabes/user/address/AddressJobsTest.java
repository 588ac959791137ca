package com.jalsania.bumpstobabes.user.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.address.manage.ManageAddressActivity;
import com.jalsania.bumpstobabes.user.address.update.UpdateAddressActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    /** M3: a new address with the area picker; a wrong phone number is refused before sending. */
    @Test
    public void addAnAddressWithTheAreaPicker() {
        CheckoutLogin.as("13800000002", "welcome2");
        UpdateAddressActivity_ editor = started("new_address", UpdateAddressActivity_.class);
        type(editor, R.id.mEditTextName, "张三");
        type(editor, R.id.mEditTextPhone, "1380000");
        type(editor, R.id.mEditTextAddressDetail, "中山路 1 号");
        editor.findViewById(R.id.mEditTextDistrict).performClick();
        // The picker opens on the new address's preset district; confirm takes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.mButtonConfirm).performClick();
        assertEquals("广东省广州市天河区", ((TextView) editor.findViewById(R.id.mEditTextDistrict)).getText().toString());
        editor.findViewById(R.id.mTextViewSave).performClick();
        assertEquals("Enter a valid mobile number", ShadowToast.getTextOfLatestToast());

        type(editor, R.id.mEditTextPhone, "13812345678");
        editor.findViewById(R.id.mTextViewSave).performClick();
        MainLooper.until("the address saved", editor::isFinishing);
        Intent result = shadowOf(editor).getResultIntent();
        Address saved = result.getParcelableExtra("key_settlement_address");
        assertEquals("440106", saved.areaCode);
        assertEquals("张三", saved.name);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T started(String route, Class<T> type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BTRouter.startAction(from, route);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

/*
 * Runs the checkout address flows end to end under Robolectric: picking an address for an order,
 * making one the default and deleting addresses, adding one with the area picker, refreshing
 * stored area data and passing an address through a Parcel. Each test signs in through
 * CheckoutLogin, opens screens by route through CheckoutScreens, and waits on MainLooper.until
 * until the asynchronous server answers show in the views. Rows of a RecyclerView are found by
 * their text through rows(), and results between screens are handed over by hand with the intent
 * the first screen started. The session and any open screens are shared state, so the @After step
 * clears them after every test.
 */
package com.jalsania.bumpstobabes.user.address;

import static com.jalsania.bumpstobabes.CheckoutScreens.rows;
import static com.jalsania.bumpstobabes.CheckoutScreens.text;
import static com.jalsania.bumpstobabes.CheckoutScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.CheckoutLogin;
import com.jalsania.bumpstobabes.CheckoutScreens;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.settlement.SettlementActivity_;
import com.jalsania.bumpstobabes.user.address.area.AreaJsonStore;
import com.jalsania.bumpstobabes.user.address.area.AreaRepository;
import com.jalsania.bumpstobabes.user.address.area.AreaVersionChecker;
import com.jalsania.bumpstobabes.user.address.manage.ManageAddressActivity;
import com.jalsania.bumpstobabes.user.address.manage.ManageAddressActivity_;
import com.jalsania.bumpstobabes.user.address.update.UpdateAddressActivity_;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * A cart of one entry: one SKU, quantity 1, marked selected. It is passed as the settlement's
     * itemInfo extra, so both settlement tests price the same single line.
     */
    private static final String CART_LINE = "[{\"cartSubParams\":\"sku_10061\",\"num\":1,\"selected\":true}]";

    /**
     * The session is a singleton and screens stay open across tests unless closed, so both are
     * reset here to keep each test from starting signed in or with earlier screens.
     */
    @After
    public void logOut() {
        CheckoutScreens.closeAll();
        UserSession.getInstance().logout();
    }

    /** The order's address is chosen on the address list and comes back to the settlement. */
    @Test
    public void chooseAnAddressForTheOrder() {
        CheckoutLogin.as("13800000001", "bumps123");
        // Extras come as name/value pairs after the route: itemInfo carries the cart, and type is
        // "0".
        SettlementActivity_ page = CheckoutScreens.open(SettlementActivity_.class, "settlement", "itemInfo", CART_LINE, "type", "0");
        // The settlement fills the address name only after its request returns, so this waits for
        // the account's default address before tapping on it.
        MainLooper.until("the settlement", () -> text(page, R.id.mTextViewAddressName).contains("李晓"));
        page.findViewById(R.id.mLayoutAddress).performClick();
        // The tap starts the address list for a result; the recorded intent both builds that
        // screen and is the key under which its result is later delivered.
        Intent choose = shadowOf(page).getNextStartedActivityForResult().intent;
        AddressActivity_ addresses = CheckoutScreens.next(choose, AddressActivity_.class);
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        MainLooper.until("the addresses", () -> rows(list).stream().anyMatch(r -> r.contains("王芳")));
        list.getChildAt(indexOf(list, "王芳")).performClick();
        // Robolectric does not route a result back on its own, so the list's result intent is
        // handed to the settlement as RESULT_OK for the same request.
        shadowOf(page).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("To: 王芳", text(page, R.id.mTextViewAddressName));
    }

    /**
     * Another address made the default, then both deleted by long press; the settlement then
     * asks for an address and refuses to submit without one.
     */
    @Test
    public void manageAddresses() {
        CheckoutLogin.as("13800000002", "welcome2");
        ManageAddressActivity_ screen = CheckoutScreens.open(ManageAddressActivity_.class, "address_manage");
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        MainLooper.until("the addresses", () -> rows(list).size() == 2);
        // Setting a default reorders the list, so the next wait checks row 0 for both the chosen
        // name and the default marker.
        longPressAndChoose(screen, list, "孙丽", ManageAddressActivity.MENU_ITEM_ID_SET_DEFAULT);
        MainLooper.until("the new default first", () -> rows(list).get(0).contains("孙丽") && rows(list).get(0).contains("[Default]"));
        longPressAndChoose(screen, list, "赵敏", ManageAddressActivity.MENU_ITEM_ID_DELETE);
        MainLooper.until("one address left", () -> rows(list).size() == 1);
        longPressAndChoose(screen, list, "孙丽", ManageAddressActivity.MENU_ITEM_ID_DELETE);
        // Once the last address is gone the list gives way to the empty view.
        MainLooper.until("no address", () -> screen.findViewById(R.id.mViewNetEmpty).getVisibility() == View.VISIBLE);

        SettlementActivity_ page = CheckoutScreens.open(SettlementActivity_.class, "settlement", "itemInfo", CART_LINE, "type", "0");
        // A total in the view shows that the settlement has loaded, so the missing-address state
        // can be checked.
        MainLooper.until("the settlement", () -> text(page, R.id.mTextViewTotal).contains("49"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mTextViewAddAddressTip).getVisibility());
        // With no address chosen, submitting only raises a toast and does not go on.
        page.findViewById(R.id.mTextViewGoPayOff).performClick();
        assertEquals("Choose a delivery address", ShadowToast.getTextOfLatestToast());
    }

    /** A new address with the area picker; a wrong phone number is refused before sending. */
    @Test
    public void addAnAddressWithTheAreaPicker() {
        CheckoutLogin.as("13800000001", "bumps123");
        UpdateAddressActivity_ editor = CheckoutScreens.open(UpdateAddressActivity_.class, "new_address");
        type(editor, R.id.mEditTextName, "张三");
        // Seven digits is too short for a mobile number, so the first save is refused with a toast
        // before any request.
        type(editor, R.id.mEditTextPhone, "1380000");
        type(editor, R.id.mEditTextAddressDetail, "中山路 1 号");
        // Tapping the district field opens the area picker as a dialog, taken next as the latest
        // dialog.
        editor.findViewById(R.id.mEditTextDistrict).performClick();
        // The picker opens on the new address's preset district; confirm takes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.mButtonConfirm).performClick();
        // The field shows province, city and district joined with no separator.
        assertEquals("广东省广州市天河区", text(editor, R.id.mEditTextDistrict));
        editor.findViewById(R.id.mTextViewSave).performClick();
        assertEquals("Enter a valid mobile number", ShadowToast.getTextOfLatestToast());

        type(editor, R.id.mEditTextPhone, "13812345678");
        editor.findViewById(R.id.mTextViewSave).performClick();
        // A save that succeeds ends the editor, so finishing marks the server's answer.
        MainLooper.until("the address saved", editor::isFinishing);
        // The saved address comes back in the result intent under this key; areaCode is the code
        // of the district taken from the picker.
        Address saved = shadowOf(editor).getResultIntent().getParcelableExtra("key_settlement_address");
        assertEquals("440106", saved.areaCode);
        assertEquals("张三", saved.name);
    }

    /** Area data older than the config's version is fetched again and replaces the stored one. */
    @Test
    public void olderAreaDataIsUpdated() {
        // Stored area data with version 1 and empty maps, so the version check finds it out of
        // date and fetches again.
        new AreaJsonStore().writeCache("{\"data\":{\"v\":1,\"province\":{},\"city\":{},\"area\":{}}}");
        AreaVersionChecker.getInstance().checkVersion();
        // The cache is read again on each try until the fetched data, with its marker, has
        // replaced the stored JSON.
        MainLooper.until("the new area data", () -> new AreaJsonStore().readCache().contains("20160301"));
        // The repository is reset before the lookup so the answer cannot come from an instance
        // built before the stored data was replaced.
        AreaRepository.reset();
        assertEquals("上海市上海市徐汇区", AreaRepository.getInstance().getFullName("310104"));
    }

    /** An address handed from screen to screen keeps the server's full address text. */
    @Test
    public void aParcelledAddressKeepsItsFullText() {
        Address address = new Address();
        address.totalAddress = "上海市徐汇区漕溪北路1号";
        Parcel parcel = Parcel.obtain();
        address.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; it must be set back to 0 or
        // createFromParcel would read past what was written.
        parcel.setDataPosition(0);
        assertEquals("上海市徐汇区漕溪北路1号", Address.CREATOR.createFromParcel(parcel).getFullAddress());
        parcel.recycle();
    }

    /**
     * A long press picks the row; the menu's choice is then passed straight to the screen's
     * context-item handler as a fake item carrying the given id.
     */
    private static void longPressAndChoose(ManageAddressActivity screen, RecyclerView list, String name, int item) {
        list.getChildAt(indexOf(list, name)).performLongClick();
        screen.onContextItemSelected(new RoboMenuItem(item));
    }

    /**
     * Scans row texts from the top and returns the first index whose text contains the given text;
     * for rows ["A x", "B y"] and "B" it gives 1. The rows are read again on each pass, and no
     * match runs past the last row and throws from get. The index is used as a child index, so it
     * only matches while the rows are laid out from child 0.
     */
    private static int indexOf(RecyclerView list, String text) {
        int row = 0;
        while (!rows(list).get(row).contains(text)) {
            row++;
        }
        return row;
    }
}

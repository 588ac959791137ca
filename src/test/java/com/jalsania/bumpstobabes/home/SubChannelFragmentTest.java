package com.jalsania.bumpstobabes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubChannelFragmentTest {

    /**
     * The home tab's first sub channel (block 4), as the tab shows it when its page is selected:
     * its floors from the server, then the items of its categories (milk and food); picking
     * "price: low to high" in the sort drop-down loads them again in that order.
     */
    @Test
    public void showsFloorsAndItemsAndSortsThem() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SubChannelFragment channel = SubChannelFragment.newInstance(4, "2", SubChannelFragment.SUBCHANNEL_TYPE_HOME);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        channel.onSelected();
        MainLooper.until("the channel's items", () -> channel.mPresenter.getItems().size() == 10);
        assertEquals(2, channel.mPresenter.getOperatingGroups().size());
        List<Item> items = channel.mPresenter.getItems();
        for (Item item : items) {
            assertTrue(item.itemId <= 1008 || item.itemId >= 1029);
        }

        channel.mFilterViewInList.findViewById(R.id.frameLayoutSort).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup sorts = popup.getContentView().findViewById(R.id.flowLayoutSort);
        sorts.getChildAt(1).performClick();
        MainLooper.until("the items by price", () -> ascending(channel.mPresenter.getItems()));
        assertEquals(10, channel.mPresenter.getItems().size());

        // A failed load keeps the items shown; with nothing shown it offers to try again.
        channel.showError();
        assertEquals(View.GONE, channel.mViewNetError.getVisibility());
        SubChannelFragment empty = SubChannelFragment.newInstance(4, "2", SubChannelFragment.SUBCHANNEL_TYPE_HOME);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
        empty.showError();
        assertEquals(View.VISIBLE, empty.mViewNetError.getVisibility());
        controller.pause().stop().destroy();
        // An answer that comes after the page is gone is dropped.
        channel.onGetData(items);
    }

    private static boolean ascending(List<Item> items) {
        List<Item> copy = new ArrayList<>(items);
        if (copy.size() < 10) {
            return false;
        }
        for (int i = 1; i < copy.size(); i++) {
            if (copy.get(i - 1).price > copy.get(i).price) {
                return false;
            }
        }
        return true;
    }
}

package com.jalsania.bumpstobabes.user.ordermanage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.returngoods.ReturnGoodsActivity;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import shopserver.OrderStore;

/**
 * How the order, return and evaluation tests reach their pages: signed in as the first test
 * account (whose orders the server seeds in each state), through the app's router.
 */
public final class OrderPages {

    public static final String PHONE = "13800000001";

    private OrderPages() {
    }

    public static void logIn() {
        if (!UserSession.getInstance().isLoggedIn()) {
            assertTrue(Screens.login(PHONE, "bumps123"));
        }
    }

    /** Leaves the account, so the next test starts as the app does, signed out. */
    public static void logOut() {
        UserSession.getInstance().logout();
    }

    /** The account's orders in a state on the server, newest first. */
    public static List<OrderStore.Order> orders(OrderStore.State state) {
        return HostApplication.server().orders().of(PHONE, state);
    }

    /** The texts a view and its descendants show, depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row of a list that shows a text, or null; the list is scrolled to each row in turn. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** A small picture file, as the image picker hands one back. */
    public static File pictureFile() {
        try {
            File file = File.createTempFile("picked", ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a route as the app does and starts the activity it names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String action, String... args) {
        Application app = RuntimeEnvironment.getApplication();
        BTRouter.startAction(app, Intent.FLAG_ACTIVITY_NEW_TASK, action, args);
        return started(app);
    }

    /** The activity the app last asked to start (from a page or the application), created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(android.content.Context from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list of a tab's page of the returns hub. */
    public static RecyclerView tabList(ReturnGoodsActivity hub, int tab, int listId) {
        ViewPager pager = hub.findViewById(R.id.mViewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return page.getView().findViewById(listId);
    }
}

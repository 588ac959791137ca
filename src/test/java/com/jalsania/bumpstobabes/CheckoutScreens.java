package com.jalsania.bumpstobabes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.router.BTRouter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens the checkout screens by their routes, as the app does, and reads what they show. */
public final class CheckoutScreens {

    private CheckoutScreens() {
    }

    /** The screens opened, destroyed at the test's end so none stays subscribed to events. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The screen the route opens from a plain activity, started and shown. */
    public static <T extends Activity> T open(Class<T> type, String route, String... args) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BTRouter.startAction(from, route, args);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The start is also queued as one for a result (code -1); it is taken off that queue too,
        // so a test finds the screens started later there.
        shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** The screen of an intent the app started (for a result), started and shown. */
    public static <T extends Activity> T next(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Ends the screens the test opened, as leaving them would. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app itself
            }
        }
        OPENED.clear();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts a list shows, row by row, after laying it out. */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** Every text under a view, joined by "|". */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    all.append(all.length() == 0 ? "" : "|").append(text);
                }
            }
        }
        return all.toString();
    }
}

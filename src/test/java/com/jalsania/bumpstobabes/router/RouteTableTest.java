/*
 * Reads the route table from the app's router.json asset and asks the router to start each entry.
 * Every argument marked required is passed with the value "1". Each start must produce an intent
 * whose component is the entry's className and that the package manager can resolve. A route
 * pointing at a misnamed or undeclared screen therefore fails with the route's key in the message.
 */
package com.jalsania.bumpstobabes.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.user.Screens;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    /**
     * Every route of router.json, asked for through the app's router by a signed-in user with its
     * required arguments, starts its own screen, which the manifest declares (each screen's own
     * test opens it with real arguments).
     */
    @Test
    public void everyRouteOpensItsScreen() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Screens.login("13800000002", "welcome2"));

        JSONObject table;
        try (InputStream in = app.getAssets().open("router.json")) {
            table = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("table");
        }
        for (Map.Entry<String, Object> route : table.entrySet()) {
            JSONObject info = (JSONObject) route.getValue();
            List<String> args = new ArrayList<>();
            JSONArray declared = info.getJSONArray("args");
            // The null check covers entries without an "args" array, which leave args empty. An
            // entry declaring a required "id" yields ["id", "1"], passed to the router as a
            // name-value pair.
            for (int i = 0; declared != null && i < declared.size(); i++) {
                if (declared.getJSONObject(i).getBooleanValue("required")) {
                    args.add(declared.getJSONObject(i).getString("name"));
                    args.add("1");
                }
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
            // context, not from an activity.
            BTRouter.startAction(app, Intent.FLAG_ACTIVITY_NEW_TASK, route.getKey(), args.toArray(new String[0]));
            // getNextStartedActivity removes the intent it returns, so each route's checks see
            // only the start made for that route.
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertNotNull(route.getKey(), intent);
            assertEquals(route.getKey(), info.getString("className"), intent.getComponent().getClassName());
            assertNotNull(route.getKey() + " is not in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        }
    }
}

/*
 * Turns an action name plus arguments into an explicit Intent for the activity listed under that
 * name in the router.json asset. It then starts that activity, or, when the entry demands login
 * and the session is logged out, starts the "login" action instead with the original target passed
 * as action_after_login. The table is loaded once in the constructor. Every generateIntent call
 * reads it and, after logging, returns null when the table is absent, the name is unknown, the
 * class can't be loaded or a required argument is missing. String callers pass flat key/value
 * pairs, Bundle callers pass extras through, and process adapts a bumps URI into the key/value
 * form.
 */
package com.jalsania.bumpstobabes.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.user.session.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ActivityRouterProcessor implements RouterProcessor {

    private static final String TAG = "ActivityRouterProcessor";

    private static final String DEFAULT_CHARSET = "UTF-8";

    private static final String ROUTER_TABLE_PATH = "router.json";

    /**
     * Parsed router.json. It stays null if reading the asset failed, and then every generateIntent
     * call logs and yields null.
     */
    private RouterTable sRouterTable;


    /**
     * Reads the whole asset into memory in 1 KB chunks and decodes it as UTF-8 before parsing,
     * since one read may return only part of the file. BumpsApplication.getInstance() must already
     * be set when this runs. An IOException is only printed, which leaves sRouterTable null.
     */
    ActivityRouterProcessor() {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = BumpsApplication.getInstance().getAssets().open(ROUTER_TABLE_PATH);
            int length;
            byte[] buffer = new byte[1024];
            length = inputStream.read(buffer);
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (length != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
                length = inputStream.read(buffer);
            }
            String json = byteArrayOutputStream.toString(DEFAULT_CHARSET);
            sRouterTable = JSON.parseObject(json, RouterTable.class);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * The login check runs only once the Intent is non-null, which also guarantees sRouterTable is
     * non-null when checkLoginRequired dereferences it.
     */
    public void startAction(Context context, int flags, String actionName, Bundle bundle) {
        Intent intent = generateIntent(context, flags, actionName, bundle);
        if (intent != null) {
            if (!checkLoginRequired(actionName)) {
                context.startActivity(intent);
            } else {
                startLoginActivity(context, actionName, bundle);
            }
        } else {
            Log.e(TAG, "intent is null !");
        }
    }


    public void startAction(Context context, int flags, String actionName, String... args) {
        Intent intent = generateIntent(context, flags, actionName, args);
        if (intent != null) {
            if (!checkLoginRequired(actionName)) {
                context.startActivity(intent);
            } else {
                startLoginActivity(context, actionName, args);
            }
        } else {
            Log.e(TAG, "intent is null !");
        }
    }

    /**
     * Passes flags -1 so no flags are set on the Intent. On the login detour the call goes through
     * startAction, so requestCode is used only when no login is needed.
     */
    public void startActionForResult(Activity activity, String actionName, int requestCode, String... args) {
        Intent intent = generateIntent(activity, -1, actionName, args);
        if (intent != null) {
            if (!checkLoginRequired(actionName)) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                startLoginActivity(activity, actionName, args);
            }
        } else {
            Log.e(TAG, "intent is null !");
        }
    }

    public void startActionForResult(Activity activity, String actionName, int requestCode, Bundle bundle) {
        Intent intent = generateIntent(activity, -1, actionName, bundle);
        if (intent != null) {
            if (!checkLoginRequired(actionName)) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                startLoginActivity(activity, actionName, bundle);
            }
        } else {
            Log.e(TAG, "intent is null !");
        }
    }

    private void startLoginActivity(Context context, String actionName, String... args) {
        startAction(context, -1, "login", "action_after_login", generateNextAction(actionName, args));
    }

    /**
     * Passes the original bundle nested under nextData beside action_after_login, which here holds
     * just the bare action name returned by generateNextAction.
     */
    private void startLoginActivity(Context context, String actionName, Bundle bundle) {
        String extraAction = generateNextAction(actionName, bundle);
        Bundle loginBundle = new Bundle();
        loginBundle.putString("action_after_login", extraAction);
        loginBundle.putBundle("nextData", bundle);
        startAction(context, -1, "login", loginBundle);
        Log.d(TAG, "start login activity !");

    }

    /**
     * Every bundle entry is copied to the Intent, whether the table declares it or not. The
     * table's args are only checked for required keys being present, and no defaults are applied.
     * A null bundle becomes empty, so any required arg then fails.
     */
    protected Intent generateIntent(Context context, int flags, String actionName, Bundle bundle) {
        Intent intent = null;
        if (sRouterTable != null) {
            RouterTable.ActionInfo actionInfo = sRouterTable.findActionInfo(actionName);
            if (actionInfo != null) {
                try {
                    Class clazz = Class.forName(actionInfo.className);
                    intent = new Intent(context, clazz);
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    if (actionInfo.args != null) {
                        for (int i = 0; i < actionInfo.args.size(); i++) {
                            RouterTable.Arg arg = actionInfo.args.get(i);
                            if (!bundle.keySet().contains(arg.name) && arg.required) {
                                Log.e(TAG, "args " + arg.name + " is required !");
                                return null;
                            }
                        }
                    }

                    intent.putExtras(bundle);
                    setFlagToIntent(flags, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "activity=" + actionInfo.className + " not registered !");
                }
            } else {
                Log.e(TAG, "actionName=" + actionName + " not registered !");
            }
        } else {
            Log.e(TAG, "sRouterTable is null !");
        }

        return intent;
    }

    /**
     * True only for a known action flagged loginRequired while UserSession reports logged out. An
     * unknown name counts as not requiring login.
     */
    private boolean checkLoginRequired(String actionName) {
        RouterTable.ActionInfo actionInfo = sRouterTable.findActionInfo(actionName);
        return actionInfo != null && actionInfo.loginRequired && !UserSession.getInstance().isLoggedIn();
    }

    /**
     * Non-positive flags, such as the -1 the overloads pass, leave the Intent's flags untouched.
     */
    private void setFlagToIntent(int flags, Intent intent) {
        if (flags > 0) {
            intent.setFlags(flags);
        }
    }

    /**
     * Only keys declared in the table's args, plus spm and extraParams, go into the extras, and
     * other pairs in args are dropped. An empty value counts as absent: a required one aborts with
     * null, and an optional one takes defaultValue, which may itself be null. When the entry has
     * no args list, nothing from args is copied.
     */
    protected Intent generateIntent(Context context, int flags, String actionName, String... args) {
        Intent intent = null;
        if (sRouterTable != null) {
            RouterTable.ActionInfo actionInfo = sRouterTable.findActionInfo(actionName);
            if (actionInfo != null) {
                try {
                    Class clazz = Class.forName(actionInfo.className);
                    Intent targetIntent = new Intent(context, clazz);
                    Bundle bundle = new Bundle();
                    if (actionInfo.args != null) {
                        // Copied so the added spm and extraParams slots don't accumulate in the
                        // shared table entry on each call.
                        List<RouterTable.Arg> actionArgs = new ArrayList<>(actionInfo.args);
                        RouterTable.Arg spmArg = new RouterTable.Arg();
                        spmArg.name = "spm";
                        spmArg.required = false;
                        actionArgs.add(spmArg);
                        RouterTable.Arg extraArg = new RouterTable.Arg();
                        extraArg.name = "extraParams";
                        extraArg.required = false;
                        actionArgs.add(extraArg);
                        for (int i = 0; i < actionArgs.size(); i++) {
                            RouterTable.Arg actionArg = actionArgs.get(i);
                            String value = findValue(actionArg.name, args);
                            if (TextUtils.isEmpty(value)) {
                                if (actionArg.required) {
                                    Log.e(TAG, "args " + actionArg.name + " is required !");
                                    return null;
                                } else {
                                    value = actionArg.defaultValue;
                                }
                            }
                            bundle.putString(actionArg.name, value);
                        }

                    }
                    // the spm value is moved into the extraParams JSON
                    String spm = bundle.getString("spm");
                    // Example: spm=home.banner with extraParams {"a":1} leaves only extraParams
                    // {"a":1,"spm":"home.banner"}. If parsing extraParams throws, the catch below
                    // logs it and the method returns null.
                    if (!TextUtils.isEmpty(spm)) {
                        String extra = bundle.getString("extraParams");
                        JSONObject extraJson = null;
                        if (extra == null) {
                            extraJson = new JSONObject();
                        } else {
                            extraJson = JSON.parseObject(extra);
                        }
                        extraJson.put("spm", spm);
                        bundle.remove("spm");
                        bundle.putString("extraParams", extraJson.toJSONString());
                    } else {
                        // An empty spm is removed as well, so spm never reaches the target as its
                        // own extra.
                        bundle.remove("spm");
                    }
                    targetIntent.putExtras(bundle);
                    setFlagToIntent(flags, targetIntent);
                    intent = targetIntent;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "activity=" + actionInfo.className + " not registered !");
                }
            } else {
                Log.e(TAG, "actionName=" + actionName + " not registered !");
            }
        } else {
            Log.e(TAG, "sRouterTable is null !");
        }

        return intent;
    }

    /**
     * Pairs are taken two at a time, so an odd trailing key is dropped. Each key and value is
     * Uri-encoded and each pair ends with &, so the URL ends with & whenever any pair is written.
     */
    private String generateNextAction(String actionName, String... args) {
        String nextAction = String.format("%s://%s", "bumps", actionName);
        StringBuilder builder = new StringBuilder(nextAction);
        if (args != null && args.length > 1) {
            builder.append("?");
            for (int i = 0; i + 1 < args.length; i += 2) {
                String argItem = String.format("%s=%s&", Uri.encode(args[i]), Uri.encode(args[i + 1]));
                builder.append(argItem);
            }
        }

        return builder.toString();
    }

    private String generateNextAction(String actionName, Bundle bundle) {
        String nextAction = actionName;

        return nextAction;
    }


    /**
     * Only even positions are scanned as keys, so args must alternate key, value. Example:
     * {"id","5","spm","a.b"} with key spm gives a.b. A key sitting last with no value, or no match
     * at all, gives null.
     */
    private String findValue(String key, String... args) {
        if (args == null || TextUtils.isEmpty(key)) {
            return null;
        }
        for (int i = 0; i < args.length; i += 2) {
            if (key.equals(args[i])) {
                if (i + 1 < args.length) {
                    return args[i + 1];
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean process(Context context, Uri uri, int flags) {
        Set<String> params = uri.getQueryParameterNames();
        String actionName = uri.getHost();
        String[] args = null;
        // With no query parameters args stays null, so findValue finds nothing and any required
        // argument fails.
        if (params.size() > 0) {
            args = new String[params.size() * 2];
            int i = 0;
            for (String key : params) {
                try {
                    args[i++] = key;
                    String value = uri.getQueryParameter(key);
                    args[i++] = value;
                } catch (Exception e) {
                    e.printStackTrace();
                    // If reading a value throws, the key slot is already filled and i has moved
                    // past it. The value slot is set to null and i advances, which keeps later
                    // pairs aligned.
                    int j = i;
                    i++;
                    args[j] = null;
                }
            }
        }

        startAction(context, flags, actionName, args);
        return true;

    }

}

/*
 * Keeps the app-wide login state in one shared instance: the current User, a logged-in flag and
 * weakly held listeners. The login handlers set loggedIn and then call refreshUser, whose callback
 * replaces currentUser, writes the disk cache and notifies listeners. restoreSession rebuilds this
 * state from a cookie and the cache, and logout undoes it.
 */
package com.jalsania.bumpstobabes.user.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.LoginManager;
import com.jalsania.bumpstobabes.user.manager.BabyManager;
import com.jalsania.bumpstobabes.unread.UnreadCountManager;
import com.jalsania.bumpstobabes.d.ReservedHolder;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.base.crypto.StringCipher;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;

public class UserSession {

    public static class LoginEvent extends ReservedHolder {
    }
    public static class LogoutEvent extends ReservedHolder {
    }
    public static class UserUpdatedEvent extends ReservedHolder {
    }

    public static class UserCacheEvent extends ReservedHolder {
    }

    private static UserSession instance = new UserSession();
    /**
     * It starts as User.unloginUser() and is reset to a fresh one on logout; isLoggedIn also
     * requires it to be non-null.
     */
    public User currentUser = User.unloginUser();
    protected boolean loggedIn = false;
    protected LoginManager userService = new LoginManager();
    /**
     * Set by refreshUser and cleared by RefreshUserCallback; while it is true, further refreshUser
     * calls do nothing.
     */
    boolean refreshing = false;
    /**
     * Listeners are held weakly so registration does not keep them alive; entries whose referent
     * was collected are dropped during later scans.
     */
    private ArrayList<WeakReference<UserListener>> listeners = new ArrayList<>();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public void login(String phone, String password, String msCaptcha, LoginCallback callback) {
        userService.login(phone, password, msCaptcha, new PhoneLoginHandler(this, phone, callback));
    }

    public void loginWithParams(Map<String, String> params, LoginCallback callback) {
        userService.loginByThirdParty(params, new LoginResultHandler(this, callback));
    }


    public void saveUsername(String username) {
        BumpsApplication application = BumpsApplication.getInstance();
        SharedPreferences pref = application.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // loadUsername must use the same key string, or stored names cannot be decrypted.
        StringCipher cipher = new StringCipher("USERNAME_CIPHER_KEY_PLACEHOLDER");
        editor.putString("username", cipher.encrypt(username));
        editor.apply();
    }

    public String loadUsername() {
        BumpsApplication application = BumpsApplication.getInstance();
        SharedPreferences pref = application.getSharedPreferences("user", Context.MODE_PRIVATE);
        String des_username = pref.getString("username", null);
        if (des_username != null) {
            StringCipher cipher = new StringCipher("USERNAME_CIPHER_KEY_PLACEHOLDER");
            return cipher.decrypt(des_username);
        }
        return "";
    }

    public void logout() {
        // When already logged out this does nothing, so no reset or LogoutEvent happens twice.
        if (isLoggedIn()) {
            userService.logout();
            clearUserCache();
            currentUser = User.unloginUser();
            loggedIn = false;
            // Listeners see the fresh unlogged-in user before the other managers are reset and
            // LogoutEvent is posted.
            notifyUserUpdated();

            UnreadCountManager.getInstance().reset();
            BabyManager.getInstance().clearBabies();
            EventBus.getDefault().post(new LogoutEvent());
        }
    }

    public void restoreSession() {
        // a FOURB_UUID_TOKEN cookie means the previous session is still valid
        List<Cookie> cookieStore = BTNetService.getCookieStore().getCookies();
        boolean authenticated = false;
        for (Cookie cookie : cookieStore) {
            // The test is contains, not equals, so any cookie whose name includes this text
            // counts.
            if (cookie.getName().contains("FOURB_UUID_TOKEN")) {
                authenticated = true;
                break;
            }
        }
        if (authenticated) {
            // This is set first because refreshUser fetches nothing unless isLoggedIn() is true. A
            // cached user, if one exists, reaches listeners before the fetched one.
            loggedIn = true;
            EventBus.getDefault().post(new LoginEvent());
            loadUserCache();
            refreshUser();
        }
    }

    public boolean isLoggedIn() {
        return loggedIn && (currentUser != null);
    }

    public void refreshUser() {
        // For example, a second call while a fetch is pending returns at once, and nothing is
        // fetched while logged out.
        if (!refreshing && isLoggedIn()) {
            refreshing = true;
            userService.getUser(currentUser, new RefreshUserCallback(this));
        }
    }

    public void updateUser(User newUser, UpdateUserCallback callback) {
        // The merged copy, not the caller's object, is both sent and later applied by
        // UserUpdateHandler.
        newUser = mergeUser(newUser);
        userService.updateUser(newUser, new UserUpdateHandler(this, newUser, callback));
    }

    // copies the set fields of user onto a clone of the current user
    private User mergeUser(User user) {
        // Fields are assigned on a clone, so currentUser's own fields are not reassigned before
        // the server accepts the update.
        User result = (User) currentUser.clone();
        if (user.name != null && !user.name.equals(result.name)) {
            result.name = user.name;
        }
        if (user.avatarUrl != null && !user.avatarUrl.equals(result.avatarUrl)) {
            result.avatarUrl = user.avatarUrl;
        }
        // An input birthday of -2147483648 is never copied; any other differing value is.
        if (user.birthday != -2147483648L && user.birthday != result.birthday) {
            result.birthday = user.birthday;
        }
        // A sex with id -1 is not copied and leaves result.sex as it was.
        if (user.sex != null && user.sex.id != result.sex.id && user.sex.id != -1) {
            result.sex = user.sex;
        }
        return result;
    }

    public void addListener(UserListener listener) {
        // Duplicates are found by identity; containsListener also prunes cleared entries.
        if ((listener != null) && !containsListener(listener)) {
            WeakReference wrf = new WeakReference<>(listener);
            listeners.add(wrf);
        }
    }

    public boolean removeListener(UserListener listener) {
        boolean removed = false;
        if (listener != null) {
            ArrayList<WeakReference<UserListener>> toBeRemoveds = new ArrayList<>();
            WeakReference<UserListener> target = null;
            // Cleared entries are removed after the loop, because removing inside a for-each over
            // an ArrayList throws ConcurrentModificationException. The loop stops at the match, so
            // cleared entries after it wait for a later scan.
            for (WeakReference<UserListener> wrf : listeners) {
                if (wrf.get() == null) {
                    toBeRemoveds.add(wrf);
                } else if (wrf.get() == listener) {
                    target = wrf;
                    break;
                }
            }

            if (!toBeRemoveds.isEmpty()) {
                listeners.removeAll(toBeRemoveds);
            }

            if (target != null) {
                // The result is true only if the listener was registered; a null or unknown
                // listener gives false.
                removed = listeners.remove(target);
            }
        }

        return removed;
    }

    public boolean containsListener(UserListener listener) {
        boolean contains = false;
        if (listener != null) {
            ArrayList<WeakReference<UserListener>> toBeRemoveds = new ArrayList<>();
            for (WeakReference<UserListener> wrf : listeners) {
                if (wrf.get() == null) {
                    toBeRemoveds.add(wrf);
                } else if (wrf.get() == listener) {
                    contains = true;
                    break;
                }
            }

            if (!toBeRemoveds.isEmpty()) {
                listeners.removeAll(toBeRemoveds);
            }
        }
        return contains;
    }

    /**
     * This gives code outside the package a way to reach the package-private notifyUserUpdated.
     */
    public void notifyUserChanged() {
        notifyUserUpdated();
    }

    final void notifyUserUpdated() {
        ArrayList<WeakReference<UserListener>> toBeRemoveds = new ArrayList<>();
        for (WeakReference<UserListener> wrf : listeners) {
            if (wrf.get() == null) {
                toBeRemoveds.add(wrf);
            } else {
                // Listeners are called synchronously, in registration order.
                wrf.get().onUserUpdated(currentUser);
            }
        }

        if (!toBeRemoveds.isEmpty()) {
            listeners.removeAll(toBeRemoveds);
        }
    }

    void notifyUpdateFailed(Code code) {
        ArrayList<WeakReference<UserListener>> toBeRemoveds = new ArrayList<>();
        for (WeakReference<UserListener> wrf : listeners) {
            if (wrf.get() == null) {
                toBeRemoveds.add(wrf);
            } else {
                wrf.get().onUserUpdatedFail(code);
            }
        }

        if (!toBeRemoveds.isEmpty()) {
            listeners.removeAll(toBeRemoveds);
        }
    }

    final void saveUserCache() {
        // Nothing is written while currentUser equals a fresh unlogged-in user.
        if (!currentUser.equals(User.unloginUser())) {
            DiskCache.saveObject("UserInfoCache", currentUser);
        }
    }

    private void loadUserCache() {
        // With the null default, no cached user leaves currentUser and listeners untouched.
        User cacheUser = DiskCache.getObject("UserInfoCache", User.class, null);
        if (cacheUser != null) {
            currentUser = cacheUser;
            notifyUserUpdated();
        }
    }

    private void clearUserCache() {
        DiskCache.remove("UserInfoCache");
    }

    public interface UserListener {
        void onUserUpdated(User user);

        void onUserUpdatedFail(Code code);
    }

    public interface LoginCallback {
        void onSuccess();

        void onFailure(Code code);
    }

    public interface UpdateUserCallback {
        void onSuccess();

        void onFailure(NetResult result);
    }

}

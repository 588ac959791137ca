package com.jalsania.bumpstobabes.unread;

import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.user.session.UserSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The signed-in user's number of unread messages, shown as badges on the home and user tabs.
 * Listeners are held weakly, as UserSession holds its own, because the user center never removes
 * its listener; cleared entries are dropped whenever the list is walked.
 */
public class UnreadCountManager {

    static final String UNREAD_COUNT_PATH = "/a/message/unread_count.json";

    private static final UnreadCountManager instance = new UnreadCountManager();

    private final ArrayList<WeakReference<OnUnreadCountListener>> listeners = new ArrayList<>();
    private int count;
    /**
     * Keeps refreshes from overlapping; UnreadCountCallback clears it on success and failure.
     */
    boolean refreshing;

    private UnreadCountManager() {
    }

    public static UnreadCountManager getInstance() {
        return instance;
    }

    public void addListener(OnUnreadCountListener listener) {
        removeListener(listener);
        listeners.add(new WeakReference<>(listener));
    }

    public void removeListener(OnUnreadCountListener listener) {
        Iterator<WeakReference<OnUnreadCountListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            OnUnreadCountListener l = iterator.next().get();
            if (l == null || l == listener) {
                iterator.remove();
            }
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Asks the server for the unread counts; only a signed-in user has messages, and a refresh
     * already under way is not repeated.
     */
    public void refreshIfNeeded() {
        if (UserSession.getInstance().isLoggedIn() && !refreshing) {
            refreshing = true;
            RequestClient.get(UNREAD_COUNT_PATH, new UnreadCountCallback(this));
        }
    }

    /**
     * On logout: no messages until the next user signs in.
     */
    public void reset() {
        setCount(0);
    }

    void setCount(int count) {
        this.count = count;
        Iterator<WeakReference<OnUnreadCountListener>> iterator = new ArrayList<>(listeners).iterator();
        while (iterator.hasNext()) {
            OnUnreadCountListener listener = iterator.next().get();
            if (listener != null) {
                listener.onMessageNumberUpdated(count);
            }
        }
        // Drops the listeners that were collected meanwhile.
        removeListener(null);
    }

    public interface OnUnreadCountListener {
        void onMessageNumberUpdated(int count);
    }
}

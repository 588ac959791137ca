/*
 * Keeps one lazily created browse-history manager that forwards item removals to the repository
 * and, on login, pushes any locally kept records to the server.
 */
package com.jalsania.bumpstobabes.browsehistory;

import com.jalsania.bumpstobabes.user.session.UserSession;

public class BrowseHistoryManager {

    private static BrowseHistoryManager instance;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized BrowseHistoryManager getInstance() {
        if (instance == null) {
            instance = new BrowseHistoryManager();
        }
        return instance;
    }

    BrowseHistoryRepository store;

    public BrowseHistoryManager() {
        store = new BrowseHistoryRepository();
    }

    public void removeItem(String itemId) {
        store.deleteItem(itemId);
    }

    public void onEvent(UserSession.LoginEvent event) {
        // Nothing is sent when the store holds no records.
        if (!store.isEmpty()) {
            store.mergeToServer(new BrowseHistoryCallback(this));
        }
    }
}

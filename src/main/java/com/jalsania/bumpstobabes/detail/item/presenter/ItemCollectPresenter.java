/*
 * Drives wishlist add and remove and the status lookup for an item screen. When the user is logged
 * in, toggleCollect sends the add or remove request. Otherwise it asks the view to show login and
 * subscribes to the default EventBus, so a later login event can retry. The subscription lasts
 * until a login or user-update event arrives or unregisterEvents is called.
 */
package com.jalsania.bumpstobabes.detail.item.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.user.session.UserSession;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ItemCollectPresenter {

    ItemCollectView view;

    /**
     * Holds the last id passed to toggleCollect or checkCollected; the login handler reuses it for
     * the retry.
     */
    private String itemId;

    public ItemCollectPresenter(ItemCollectView view) {
        this.view = view;
    }

    public void toggleCollect(String itemId, boolean collected) {
        this.itemId = itemId;
        if (!UserSession.getInstance().isLoggedIn()) {
            Log.e("ItemCollectPresenter", "requestCollectItem: ");
            view.showLoginView();
            // EventBus throws if a subscriber registers twice, so repeated taps before login check
            // first.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("itemId", itemId);
            // true adds to the wishlist and false removes; the matching callback reports the
            // result to the view.
            if (collected) {
                RequestClient.get("/a/user/wishlist/-1/additem.json", params, new AddCollectCallback(this));
            } else {
                RequestClient.get("/a/user/wishlist/-1/delitem.json", params, new RemoveCollectCallback(this));
            }
        }
    }

    public void checkCollected(String itemId) {
        this.itemId = itemId;
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        RequestClient.get("/a/item_collection/collected.json", params, new CollectStatusCallback(this));
    }

    public void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEvent(UserSession.LoginEvent event) {
        Log.d("ItemCollectPresenter", "onEvent() called with: " + "event = [" + event + "]");
        if (UserSession.getInstance().isLoggedIn() && !TextUtils.isEmpty(itemId)) {
            // After login the retry always adds, whichever action the original tap asked for.
            toggleCollect(itemId, true);
        }
        // Unsubscribes whether or not the retry ran, so one login event is handled at most once.
        unregisterEvents();
    }

    public void onEvent(UserSession.UserUpdatedEvent event) {
        Log.d("ItemCollectPresenter", "onEvent() called with: " + "event = [" + event + "]");
        // A user update also ends the subscription, without any retry.
        unregisterEvents();
    }
    public String getItemId() {
        return itemId;
    }

    public interface ItemCollectView {

        void showCollectErrorView();

        void showCollectResult(boolean collected);

        void showCollectStatus(boolean isCollected);

        void showLoginView();

    }
}

package com.jalsania.bumpstobabes.home.dialog.ad;

import android.view.View;

import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.home.operating.ad.OperatingPopupManager;

import de.greenrobot.event.EventBus;

/**
 * The home page's pop-up ad between its load and its showing: the home feed posts an
 * {@link AdWindowEvent} when its ad floor comes from the server; the home tab shows it at once
 * while its first page is in front, or keeps it until it is. Showing goes through
 * {@link OperatingPopupManager} (its picture, and the count of pop-ups a day), whose loaded picture
 * comes back here to be shown.
 */
public class AdWindowManager {

    private static final AdWindowManager instance = new AdWindowManager();

    /** The ad waiting for the home page to come to the front (the latest one only). */
    private AdWindowEvent pendingEvent;

    private AdWindowManager() {
        EventBus.getDefault().register(this);
    }

    public static AdWindowManager getInstance() {
        return instance;
    }

    /** Hands the ad to the pop-up manager, which shows it if today's limit allows. */
    public void showAdWindow(AdWindowEvent event) {
        OperatingPopupManager.getInstance().show(event.anchor, event.group, event.floorIndex);
    }

    public synchronized void addPendingAdWindow(AdWindowEvent event) {
        pendingEvent = event;
    }

    /** Shows the ad kept for later, if any, and forgets it. */
    public void showPendingAdWindow() {
        AdWindowEvent event;
        synchronized (this) {
            event = pendingEvent;
            pendingEvent = null;
        }
        if (event != null) {
            showAdWindow(event);
        }
    }

    /** The ad's picture is loaded: the pop-up shows over the page it was loaded for. */
    public void onEventMainThread(OperatingPopupManager.PopupRequest request) {
        OperatingPopupManager.getInstance().showPopup(request);
    }

    /**
     * An ad floor to show over the home page: the group, its place among the floors, and a view of
     * the page to anchor the pop-up on.
     */
    public static class AdWindowEvent {
        public final View anchor;
        public final OperatingGroup group;
        public final int floorIndex;

        public AdWindowEvent(View anchor, OperatingGroup group, int floorIndex) {
            this.anchor = anchor;
            this.group = group;
            this.floorIndex = floorIndex;
        }
    }
}

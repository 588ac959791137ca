/*
 * Decides whether the home-page popup may show, and shows it, within a per-day limit. show picks
 * the first content of the group at index 1, compares the day's shown count with the times limit
 * and starts an image load. PopupImageListener then posts a PopupRequest on the EventBus once the
 * bitmap arrives. showPopup counts the display and opens an OperatingPopupWindow, while
 * setPendingRequest and showPending let one request be held and shown later. Counts live in a
 * private preferences file keyed by day.
 */
package com.jalsania.bumpstobabes.home.operating.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.d.ReservedHolder;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.utils.OperatingHelper;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;

import java.util.List;

/**
 * 首页弹层广告
 */
public class OperatingPopupManager {

    private static OperatingPopupManager instance;
    private SharedPreferences prefs;
    private PopupRequest pendingRequest;

    private OperatingPopupManager() {
        prefs = BumpsApplication.getInstance().getSharedPreferences("HOME_OPERATING_AD", Context.MODE_PRIVATE);
    }

    public static OperatingPopupManager getInstance() {
        if (instance == null) {
            instance = new OperatingPopupManager();
        }
        return instance;
    }

    private int getShownCount() {
        return prefs.getInt(todayKey(), 0);
    }

    private void incrementShownCount() {
        int count = getShownCount() + 1;
        // commit writes synchronously, so the new count is stored before the popup is attempted.
        prefs.edit().putInt(todayKey(), count).commit();
    }

    // 按天计数的键，值为自 1970 年起的天数
    private String todayKey() {
        // Days come from epoch milliseconds, so the count moves to a new key at UTC midnight
        // rather than local midnight.
        return String.format("%d_days", System.currentTimeMillis() / (1000 * 60 * 60 * 24));
    }

    public void show(View view, OperatingGroup group, int floorIndex) {
        OperatingGroup.WrapOperatingGroup wrapGroup = OperatingHelper.findWrapGroupByIndex(OperatingHelper.getWrapOperatingGroups(group), 1);
        List<Operating.OperatingContent> contents = OperatingHelper.getOperatingContents(wrapGroup);
        if (!contents.isEmpty()) {
            Operating.OperatingContent content = contents.get(0);
            int limit = getTimesLimit(content, group.extFields);
            // The count rises in showPopup, not here; with a limit of 2, once two popups have been
            // shown on a day, later show calls that day are skipped.
            if (getShownCount() < limit) {
                loadImageAndShow(view, content, group, wrapGroup, floorIndex);
            }
        }
    }

    private void loadImageAndShow(View view, Operating.OperatingContent content, OperatingGroup group,
                                  OperatingGroup.WrapOperatingGroup wrapGroup, int floorIndex) {
        BumpsImageLoader.loadImage(content.imgUrl, new PopupImageListener(this, view, group, content, wrapGroup, floorIndex));
    }

    public void showPopup(PopupRequest request) {
        // The display is counted before showAtLocation, so a show that throws, with the exception
        // swallowed below, still uses up one of the day's times.
        incrementShownCount();
        OperatingPopupWindow popupWindow = new OperatingPopupWindow(request.view.getContext(), request.content, request.group, request.wrapGroup, request.position);
        popupWindow.setImage(request.bitmap);
        try {
            popupWindow.showAtLocation(request.view, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    private int getTimesLimit(Operating.OperatingContent content, String extFields) {
        // A limit of 0, the result for any missing or unparsable value, means no popup, because
        // the count is never below 0. specialParams wins whenever it is present, even without a
        // times key, and then extFields is not read.
        int result = 0;
        try {
            if (content.specialParams != null) {
                String times = content.specialParams.getString("times");
                if (times != null) {
                    result = Integer.parseInt(times);
                }
            } else if (extFields != null) {
                JSONObject params = JSON.parseObject(extFields);
                if (params.containsKey("times")) {
                    result = params.getInteger("times");
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    public void setPendingRequest(PopupRequest request) {
        pendingRequest = request;
    }

    public synchronized void showPending() {
        // Taking the request and clearing the field before showing means each pending request is
        // shown at most once.
        if (pendingRequest != null) {
            PopupRequest request = pendingRequest;
            pendingRequest = null;
            showPopup(request);
        }
    }

    /**
     * Inner, non-static class, so instances are built through a manager instance as manager.new
     * PopupRequest(...).
     */
    public class PopupRequest extends ReservedHolder {

        public View view;
        public OperatingGroup group;
        public Operating.OperatingContent content;
        public OperatingGroup.WrapOperatingGroup wrapGroup;
        public int position;
        public Bitmap bitmap;

        public PopupRequest(View view, OperatingGroup group, Operating.OperatingContent content,
                            OperatingGroup.WrapOperatingGroup wrapGroup, int position, Bitmap bitmap) {
            this.view = view;
            this.group = group;
            this.content = content;
            this.wrapGroup = wrapGroup;
            this.position = position;
            this.bitmap = bitmap;
        }
    }
}

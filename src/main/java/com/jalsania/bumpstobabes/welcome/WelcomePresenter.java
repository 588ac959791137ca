/*
 * Fetches the start-page operation list and hands the outcome to a Callback through
 * OperatingNetHandler, which also fills a static cache.
 */
package com.jalsania.bumpstobabes.welcome;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.net.BTNetService;

public class WelcomePresenter {

    public interface Callback{
        void onSuccess(OperatingBean bean);
        void onError();
    }

    Callback callback;

    /**
     * Static, so it outlives the presenter and activity and is shared by all instances until
     * clearCachedBean.
     */
    static OperatingBean cachedBean;

    public WelcomePresenter(Callback callback) {
        this.callback = callback;
    }

    public static OperatingBean getCachedBean() {
        return cachedBean;
    }

    public static void clearCachedBean(){
        cachedBean = null;
    }

    public void load(){
        RequestParams params = new RequestParams();
        params.add("aliasNames", "AndStartPage");
        BTNetService.get("/a/oper/list.json", params, new OperatingNetHandler(this));
    }
}

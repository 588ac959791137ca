/*
 * Records one page view. Builder sets the page, its referrer and parameters and stamps the start
 * time; finish later computes end and duration using the host's time offset; copy produces a
 * separate instance for sending. buildContent always writes page and timing, and writes ref,
 * params and refParams only when non-empty, parsing the two parameter strings as JSON objects.
 */
package com.jalletra.dc.event;

import android.text.TextUtils;

import com.jalletra.stats.DcTracker;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class PageEvent extends DcEvent {

    private String page, ref, refParams, params;
    private long startTime, endTime, duration;

    @Override
    protected JSONObject buildContent() {
        onSent();
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("start", startTime);
            json.put("end", endTime);
            json.put("dur", duration);
            if (!TextUtils.isEmpty(ref)) {
                json.put("ref", ref);
            }
            if (!TextUtils.isEmpty(params)) {
                // If params or refParams is not valid JSON, the parse throws JSONException. The
                // remaining puts are then skipped and the partly filled object is still returned.
                json.put("params", NBSJSONObjectInstrumentation.init(params));
            }
            if (!TextUtils.isEmpty(refParams))
            {
                json.put("refParams", NBSJSONObjectInstrumentation.init(refParams));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onSent() {

    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(page);
    }

    @Override
    public int getType() {
        return TYPE_PAGE;
    }

    public static class Builder {
        private String page;
        private String ref;
        private String refParams, params;

        public Builder setRef(String ref) {
            this.ref = ref;
            return this;
        }

        public Builder setRefParams(String refParams) {
            this.refParams = refParams;
            return this;
        }

        public Builder setPage(String page) {
            this.page = page;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public PageEvent build() {
            PageEvent event = new PageEvent();
            event.page = page;
            event.params = params;
            event.ref = ref;
            event.refParams = refParams;
            // This is raw wall-clock time; finish adds the host's offset to it later.
            event.startTime = System.currentTimeMillis();
            return event;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public PageEvent copy()
    {
        PageEvent event = null;
        try
        {
            // DcEvent implements Cloneable, so the shallow clone normally succeeds and the manual
            // field copy below is only the fallback.
            event = (PageEvent) super.clone();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            event = new PageEvent();
            event.params = params;
            event.page = page;
            event.ref = ref;
            event.refParams = refParams;
            event.startTime = startTime;
            event.endTime = endTime;
            event.duration = duration;
        }
        return event;
    }

    /**
     * DcTracker calls this just before copying the event for sending. Example: start 1000, offset
     * 50 and now 5000 give start 1050, end 5050 and duration 4000.
     */
    public void finish()
    {
        long offset = DcTracker.getCallback().getTimeOffset();
        startTime += offset;
        endTime = offset + System.currentTimeMillis();
        duration = endTime - startTime;
    }
}

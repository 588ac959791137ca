/*
 * Fetches the filter definition for a topic over the network and reports the outcome through
 * FilterCallback. The response arrives at FilterRequestCallback, which reads this presenter's
 * callback field.
 */
package com.jalsania.bumpstobabes.filter.v2;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;

public class FilterPresenter {

    FilterCallback callback;

    public FilterPresenter(FilterCallback callback) {
        this.callback = callback;
    }

    public void requestTopicFilters(String topicId) {
        // The topic id fills the {stId} placeholder of the relative path.
        String url = RestFullUtil.convertUrl("/a/st/filters/{stId}.json?", topicId);
        RequestClient.get(url, new FilterRequestCallback(this));
    }

    public interface FilterCallback {

        void onFilterEntityGot(FilterEntity data);

        void onFilterEntityError();

    }
}

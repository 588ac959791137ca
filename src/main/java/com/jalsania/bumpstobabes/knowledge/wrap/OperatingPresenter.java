/*
 * Keeps an ordered list of channel ids, one per tab of the knowledge pager, and requests operating
 * entries for those tabs. loadChannelIds must run before requestOperatingList, because the request
 * builds one alias for each stored id. The result reaches the view through OperatingCallback. The
 * view then uses getChannelIds and getIconAlias, in the same order, to match entries back to tabs.
 */
package com.jalsania.bumpstobabes.knowledge.wrap;

import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.config.SubChannel;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.home.wrap.OperatingListCallback;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperatingPresenter {

    /**
     * Index i is tab position i: two fixed pages first, then the sub channels, matching the pager
     * adapter's layout.
     */
    private List<Integer> channelIds = new ArrayList<>();
    OperatingListCallback view;

    public OperatingPresenter(OperatingListCallback view) {
        this.view = view;
    }


    public void loadChannelIds(List<SubChannel> subChannels) {
        // Cleared first, so a repeated call replaces the ids instead of appending to them.
        channelIds.clear();
        // Indexes 0 and 1 (knowledge, parent dictionary) come from ChannelCode. The sub channel
        // block ids follow in list order.
        channelIds.add(ChannelCode.getKnowledgeBlockId());
        channelIds.add(ChannelCode.getParentDictBlockId());
        for(int i = 0; i < subChannels.size(); i++) {
            channelIds.add(subChannels.get(i).blockId);
        }
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }

    public void requestOperatingList() {
        Map<String, String> param = new HashMap<String,String>();
        List<String> aliasNames = new ArrayList<>();
        for(int i = 0; i < channelIds.size(); i++) {
            aliasNames.add(getIconAlias(channelIds.get(i)));
        }
        // Aliases keep the order of channelIds. For example, ids 12 and 40 give ChannelIcon12 and
        // ChannelIcon40, joined by ParamUtil.
        param.put("aliasNames", ParamUtil.listToString(aliasNames));
        JsonResultHandler callback = newCallback();
        // The disk cache and this fixed key are attached to the handler before the request is
        // sent.
        callback.setCache(DiskCache.getDiskCache(), "WRAP_KNOWLEDGE_FRAGMENT");
        RequestClient.get("/a/oper/list.json",param,(ResponseCallback) callback);
    }

    /**
     * The fragment uses the same formatting as its lookup key, so both sides match. For example,
     * id 7 gives ChannelIcon7.
     */
    public String getIconAlias(int channelId) {
        return String.format("ChannelIcon%d", channelId);
    }

    private NetResultHandler<OperatingBean> newCallback() {
        return new OperatingCallback(this);
    }
}

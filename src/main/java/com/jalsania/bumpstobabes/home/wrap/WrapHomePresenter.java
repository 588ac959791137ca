package com.jalsania.bumpstobabes.home.wrap;

import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.config.SubChannel;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrapHomePresenter {

    private List<Integer> channelIds = new ArrayList<>();
    private Operating.OperatingContent searchContent;

    OperatingListCallback listener;

    public WrapHomePresenter(OperatingListCallback listener){
        this.listener = listener;
    }

    /**
     * Ids from ChannelCode.codes come first, then one blockId per sub channel. Index i must match
     * tab position i.
     */
    public void setSubChannels(List<SubChannel> subChannels) {
        channelIds.clear();
        for (int channelId : ChannelCode.codes) {
            channelIds.add(channelId);
        }

        for (int i = 0; i < subChannels.size(); i++) {
            channelIds.add(subChannels.get(i).blockId);
        }
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }

    /**
     * setSubChannels must run first; otherwise aliasNames is empty. Responses are cached on disk
     * under "WRAP_HOME_FRAGMENT".
     */
    public void requestOperatings() {
        Map<String, String> params = new HashMap<>();

        List<String> aliasNames = new ArrayList<>();
        for (int i = 0; i < channelIds.size(); i++) {
            aliasNames.add(getChannelAliasName(channelIds.get(i)));
        }

        String operatingAlias = ParamUtil.listToString(aliasNames);
        params.put("aliasNames", operatingAlias);

        JsonResultHandler callback = createCallback();
        callback.setCache(DiskCache.getDiskCache(), "WRAP_HOME_FRAGMENT");
        RequestClient.get("/a/oper/list.json", params, (ResponseCallback) callback);
    }

    public String getChannelAliasName(int channelId) {
        // For example, channel id 12 gives "ChannelIcon12". This must match the aliasName field of
        // returned operatings.
        return String.format("ChannelIcon%d", channelId);
    }

    private NetResultHandler<OperatingBean> createCallback() {
        return new OperatingRequestCallback(this);
    }

    public void setSearchContent(Operating.OperatingContent operatingContent) {
        searchContent = operatingContent;
    }
}

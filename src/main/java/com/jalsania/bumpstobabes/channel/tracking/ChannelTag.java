/*
 * Builds a dotted tracking tag of the form "1.channelName.code" or "1.channelName.code.extra" from
 * a TrackingCode, a channel name and an optional extra part. The static table maps integer block
 * ids to channel-name strings and is filled once, when the class loads. TrackingFactory fills both
 * the code and the channel name, reading the name from this table.
 */
package com.jalsania.bumpstobabes.channel.tracking;

import android.text.TextUtils;
import android.util.SparseArray;

import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.config.SubChannel;
import com.jalsania.bumpstobabes.entity.config.SubChannelConfig;

import java.util.List;

public class ChannelTag {

    /**
     * Keyed by block id; the capacity of 3 is only a starting size, and the array grows as more
     * ids are appended.
     */
    private static SparseArray<String> channelNames = new SparseArray<>(3);
    private static final String type = "1";

    static {
        // append is fastest when keys arrive in ascending order; a key that is not larger than the
        // last one falls back to put, so a repeated id replaces the earlier name.
        channelNames.append(ChannelCode.getHomeBlockId(), "30001");
        channelNames.append(ChannelCode.getCodeNine(), "30002");
        channelNames.append(ChannelCode.getBrandBlockId(), "30003");
        // Every configured sub-channel gets the same name as the home block, "30001".
        List<SubChannel> subChannels = SubChannelConfig.obtainSubChannels();
        for (int i = 0; i < subChannels.size(); i++) {
            channelNames.append(subChannels.get(i).blockId, "30001");
        }
        // Search is added after the sub-channels, so its id replaces any sub-channel entry with
        // the same block id.
        channelNames.append(ChannelCode.getSearchBlockId(), "30012");
    }

    private TrackingCode code;
    private String channel;
    private String extra;

    public ChannelTag(TrackingCode code, String channel, String extra) {
        this.code = code;
        this.channel = channel;
        this.extra = extra;

    }

    /**
     * Returns null for an id that is not in the table; ChannelTag.toString then prints that
     * channel as "null".
     */
    public static String getChannelName(int channelCode) {
        return channelNames.get(channelCode);
    }

    @Override
    public String toString() {
        // With type "1", channel "30001", a code of "60-1-..." and extra "5", the result is
        // "1.30001.60-1-....5". A null or empty extra drops the last segment.
        return TextUtils.isEmpty(extra) ?
                String.format("%s.%s.%s", type, channel, code.toString()) :
                String.format("%s.%s.%s.%s", type, channel, code.toString(), extra);
    }
}

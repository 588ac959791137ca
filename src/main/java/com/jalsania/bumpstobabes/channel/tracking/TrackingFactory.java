/*
 * Fills a TrackingCode.Builder for two kinds of page elements, operating groups and channel slots,
 * and wraps the result in a ChannelTag. The channel name is looked up from the channel id, and the
 * service number becomes the tag's extra part. The type segment is always "60".
 */
package com.jalsania.bumpstobabes.channel.tracking;

import com.jalsania.bumpstobabes.entity.OperatingGroup;

public class TrackingFactory {

    /**
     * Position is group.index + 1, turning a zero-based index into a one-based one, while slot
     * takes the position argument unchanged. For example, index 0, id 42, position 3 on channel 1
     * gives "60-1-1-42-3-label-subSlot-index".
     */
    public static ChannelTag createGroupCode(OperatingGroup group,
                                             int channelId, int position, String label,
                                             int subSlot, int index, long service) {
        TrackingCode.Builder builder = new TrackingCode.Builder();
        builder.setType(String.valueOf(60))
                .setChannel(String.valueOf(channelId))
                .setPosition(String.valueOf(group.index + 1))
                .setGroupId(String.valueOf(group.id))
                .setSlot(String.valueOf(position))
                .setLabel(label)
                .setSubSlot(String.valueOf(subSlot))
                .setIndex(String.valueOf(index));

        return new ChannelTag(builder.build(),
                ChannelTag.getChannelName(channelId),
                String.valueOf(service));
    }

    /**
     * Slot and subSlot are fixed at "2" and "1", and position is shifted by one, so position 0
     * prints as "1".
     */
    public static ChannelTag createChannelCode(int channelId, int position, String suffix,
                                               int index, long service) {
        TrackingCode.Builder builder = new TrackingCode.Builder();
        builder.setType(String.valueOf(60))
                .setChannel(String.valueOf(channelId))
                .setPosition(String.valueOf(position + 1))
                .setSlot("2")
                .setSubSlot("1")
                .setIndex(String.valueOf(index));
        // The suffix is padded to a five-character id: "5" gives "a3005" and "b3005", and "12"
        // gives "a3012" and "b3012". A suffix of any other length leaves groupId and label unset,
        // so they print as "null".
        if (suffix != null) {
            if (suffix.length() == 1) {
                builder.setGroupId(String.format("a300%s", suffix))
                        .setLabel(String.format("b300%s", suffix));

            } else if (suffix.length() == 2) {
                builder.setGroupId(String.format("a30%s", suffix))
                        .setLabel(String.format("b30%s", suffix));
            }
        } else {
            // With a null suffix, the label also stays unset, so both segments print as "null".
            builder.setGroupId(null);
        }

        return new ChannelTag(builder.build(),
                ChannelTag.getChannelName(channelId),
                String.valueOf(service));
    }
}

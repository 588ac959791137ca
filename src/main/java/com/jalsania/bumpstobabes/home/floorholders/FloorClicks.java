package com.jalsania.bumpstobabes.home.floorholders;

import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.channel.tracking.TrackingFactory;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;

/**
 * The action a tap on a floor's content opens: the content's action with its alias and, for a
 * floor of an operating group, the tracking tag of the channel, floor and slot.
 */
final class FloorClicks {

    private FloorClicks() {
    }

    static String action(FloorHolder holder, Operating.OperatingContent content, int slot) {
        ChannelTag tag = null;
        if (holder.data instanceof OperatingGroup) {
            tag = TrackingFactory.createGroupCode((OperatingGroup) holder.data, holder.blockId,
                    slot + 1, content.name, 1, slot + 1, content.id);
        }
        return content.actionWithRefParamsAndParams(tag);
    }
}

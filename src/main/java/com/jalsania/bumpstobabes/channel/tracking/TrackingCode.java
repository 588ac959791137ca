/*
 * Immutable record of eight string fields, filled by the nested Builder and printed by toString as
 * one hyphen-joined string in the order given in the class comment. TrackingFactory is the caller
 * that builds these and wraps them in a ChannelTag.
 */
package com.jalsania.bumpstobabes.channel.tracking;

/**
 * type-channel-position-groupId-slot-label-subSlot-index
 */
public class TrackingCode {

    private String type;
    private String channel;
    private String position;
    private String groupId;
    private String slot;
    private String label;
    private String subSlot;
    private String index;

    /**
     * Private, so build() is the only way to create one. Fields are copied here, so later setter
     * calls on the same builder do not change a code that was already built.
     */
    private TrackingCode(Builder builder) {
        type = builder.type;
        channel = builder.channel;
        position = builder.position;
        groupId = builder.groupId;
        slot = builder.slot;
        label = builder.label;
        subSlot = builder.subSlot;
        index = builder.index;
    }

    @Override
    public String toString() {
        // Fields that were never set print as "null"; for example, a missing groupId gives
        // "60-1-1-null-2-label-1-0". Positions are fixed, so a parser can split on '-' only when
        // no field holds a hyphen itself.
        return String.format("%s-%s-%s-%s-%s-%s-%s-%s", type, channel, position, groupId, slot, label, subSlot, index);
    }

    /**
     * Each setter returns the builder so calls can chain; any field may be left unset.
     */
    public static final class Builder {
        private String type;
        private String channel;
        private String position;
        private String groupId;
        private String slot;
        private String label;
        private String subSlot;
        private String index;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setSlot(String slot) {
            this.slot = slot;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setSubSlot(String subSlot) {
            this.subSlot = subSlot;
            return this;
        }

        public Builder setIndex(String index) {
            this.index = index;
            return this;
        }

        public TrackingCode build() {
            return new TrackingCode(this);
        }
    }
}

/*
 * Holds placeholder and failure image settings that can't be changed after build(). Values are set
 * on a Builder and copied into the config once.
 */
package com.jalsania.widgets.image;

import com.facebook.drawee.drawable.ScalingUtils;

public class BumpsImageConfig {

    private int placeholderImageId;
    private int failImageId;
    private ScalingUtils.ScaleType placeholderScaleType;
    private ScalingUtils.ScaleType failScaleType;

    private BumpsImageConfig(Builder builder) {
        placeholderImageId = builder.placeholderImageId;
        failImageId = builder.failImageId;
        placeholderScaleType = builder.placeholderScaleType;
        failScaleType = builder.failScaleType;
    }

    public int getPlaceholderImageId() {
        return placeholderImageId;
    }

    public int getFailImageId() {
        return failImageId;
    }

    public ScalingUtils.ScaleType getFailScaleType() {
        return failScaleType;
    }

    public ScalingUtils.ScaleType getPlaceholderScaleType() {
        return placeholderScaleType;
    }

    public static final class Builder {
        /**
         * Both image ids default to 0 when their setters are never called.
         */
        private int placeholderImageId;
        private int failImageId;
        /**
         * The Builder has no setter for either scale type, so every built config reports FIT_XY
         * for both.
         */
        private ScalingUtils.ScaleType placeholderScaleType = ScalingUtils.ScaleType.FIT_XY;
        private ScalingUtils.ScaleType failScaleType = ScalingUtils.ScaleType.FIT_XY;

        public Builder setPlaceholderImageId(int placeholderImageId) {
            this.placeholderImageId = placeholderImageId;
            return this;
        }

        public Builder setFailImageId(int failImageId) {
            this.failImageId = failImageId;
            return this;
        }

        /**
         * Each call returns a new config, so setter calls made later do not alter configs already
         * built.
         */
        public BumpsImageConfig build() {
            return new BumpsImageConfig(this);
        }
    }
}

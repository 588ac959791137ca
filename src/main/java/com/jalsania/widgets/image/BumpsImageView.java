/*
 * A drawee image view that keeps the placeholder and failure image ids and scale types found in
 * its XML attributes, so other code can read them back through getters. Every constructor except
 * the one given a ready hierarchy reads those attributes once, after the superclass has set the
 * view up. parseScaleType turns the integer scale-type codes into ScaleType values.
 */
package com.jalsania.widgets.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.drawee.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class BumpsImageView extends SimpleDraweeView {

    private ScalingUtils.ScaleType xmlFailScaleType;
    private ScalingUtils.ScaleType xmlPlaceHolderScaleType;
    private int xmlFailImageId;
    private int xmlPlaceHolderImageId;

    /**
     * Skips readXmlAttributes, so both ids stay 0 and both scale types stay null.
     */
    public BumpsImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public BumpsImageView(Context context) {
        super(context);
        readXmlAttributes(context, null);
    }

    public BumpsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readXmlAttributes(context, attrs);
    }

    public BumpsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readXmlAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BumpsImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readXmlAttributes(context, attrs);
    }

    private void readXmlAttributes(Context context, AttributeSet attrs) {
        // When an attribute is absent, its id defaults to -1 and its scale type to null.
        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);
        xmlFailScaleType = parseScaleType(types, 7);
        xmlPlaceHolderScaleType = parseScaleType(types, 3);
        xmlFailImageId = types.getResourceId(6, -1);
        xmlPlaceHolderImageId = types.getResourceId(2, -1);
        // Recycled right after reading, since the values are already copied into fields.
        types.recycle();
    }

    /**
     * These getters return what was read at construction. Later changes to the view's hierarchy do
     * not update them.
     */
    public ScalingUtils.ScaleType getXmlPlaceHolderImageScaleType() {
        return xmlPlaceHolderScaleType;
    }

    public ScalingUtils.ScaleType getXmlFailImageScaleType() {
        return xmlFailScaleType;
    }

    public int getXmlPlaceHolderImageId() {
        return xmlPlaceHolderImageId;
    }

    public int getXmlFailImageId() {
        return xmlFailImageId;
    }

    /**
     * Codes 0 to 7 map in order from FIT_XY to FOCUS_CROP, and -1, the default when the attribute
     * is unset, gives null. Any other code throws; for example, 8 raises a RuntimeException.
     */
    private static ScalingUtils.ScaleType parseScaleType(TypedArray gdhAttrs, int attributeId) {
        int scaleTypeInt = gdhAttrs.getInt(attributeId, -1);
        ScalingUtils.ScaleType scaleType;
        switch (scaleTypeInt) {
            case -1:
                scaleType = null;
                break;
            case 0:
                scaleType = ScalingUtils.ScaleType.FIT_XY;
                break;
            case 1:
                scaleType = ScalingUtils.ScaleType.FIT_START;
                break;
            case 2:
                scaleType = ScalingUtils.ScaleType.FIT_CENTER;
                break;
            case 3:
                scaleType = ScalingUtils.ScaleType.FIT_END;
                break;
            case 4:
                scaleType = ScalingUtils.ScaleType.CENTER;
                break;
            case 5:
                scaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
                break;
            case 6:
                scaleType = ScalingUtils.ScaleType.CENTER_CROP;
                break;
            case 7:
                scaleType = ScalingUtils.ScaleType.FOCUS_CROP;
                break;
            default:
                throw new RuntimeException("XML attribute not specified!");
        }
        return scaleType;
    }
}

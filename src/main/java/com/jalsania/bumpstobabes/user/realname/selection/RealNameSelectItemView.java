/*
 * Renders one real-name record as a list row: a number line picked by the record's type, the
 * holder's name, up to two ID card pictures and a selection marker. A subclass fills the view
 * fields, after which initImageViews must run so that the array used by setRealName holds the two
 * image views. The activity creates one row per record, calls setRealName once and toggles
 * setSelected as the choice changes.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.RealNameConfig;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * 实名认证选项的item
 */
public class RealNameSelectItemView extends FrameLayout {

    protected TextView numberText;
    protected TextView typeText;
    protected TextView nameText;
    protected LinearLayout imagesContainer;

    /**
     * Lets the two picture slots be handled by index; both entries stay null until initImageViews
     * runs.
     */
    private BumpsImageView[] idCardImageViews = new BumpsImageView[2];
    protected BumpsImageView idCardImageView1;
    protected BumpsImageView idCardImageView2;

    protected ImageView selectionImage;

    public RealNameSelectItemView(Context context) {
        super(context);
    }

    public RealNameSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealNameSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initImageViews() {
        idCardImageViews[0] = idCardImageView1;
        idCardImageViews[1] = idCardImageView2;
    }

    /**
     * Type 1 uses the ID card pattern and type 2 the passport pattern. Any other type clears both
     * the number and the type text, while the name line is filled in every case.
     */
    public void setRealName(RealName realName) {
        switch (realName.realNameType) {
            case 1:
                numberText.setText(
                        String.format(getResources().getString(R.string.text_realname_selection_idcard_pattern), realName.realNameNumber));
                break;
            case 2:
                numberText.setText(
                        String.format(getResources().getString(R.string.text_realname_selection_passport_pattern), realName.realNameNumber));
                break;
            default:
                typeText.setText(null);
                numberText.setText(null);
        }
        nameText.setText(
                String.format(getResources().getString(R.string.text_realname_selection_name_pattern), realName.name));

        // The config stored under "realName", with a new RealNameConfig passed as the fallback,
        // decides whether pictures may show at all.
        RealNameConfig config = ConfigManager.getInstance().getObject("realName", RealNameConfig.class, new RealNameConfig());
        // The whole picture row is hidden when photos are switched off or both URLs are empty.
        // With only the second URL set, the row shows and the first slot is hidden below.
        if (!config.photoOpen
                || (TextUtils.isEmpty(realName.idCardPicUrl1) && TextUtils.isEmpty(realName.idCardPicUrl2))) {
            imagesContainer.setVisibility(GONE);
            return;
        } else {
            imagesContainer.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(realName.idCardPicUrl1)) {
            idCardImageViews[0].setVisibility(GONE);
        } else {
            idCardImageViews[0].setVisibility(VISIBLE);
            BumpsImageLoader.displayImageWithoutPlaceholder(realName.idCardPicUrl1, idCardImageViews[0]);
        }

        if (TextUtils.isEmpty(realName.idCardPicUrl2)) {
            idCardImageViews[1].setVisibility(GONE);
        } else {
            idCardImageViews[1].setVisibility(VISIBLE);
            BumpsImageLoader.displayImageWithoutPlaceholder(realName.idCardPicUrl2, idCardImageViews[1]);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Passes the state on so that the marker image's selected state follows the row's.
        super.setSelected(selected);
        selectionImage.setSelected(selected);
    }
}

/*
 * Shows the real-name identity chosen for a settlement inside a clickable container: either the
 * selected entry's name and number, or a one-line message when there is nothing to show.
 * setRealNames chooses between the list display and the empty display. resolveIndex picks a valid
 * entry when the given index is out of range, and getSelectedRealName reads back the same entity
 * and index that the display used. The entity and index survive a state save through a Bundle that
 * replays setRealNames on restore. The view fields are assigned by the RealNameView_ subclass and
 * are null until it binds them.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.entity.net.realname.RealNameSelectionEntity;

import java.util.List;

/**
 * 实名认证 view
 */
public class RealNameView extends FrameLayout {

    public interface RealNameViewListener {
        void selectRealName(RealNameSelectionEntity realNameSelectionEntity, int selectedIndex);
        void addNewRealName();
        void manageRealNames();
    }

    protected TextView noRealNameText;

    protected TextView tipText;

    protected View contentView;

    protected ImageView moreIcon;

    protected TextView nameText;

    protected TextView numberText;

    protected View containerView;

    /**
     * Last entity passed to setRealNames or restored from state; getSelectedRealName and
     * onSaveInstanceState both read it.
     */
    private RealNameSelectionEntity selectedEntity;
    RealNameViewListener listener;

    /**
     * Index into the entity's list; after a non-empty setRealNames it holds the resolved index,
     * which is not necessarily the one passed in.
     */
    private int selectedIndex = 0;

    public RealNameView(Context context) {
        super(context);
    }

    public RealNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called once the views are bound; the tip string resource is parsed as HTML so its markup
     * renders as styling.
     */
    protected void showOrderTip() {
        tipText.setText(Html.fromHtml(getResources().getString(R.string.text_realname_order_tip)));
    }

    /**
     * Stores the arguments before checking them, so a null or empty entity is still what
     * getSelectedRealName and state saving see. A null entity, null list or empty list goes to
     * showEmpty; anything else goes to showRealName, which may overwrite selectedIndex.
     */
    public void setRealNames(RealNameSelectionEntity realNameSelectionEntity, int selectedIndex) {
        this.selectedEntity = realNameSelectionEntity;
        this.selectedIndex = selectedIndex;
        if (realNameSelectionEntity == null || realNameSelectionEntity.conformRealNameV2s == null || realNameSelectionEntity.conformRealNameV2s.isEmpty()) {
            showEmpty(realNameSelectionEntity);
            return;
        }

        showRealName(realNameSelectionEntity, selectedIndex);
    }

    private void showRealName(RealNameSelectionEntity realNameSelectionEntity, int index) {
        contentView.setVisibility(VISIBLE);
        noRealNameText.setVisibility(INVISIBLE);

        List<RealName> realNames = realNameSelectionEntity.conformRealNameV2s;
        RealName realNameToSet;
        // With a single entry there is nothing to choose, so the arrow is hidden, clicks are
        // disabled and the index is forced to 0 whatever was passed.
        if (realNames.size() == 1) {
            moreIcon.setVisibility(INVISIBLE);
            containerView.setClickable(false);
            this.selectedIndex = 0;
            realNameToSet = realNames.get(selectedIndex);
        } else {
            moreIcon.setVisibility(VISIBLE);
            // With several entries the index is checked here, and the click listener below is
            // given this resolved value together with the entity.
            this.selectedIndex = resolveIndex(realNames, index);
            realNameToSet = realNames.get(selectedIndex);

            final RealNameSelectionEntity finalRealNames = realNameSelectionEntity;
            final int finalSelectedIndex = selectedIndex;
            containerView.setClickable(true);
            containerView.setOnClickListener(new RealNameSelectListener(RealNameView.this, finalRealNames, finalSelectedIndex));
        }

        nameText.setText(realNameToSet.name);
        numberText.setText(realNameToSet.realNameNumber);
    }

    /**
     * Keeps an in-range index as it is; otherwise returns the first entry whose isIdCard() is
     * true, or 0 when none is. Example: with three entries and index 5, if only entry 1 is an ID
     * card the result is 1; with index 2 the result is 2 without scanning.
     */
    private int resolveIndex(List<RealName> list, int index) {
        int result = index;
        if (index < 0 || index >= list.size()) {
            result = 0;
            for (int i = 0; i < list.size(); i++) {
                RealName realName = list.get(i);
                if (realName.isIdCard()) {
                    result = i;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Both branches show the same message with the arrow visible and differ only in the click
     * target. When the entity reports isArrivedMax(), the container gets the manage listener;
     * otherwise it gets the add listener. A null entity takes the add branch.
     */
    private void showEmpty(RealNameSelectionEntity realNameSelectionEntity) {
        if (realNameSelectionEntity != null && realNameSelectionEntity.isArrivedMax()) {
            noRealNameText.setText(R.string.text_real_name_no_real_name_suited_tip);
            contentView.setVisibility(INVISIBLE);
            noRealNameText.setVisibility(VISIBLE);
            moreIcon.setVisibility(VISIBLE);

            containerView.setClickable(true);
            containerView.setOnClickListener(new ManageRealNamesListener(RealNameView.this));
        } else {
            noRealNameText.setText(R.string.text_real_name_no_real_name_suited_tip);
            contentView.setVisibility(INVISIBLE);
            noRealNameText.setVisibility(VISIBLE);
            moreIcon.setVisibility(VISIBLE);

            containerView.setClickable(true);
            containerView.setOnClickListener(new AddRealNameListener(RealNameView.this));
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent state together with the index and entity; putParcelable requires
        // RealNameSelectionEntity to be Parcelable.
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_state", super.onSaveInstanceState());
        bundle.putInt("mSelectedIndex", selectedIndex);
        bundle.putParcelable("mRealNames", selectedEntity);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle is passed to the parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("super_state"));
            this.selectedIndex = bundle.getInt("mSelectedIndex");
            this.selectedEntity = bundle.getParcelable("mRealNames");
            // Rebuilds the display from the restored values, so the index is resolved again just
            // as on a fresh call.
            setRealNames(selectedEntity, selectedIndex);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Replaces the content with a checking message and disables clicks. selectedEntity and
     * selectedIndex are left as they were, so getSelectedRealName still returns the earlier
     * selection.
     */
    public void showChecking() {
        noRealNameText.setText(R.string.text_real_name_checking);
        contentView.setVisibility(View.INVISIBLE);
        noRealNameText.setVisibility(View.VISIBLE);

        moreIcon.setVisibility(INVISIBLE);
        containerView.setClickable(false);
    }

    /**
     * Makes the same layout change as showChecking, but with the no-address message.
     */
    public void showNoAddress() {
        noRealNameText.setText(R.string.text_real_name_no_address_tip);
        contentView.setVisibility(View.INVISIBLE);
        noRealNameText.setVisibility(View.VISIBLE);

        moreIcon.setVisibility(INVISIBLE);
        containerView.setClickable(false);
    }

    public void setRealNameViewClickedListener(RealNameViewListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null for a missing or empty list or an index past the end; a one-entry list always
     * yields entry 0.
     */
    public RealName getSelectedRealName() {
        if (selectedEntity == null || selectedEntity.conformRealNameV2s == null || selectedEntity.conformRealNameV2s.isEmpty()) {
            return null;
        }

        if (selectedEntity.conformRealNameV2s.size() <= selectedIndex) {
            return null;
        }

        if (selectedEntity.conformRealNameV2s.size() == 1) {
            return selectedEntity.conformRealNameV2s.get(0);
        } else {
            return selectedEntity.conformRealNameV2s.get(selectedIndex);
        }
    }

}

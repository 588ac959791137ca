/*
 * Feeds a RecyclerView with one header row followed by one row per real-name record, and tracks
 * which record was last long-pressed so the activity's context-menu delete knows its target. Each
 * record row's holder fills in text and optional ID images from its record. Edit taps go to
 * EditClickListener, and long presses go through the shared SelectionListener, which stores the
 * record in selectedName. The adapter holds the caller's list by reference, so the activity
 * changes that list in place and then calls notifyDataSetChanged.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.RealNameConfig;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.List;

/**
 * 实名信息列表 适配器
 */
public class RealNameAdapter extends RecyclerView.Adapter {

    /**
     * Set by RealNameSelectionListener on each long press and read through getSelectedName; null
     * until a row has been long-pressed.
     */
    RealName selectedName = null;

    private List<RealName> realNames;
    /**
     * One listener instance is handed to every record holder, so all rows write into this
     * adapter's selectedName.
     */
    private SelectionListener selectionListener = new RealNameSelectionListener(RealNameAdapter.this);

    public RealNameAdapter(List<RealName> realNames) {
        this.realNames = realNames;
    }

    public RealName getSelectedName() {
        return selectedName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // View type 1 inflates a record row; any other type inflates the header, and
        // getItemViewType gives 0 only for position 0.
        switch (viewType) {
            case 1:
                holder = new RealNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_real_name_list_item_view, parent, false), selectionListener);
                break;

            default:
                holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_name_manage_header, parent, false));
                break;
        }

        return holder;
    }

    // position 0 is the header, the rest are real name items
    @Override
    public int getItemViewType(int position) {
        return position > 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header binds nothing. A row at position p shows record p - 1, so position 3 shows
        // the record at index 2.
        if (position > 0) {
            ((RealNameViewHolder) holder).bind(realNames.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so two records give a count of 3; a null list gives 0 and
        // hides even the header.
        return realNames == null ? 0 : realNames.size() + 1;
    }

    /**
     * Holds one record row's views plus the record last bound to it, which the edit and long-click
     * listeners read when they fire.
     */
    public static class RealNameViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {

        protected RealName realName;
        protected TextView typeView;
        protected TextView nameView;
        protected TextView numberView;
        protected BumpsImageView frontImageView;
        protected BumpsImageView backImageView;
        protected ImageView selectImageView;
        protected LinearLayout imagesLayout;

        public RealNameViewHolder(View itemView, final SelectionListener listener) {
            super(itemView);

            typeView = (TextView) itemView.findViewById(R.id.mTextViewType);
            nameView = (TextView) itemView.findViewById(R.id.mTextViewName);
            numberView = (TextView) itemView.findViewById(R.id.mTextViewNumber);
            frontImageView = (BumpsImageView) itemView.findViewById(R.id.mImageView1);
            backImageView = (BumpsImageView) itemView.findViewById(R.id.mImageView2);
            selectImageView = (ImageView) itemView.findViewById(R.id.mImageViewSelection);
            // The selection icon shows an edit image; tapping it opens the edit screen for this
            // row's record.
            selectImageView.setImageResource(R.drawable.image_edit_address);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.mLinearLayoutImages);

            selectImageView.setOnClickListener(new EditClickListener(this));
            // The long-click listener runs first and sets selectedName. Because it returns false,
            // the long press is not consumed and goes on to open this context menu.
            itemView.setOnCreateContextMenuListener(this);
            itemView.setOnLongClickListener(new RealNameLongClickListener(this, listener));
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The menu has a single Delete entry. The activity matches its id in
            // onContextItemSelected to delete the selected record.
            menu.add(0, RealNameManageActivity.MENU_ITEM_ID_DELETE, 0, v.getContext().getString(R.string.delete));
        }

        /**
         * Runs on every rebind and sets each view's visibility explicitly; otherwise a recycled
         * holder would keep image state from an earlier record.
         */
        public void bind(RealName realName) {
            this.realName = realName;
            typeView.setText(this.realName.typeName());
            nameView.setText(itemView.getContext().getString(R.string.real_name_name, this.realName.name));

            // Type 1 uses the identity-card label for the number, and every other type uses the
            // passport label.
            if (this.realName.realNameType == 1) {
                numberView.setText(itemView.getContext().getString(R.string.real_name_identity, this.realName.realNameNumber));
            } else {
                numberView.setText(itemView.getContext().getString(R.string.real_name_passport, this.realName.realNameNumber));
            }

            // Reads the realName config on every bind, passing a fresh RealNameConfig as the
            // default; photoOpen decides whether the image strip appears at all.
            RealNameConfig realNameConfig = ConfigManager.getInstance().getObject("realName", RealNameConfig.class, new RealNameConfig());
            boolean showImage = realNameConfig.photoOpen;
            if (showImage) {
                imagesLayout.setVisibility(View.VISIBLE);

                // Each image shows only when its URL is non-empty, so a record with only a front
                // picture shows one image.
                if (!TextUtils.isEmpty(this.realName.idCardPicUrl1)) {
                    frontImageView.setVisibility(View.VISIBLE);
                    BumpsImageLoader.displayImageWithoutPlaceholder(this.realName.idCardPicUrl1, frontImageView);
                } else {
                    frontImageView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(this.realName.idCardPicUrl2)) {
                    backImageView.setVisibility(View.VISIBLE);
                    BumpsImageLoader.displayImageWithoutPlaceholder(this.realName.idCardPicUrl2, backImageView);
                } else {
                    backImageView.setVisibility(View.GONE);
                }
            } else {
                imagesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain header row that binds no data.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called with a row's record when that row is long-pressed.
     */
    public interface SelectionListener {
        void onSelected(RealName realName);
    }
}

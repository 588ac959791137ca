package com.jalsania.bumpstobabes.home.floorholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.List;

/**
 * The holder of one floor (an operating group, an item, an article...) in the home, category,
 * knowledge and doctor lists. The lists hand it its data with {@link #bindData} and pass their own
 * life cycle on through {@link #onResume}, {@link #onPause} and {@link #onRecycled}, so that
 * holders with timers (the banner) run only while they are seen.
 */
public abstract class FloorHolder extends RecyclerView.ViewHolder {

    /** The data last bound, so that binding the same data again can be skipped. */
    protected TypedParcelable data;

    /** The channel block the floor belongs to, sent with its clicks. */
    protected int blockId;

    /** The columns of the list's grid, for floors that lay out items across it. */
    protected int spanCount;

    /** For item floors: the item's index among the items, and the count of floors before them. */
    protected int itemIndex;
    protected int itemOffset;

    public FloorHolder(View itemView) {
        super(itemView);
    }

    /** Shows the floor's data in the holder's views. */
    public abstract void bindData(TypedParcelable data);

    /**
     * Whether new data must be bound: the first time (nothing built from data yet) or when the
     * data differs from the one bound last.
     */
    protected boolean shouldBind(List<?> built, TypedParcelable current, TypedParcelable target) {
        if (target == null) {
            return false;
        }
        return built == null || current == null || !current.equals(target);
    }

    /** Called before other data is bound in place of the current one. */
    protected void onDataChanged(TypedParcelable target) {
    }

    /** Clears an image view of an earlier picture before it shows the new data's one. */
    protected void prepareImageView(BumpsImageView imageView) {
        imageView.setController(null);
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    /** The list is shown again: holders restart what runs by itself. */
    public void onResume() {
    }

    /** The list is left or stopped: holders stop what runs by itself. */
    public void onPause() {
    }

    /** The holder is dropped with its list: holders let go of what they hold. */
    public void onRecycled() {
    }
}

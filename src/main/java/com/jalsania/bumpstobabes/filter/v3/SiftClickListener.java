/*
 * Dispatches clicks from the sift panel by view id to the owning SiftViewV3. Cancel asks the
 * listener to reset, and reset clears the filters in the view. Either confirm button refreshes the
 * presenter, applies the price range to its filter entity and hands that entity to the listener.
 * The two toggle ids flip a selection through the item selection controller.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SiftClickListener implements View.OnClickListener {
    final SiftViewV3 siftView;

    SiftClickListener(final SiftViewV3 siftView) {
        this.siftView = siftView;
    }

    @Override
    public void onClick(final View v) {
        // The enter and exit tracing calls wrap the whole switch, so every click is traced,
        // including ids no case matches.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mTextViewCancel: {
                if (siftView.siftViewListener != null) {
                    siftView.siftViewListener.reset();
                }
            }
            break;
            case R.id.mTextViewReset: {
                siftView.resetFilters();
            }
            break;
            case R.id.mTextViewConfirm:
            case R.id.mTextViewConfirmAtBottom: {
                // With no listener, confirm does nothing at all, not even the refresh. refreshAll
                // runs before getFilterEntity, and applyPriceRange runs before select, so the
                // listener receives the entity with the price range already applied.
                if (siftView.siftViewListener != null) {
                    siftView.presenter.refreshAll();
                    final FilterEntity filterEntity = siftView.presenter.getFilterEntity();
                    siftView.applyPriceRange(filterEntity);
                    siftView.siftViewListener.select(filterEntity);
                }
            }
            break;
            case R.id.textViewInStockOnly:
                if (siftView.itemSelectionController != null) {
                    siftView.itemSelectionController.toggleInStockOnly();
                }
                break;
            case R.id.textViewPromotionOnly:
                if (siftView.itemSelectionController != null) {
                    siftView.itemSelectionController.togglePromotionOnly();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

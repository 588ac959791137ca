/*
 * Browse-history screen contract, adding nothing to the generic load-more view for
 * BrowseHistoryItem.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

import com.jalsania.bumpstobabes.base.LoadMoreView;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;

public interface BrowseHistoryView extends LoadMoreView<BrowseHistoryItem> {

}

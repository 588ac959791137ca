/*
 * Load-more view type narrowed to browsing history entities; it adds no methods of its own.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.base.LoadMoreView;
import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;

public interface BrowseHistoryView extends LoadMoreView<BrowseHistoryEntity> {

}

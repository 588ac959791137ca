package com.jalsania.bumpstobabes.category.wrap;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.TypedParcelable;

import java.util.List;

/**
 * The category tab's brand page: its floors and recommended items as a list that loads more.
 */
public interface CategoryBrandView extends ListDataView<TypedParcelable> {

    /** A further page of items, which start at startPosition of the list. */
    void onLoadedMoreData(int startPosition, List<? extends TypedParcelable> items);
}

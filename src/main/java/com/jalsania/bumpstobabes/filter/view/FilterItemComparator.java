package com.jalsania.bumpstobabes.filter.view;

import com.jalsania.bumpstobabes.detail.DetailTextUtils;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.utils.PinyinInitials;

import java.util.Comparator;

/**
 * Orders the brands of a BrandSelectionView by the initial of the name the picker shows, filling
 * each entity's firstLetter on the way: setFilterData groups the rows by it.
 */
class FilterItemComparator implements Comparator<FilterEntity.FilterItemEntity> {
    final BrandSelectionView view;

    FilterItemComparator(BrandSelectionView view) {
        this.view = view;
    }

    @Override
    public int compare(FilterEntity.FilterItemEntity left, FilterEntity.FilterItemEntity right) {
        return initial(left) - initial(right);
    }

    private static char initial(FilterEntity.FilterItemEntity entity) {
        if (entity.firstLetter == '@') {
            entity.firstLetter = PinyinInitials.firstInitial(DetailTextUtils.combineLabel(entity.nameEn, entity.name));
        }
        return entity.firstLetter;
    }
}

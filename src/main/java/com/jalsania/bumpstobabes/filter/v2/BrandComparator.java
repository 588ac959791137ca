/*
 * Orders brand filter entries by their first-letter character. Before comparing, it fills in any
 * missing letter from the pinyin initial of the combined English and local name.
 */
package com.jalsania.bumpstobabes.filter.v2;

import com.jalsania.bumpstobabes.detail.DetailTextUtils;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.utils.PinyinInitials;

import java.util.Comparator;

class BrandComparator implements Comparator {
    final FilterDataManager dataManager;

    BrandComparator(FilterDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public int compare(Object bLeft, Object bRight) {
        // 根据firstLetter排序
        int firstLetterCompareResult = compareFirstLetter(
                (FilterEntity.FilterItemEntity) bLeft,
                (FilterEntity.FilterItemEntity) bRight);
        return firstLetterCompareResult;
    }

    public int compareFirstLetter(FilterEntity.FilterItemEntity b1, FilterEntity.FilterItemEntity b2) {
        // '@' marks an entry whose letter is not known yet. The computed initial is written back
        // into the entity, so sorting changes its input and later comparisons skip the lookup.
        if (b1.firstLetter == '@') {
            b1.firstLetter = PinyinInitials.firstInitial(
                    DetailTextUtils.combineLabel(b1.nameEn, b1.name));
        }

        if (b2.firstLetter == '@') {
            b2.firstLetter = PinyinInitials.firstInitial(
                    DetailTextUtils.combineLabel(b2.nameEn, b2.name));
        }

        // Plain char difference: comparing 'A' (65) with 'C' (67) gives -2, so A sorts first;
        // equal letters give 0 and keep their relative order in a stable sort.
        return b1.firstLetter - b2.firstLetter;
    }

}

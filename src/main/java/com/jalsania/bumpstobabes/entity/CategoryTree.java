/*
 * Three lists of filter items, one for each of the first, second and third category levels.
 */
package com.jalsania.bumpstobabes.entity;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

import java.util.List;

/**
 * 分类树
 */
public class CategoryTree {
    public List<FilterEntity.FilterItemEntity> categories1st;
    public List<FilterEntity.FilterItemEntity> categories2nd;
    public List<FilterEntity.FilterItemEntity> categories3rd;
}

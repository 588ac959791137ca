/*
 * Category tree node: ids, names, sourseId, sourse, selection, power, level and nested children of
 * the same type.
 */
package com.jalsania.bumpstobabes.entity;

import java.util.List;

/**
 * 分类
 */
public class CategoryTreeItem {
    public long id;
    public long parentId;
    public String name;
    public String nameEn;
    public int sourseId;
    public int sourse;
    public boolean selected;
    public int power;
    public int level;
    public List<CategoryTreeItem> children;
}

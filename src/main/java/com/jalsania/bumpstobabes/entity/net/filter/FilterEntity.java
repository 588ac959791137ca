/*
 * Carries the filter options for a listing: brand, category, status and label-type lists, a price
 * range, and a category tree read from the JSON key itemCategoryTree. makeCategories rebuilds
 * categories from that tree, and the find and isSelected helpers then read the selected flags on
 * the entries. The class and its FilterItemEntity entries are passed around as Parcelables in a
 * fixed field order. categoryTree is left out of that stream and out of equals and hashCode.
 */
package com.jalsania.bumpstobabes.entity.net.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.CategoryTree;
import com.jalsania.bumpstobabes.utils.PinyinInitials;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 过滤分类实体类
 */
public class FilterEntity extends NetBean implements Parcelable {


    public List<FilterItemEntity> brands;
    public List<FilterItemEntity> categories;
    public List<FilterItemEntity> status;
    public List<ItemLabelTypeV2> labelTypes;


    @JSONField(name = "itemCategoryTree")
    public CategoryTree categoryTree; //后台返回分类树


    /**
     * Both bounds start at -1 when nothing sets them. They are parceled as doubles and compared
     * with Double.compare.
     */
    public double maxPrice = -1;
    public double minPrice = -1;



    @Override
    public String toString() {
        return "FilterEntity{" +
                "brands=" + brands +
                ", categories=" + categories +
                ", status=" + status +
                ", labelTypes=" + labelTypes +
                '}';
    }

    /**
     * 用分类树中各一级分类的子分类替换 categories
     *
     */
    public void makeCategories(){
        // Does nothing when the tree or its first level is missing, and any existing categories
        // are then kept. Otherwise categories becomes a fresh list of each first-level node's
        // children in tree order, and a node with null children adds nothing. Example: first-level
        // children [a, b] and [c] give categories [a, b, c].
        if(categoryTree != null && categoryTree.categories1st != null){
            categories = new ArrayList<>();
            for(FilterItemEntity filterItemEntity: categoryTree.categories1st){
                if(filterItemEntity.children != null){
                    categories.addAll(filterItemEntity.children);
                }
            }
        }

    }

    /**
     * 是否有库存的item是否被选中
     *
     * @return 是否选择有库存的item
     */
    public boolean isHasStockSelected() {
        return isSelectedInStatus(FilterItemEntity.ID_HAVE_STOCK);
    }

    /**
     * 是否特价的item是否被选中
     *
     * @return 是否选择特价的item
     */
    public boolean isSalePromotionSelected() {
        return isSelectedInStatus(FilterItemEntity.ID_SALE_PROMOTION);
    }


    /**
     * Collects the selected children one level below categories; the categories entries themselves
     * are not checked. After makeCategories, categories holds the second tree level, so the result
     * comes from the third. Returns an empty list, never null, when categories is null.
     */
    public List<FilterItemEntity> findSelectedThirdCategories() {
        List<FilterItemEntity> selectedCategories = new ArrayList<>();
        if (categories == null) return selectedCategories;
        for (int i = 0; i < categories.size(); i++) {
            FilterItemEntity firstCategory = categories.get(i);
            if (firstCategory.children == null) continue;

            for (int j = 0; j < firstCategory.children.size(); j++) {
                if (firstCategory.children.get(j).selected) {
                    selectedCategories.add(firstCategory.children.get(j));
                }
            }

        }
        return selectedCategories;
    }

    /**
     * Returns the selected brands in list order, or an empty list when brands is null.
     */
    public List<FilterItemEntity> findSelectedBrands() {
        List<FilterItemEntity> selectedBrands = new ArrayList<>();
        if (brands == null) return selectedBrands;
        for (int i = 0; i < brands.size(); i++) {
            if (brands.get(i).selected) {
                selectedBrands.add(brands.get(i));
            }
        }
        return selectedBrands;
    }

    /**
     * 判断状态里面对应的筛选类型是否被选中
     *
     * @param id 筛选id
     * @return 如果被选中就返回true，否则返回false
     */
    private boolean isSelectedInStatus(int id) {
        // The first status entry with a matching id decides the answer, even when it is unselected
        // and a later entry with the same id is selected. No match, or a null status list, gives
        // false.
        if (status == null) return false;
        for (int i = 0; i < status.size(); i++) {
            if (status.get(i).id == id) return status.get(i).selected;
        }
        return false;
    }



    public FilterEntity() {
    }

    public static final Parcelable.Creator<FilterEntity> CREATOR = new FilterEntityCreator();

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misaligns every later read. categoryTree is not read, so it stays null on the
     * restored copy.
     */
    protected FilterEntity(Parcel in) {
        this.brands = in.createTypedArrayList(FilterItemEntity.CREATOR);
        this.categories = in.createTypedArrayList(FilterItemEntity.CREATOR);
        this.status = in.createTypedArrayList(FilterItemEntity.CREATOR);
        this.labelTypes = in.createTypedArrayList(ItemLabelTypeV2.CREATOR);
        this.maxPrice = in.readDouble();
        this.minPrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(brands);
        dest.writeTypedList(categories);
        dest.writeTypedList(status);
        dest.writeTypedList(labelTypes);
        dest.writeDouble(maxPrice);
        dest.writeDouble(minPrice);
    }

    /**
     * 筛选条目
     */
    public static class FilterItemEntity implements Parcelable, Comparator<FilterItemEntity> {
        /**
         * isHasStockSelected and isSalePromotionSelected look up these ids among the status
         * entries.
         */
        public static final int ID_HAVE_STOCK = 1; //编号为1，化分出有库存的ID
        public static final int ID_SALE_PROMOTION = 2; //编号为2， 特价的ID

        public int id;
        public String name;
        public String nameEn;
        public boolean selected;
        public ArrayList<FilterItemEntity> children;
        public char firstLetter = '@'; // '@' means the initial has not been computed yet

        /**
         * Orders entries by first initial. The initial is computed from name on first use and
         * cached on the entity, so a comparison changes the objects it compares. The result is the
         * difference of two chars, which always fits in an int: 'B' against 'D' gives -2, which
         * puts B first. Because firstLetter is part of equals and hashCode, an entity's hash code
         * can change after its first comparison.
         */
        @Override
        public int compare(FilterItemEntity entity1, FilterItemEntity entity2) {
            if (entity1.firstLetter == '@') entity1.firstLetter = PinyinInitials.firstInitial(entity1.name);
            if (entity2.firstLetter == '@') entity2.firstLetter = PinyinInitials.firstInitial(entity2.name);
            return entity1.firstLetter - entity2.firstLetter;
        }


        public FilterItemEntity() {
        }

        protected FilterItemEntity(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.nameEn = in.readString();
            this.selected = in.readByte() != 0;
            // firstLetter was written as an int and is cast back to char, so an uncomputed '@'
            // survives the round trip.
            this.firstLetter = (char) in.readInt();
            // Children are read recursively with the same creator, so a nested tree is rebuilt to
            // any depth.
            this.children = in.createTypedArrayList(FilterItemEntity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.nameEn);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.firstLetter);
            dest.writeTypedList(children);
        }

        public static final Parcelable.Creator<FilterItemEntity> CREATOR = new FilterItemEntityCreator();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            FilterItemEntity that = (FilterItemEntity) o;

            if (id != that.id) return false;
            if (selected != that.selected) return false;
            if (firstLetter != that.firstLetter) return false;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (nameEn != null ? !nameEn.equals(that.nameEn) : that.nameEn != null) return false;
            // List.equals calls each child's equals, so two entries differ when the selected flag
            // of any descendant differs.
            return !(children != null ? !children.equals(that.children) : that.children != null);

        }

        @Override
        public int hashCode() {
            int result = id;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (nameEn != null ? nameEn.hashCode() : 0);
            result = 31 * result + (selected ? 1 : 0);
            result = 31 * result + (int) firstLetter;
            result = 31 * result + (children != null ? children.hashCode() : 0);
            return result;
        }
    }




    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterEntity that = (FilterEntity) o;

        // Double.compare treats two NaN values as equal and tells 0.0 from -0.0, unlike ==.
        if (Double.compare(that.maxPrice, maxPrice) != 0) return false;
        if (Double.compare(that.minPrice, minPrice) != 0) return false;
        if (brands != null ? !brands.equals(that.brands) : that.brands != null) return false;
        if (categories != null ? !categories.equals(that.categories) : that.categories != null)
            return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        return !(labelTypes != null ? !labelTypes.equals(that.labelTypes) : that.labelTypes != null);

    }

    @Override public int hashCode() {
        int result;
        long temp;
        result = brands != null ? brands.hashCode() : 0;
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (labelTypes != null ? labelTypes.hashCode() : 0);
        // Each double is folded to an int by XOR-ing the high and low halves of its bit pattern,
        // consistent with the Double.compare-based equals.
        temp = Double.doubleToLongBits(maxPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(minPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}

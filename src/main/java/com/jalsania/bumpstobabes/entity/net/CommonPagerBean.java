/*
 * Generic paging wrapper: one page of items plus the counters needed to decide whether to load
 * more and from which offset. equals and hashCode cover every field, including the list.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

import java.util.List;

/**
 * 列表分页 Bean
 */
public class CommonPagerBean<T> extends NetBean {

    public static final int DEFAULT_LIMIT = 20;

    public List<T> datas;

    public int totalCount;

    public int page;

    public int totalPage;

    public int limit;

    public int offset;

    /**
     * True while the current window ends before the total. Example: offset 20, limit 20,
     * totalCount 45 gives 40 < 45, so true; offset 40 gives 60 < 45, so false.
     */
    public boolean hasMore() {
        return offset + limit < totalCount;
    }

    /**
     * The offset to ask for next, offset plus limit; for example, 20 + 20 = 40.
     */
    public int getNextOffset() {
        return offset + limit;
    }

    @Override
    public String toString() {
        return "CommonPagerBean{" +
                "datas=" + datas +
                ", totalCount=" + totalCount +
                ", page=" + page +
                ", totalPage=" + totalPage +
                ", limit=" + limit +
                ", offset=" + offset +
                '}';
    }

    /**
     * Both objects must be of the same runtime class; the five counters are compared first, then
     * the lists, where two null lists count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // A raw type is used because only the fields are compared, so the element type does not
        // matter here.
        CommonPagerBean that = (CommonPagerBean) o;

        if (totalCount != that.totalCount) {
            return false;
        }

        if (page != that.page) {
            return false;
        }

        if (totalPage != that.totalPage) {
            return false;
        }

        if (limit != that.limit) {
            return false;
        }

        if (offset != that.offset) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (datas != null ? !datas.equals(that.datas) : that.datas != null) {
            return false;
        }

        return true;
    }

    /**
     * Starts from the list's hash, or 0 if the list is null, then folds in each counter with the
     * factor 31, in the same field order that equals checks.
     */
    @Override
    public int hashCode() {
        int result = datas != null ? datas.hashCode() : 0;
        result = 31 * result + totalCount;
        result = 31 * result + page;
        result = 31 * result + totalPage;
        result = 31 * result + limit;
        result = 31 * result + offset;
        return result;
    }
}

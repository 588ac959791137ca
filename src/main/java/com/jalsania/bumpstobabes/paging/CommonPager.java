package com.jalsania.bumpstobabes.paging;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;

/**
 * Paging state of one list: the offset and limit of the next request, the total the server
 * reported and how many pages came in since the last reset. A page's CommonPagerBean moves it on;
 * reset goes back to the first page but keeps the page size the list chose. Parcelable, so a
 * screen can save it with its items and go on from the same page.
 */
public class CommonPager implements Parcelable {

    private int offset;
    private int limit = CommonPagerBean.DEFAULT_LIMIT;
    private int totalCount;
    private int pageNum;

    public CommonPager() {
    }

    public static int getDefaultLimit() {
        return CommonPagerBean.DEFAULT_LIMIT;
    }

    public void reset() {
        offset = 0;
        totalCount = 0;
        pageNum = 0;
    }

    /**
     * A loaded page: the next request starts where it ended (offset 20 and limit 20 give 40) and
     * its total is kept. A missing page changes nothing.
     */
    public void update(CommonPagerBean<?> page) {
        if (page != null) {
            offset = page.getNextOffset();
            totalCount = page.totalCount;
            pageNum++;
        }
    }

    /**
     * Whether another page follows the given one: its offset plus its limit is below its total.
     */
    public boolean hasMore(CommonPagerBean<?> page) {
        return page != null && page.hasMore();
    }

    /**
     * Whether the next request is for a page after one already loaded and below the total: false
     * after a reset.
     */
    public boolean hasMore() {
        return offset > 0 && offset < totalCount;
    }

    /**
     * Whether the next request appends to pages already shown rather than loading the first one:
     * the callers choose the footer spinner and appending by it.
     */
    public boolean isNotFirstPage() {
        return offset > 0;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Pages loaded since the last reset.
     */
    public int getPageNum() {
        return pageNum;
    }

    /**
     * Pages the whole list takes at the current page size: 45 items at 20 a page give 3.
     */
    public int getPageCount() {
        return limit > 0 ? (totalCount + limit - 1) / limit : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offset);
        dest.writeInt(limit);
        dest.writeInt(totalCount);
        dest.writeInt(pageNum);
    }

    public static final Parcelable.Creator<CommonPager> CREATOR = new Parcelable.Creator<CommonPager>() {
        @Override
        public CommonPager createFromParcel(Parcel source) {
            CommonPager pager = new CommonPager();
            pager.offset = source.readInt();
            pager.limit = source.readInt();
            pager.totalCount = source.readInt();
            pager.pageNum = source.readInt();
            return pager;
        }

        @Override
        public CommonPager[] newArray(int size) {
            return new CommonPager[size];
        }
    };
}

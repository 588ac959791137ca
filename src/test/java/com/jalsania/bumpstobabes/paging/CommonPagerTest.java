package com.jalsania.bumpstobabes.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lists ask for offset and limit from the pager, move it on with each page the server sends,
 * show "load more" while the total is not reached and start over on refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPagerTest {

    private static CommonPagerBean<Object> page(int offset, int limit, int totalCount) {
        CommonPagerBean<Object> page = new CommonPagerBean<>();
        page.offset = offset;
        page.limit = limit;
        page.totalCount = totalCount;
        return page;
    }

    @Test
    public void walksThePagesUpToTheTotal() {
        CommonPager pager = new CommonPager();
        pager.setLimit(10);
        assertEquals(0, pager.getOffset());
        assertFalse(pager.isNotFirstPage());

        CommonPagerBean<Object> first = page(0, 10, 25);
        pager.update(first);
        assertTrue(pager.hasMore(first));
        assertEquals(10, pager.getOffset());
        assertTrue(pager.isNotFirstPage());
        assertTrue(pager.hasMore());
        assertEquals(3, pager.getPageCount());

        pager.update(page(10, 10, 25));
        CommonPagerBean<Object> last = page(20, 10, 25);
        pager.update(last);
        assertFalse(pager.hasMore(last));
        assertFalse(pager.hasMore());
        assertEquals(3, pager.getPageNum());

        // A missing page changes nothing; a refresh starts over with the list's page size.
        pager.update(null);
        assertFalse(pager.hasMore(null));
        assertEquals(30, pager.getOffset());
        pager.reset();
        assertEquals(0, pager.getOffset());
        assertEquals(10, pager.getLimit());
        assertFalse(pager.isNotFirstPage());
    }
}

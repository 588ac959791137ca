/*
 * Checks that NetTotalSizeLimitedDiscCacheImp keeps each value in a file under dir named by the
 * URL-encoded key, sums sizes against a limit of 10, and on overflow drops the entry used longest
 * ago. File times are set by hand so the eviction order does not hang on the clock's resolution.
 */
package com.jalsania.android.networking.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class NetTotalSizeLimitedDiscCacheImpTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keepsValuesUnderTheirKeysAndEvictsTheLeastRecentlyUsed() {
        File dir = folder.getRoot();
        NetTotalSizeLimitedDiscCacheImp cache = new NetTotalSizeLimitedDiscCacheImp(dir, 10);
        cache.put("subCategory/3?x", "12345");
        cache.put("b", "67890");
        // The key's "/" and "?" are encoded in the file name, so it stays one file directly under
        // dir.
        new File(dir, "subCategory%2F3%3Fx").setLastModified(1000);
        new File(dir, "b").setLastModified(2000);

        // Reading marks the entry as used, so b is now the oldest and goes when c passes the limit.
        assertEquals("12345", cache.get("subCategory/3?x"));
        cache.put("c", "xyz");

        assertNull(cache.get("b"));
        assertEquals(new HashSet<>(Arrays.asList("subCategory/3?x", "c")), new HashSet<>(cache.keys()));
        // 5 + 5 + 3 = 13 passed the limit of 10; with b's 5 gone, 5 + 3 = 8 remain.
        assertEquals(8, cache.getCacheSize());
    }
}

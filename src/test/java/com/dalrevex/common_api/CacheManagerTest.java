/*
 * Runs one Robolectric test against CacheManager's stores. setUp gives ActivityStack the test
 * application and a started activity, from which the cache is expected to read its preferences and
 * cache directory. The test goes through the stores in sequence: an entry in a file named after
 * yesterday's date, seeded before the first get; a short string kept in the "SpCache" preferences
 * as JSON; a 400-character string that lands in cache_db.txt; an object kept by its class;
 * removals; and finally two preference entries whose "time" fields make one readable and the other
 * expired.
 */
package com.dalrevex.common_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.common_api.pool.cache.CacheManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** CacheManager keeps objects in memory, short strings in "SpCache" and long ones in files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)  // the library layer alone, without the app's start
public class CacheManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        ActivityStack.setApplication(RuntimeEnvironment.getApplication());
        // The activity is pushed so the cache has a live context and cache directory.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.pushActivity(activity);
    }

    private SharedPreferences spCache() {
        return ActivityStack.getApplication().getSharedPreferences("SpCache", Context.MODE_PRIVATE);
    }

    @Test
    public void keepsEachKindOfValueInItsStoreUntilRemovedOrExpired() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // 86,400,000 ms is one day, so this yields yesterday's date in yyyy-MM-dd form, which
        // names the seeded file.
        String yesterday = format.format(new Date(System.currentTimeMillis() - 86400000L));
        Files.write(new File(activity.getCacheDir(), yesterday + ".txt").toPath(),
                "[{\"key\":\"notice\",\"value\":\"read\"}]".getBytes(StandardCharsets.UTF_8));
        CacheManager cache = CacheManager.getInstance();
        assertEquals("read", cache.get("notice"));
        cache.remove("notice");
        assertNull(cache.get("notice"));
        // The test expects this short value in SpCache as a JSON object whose "key" field is "all"
        // and whose "value" field holds the string.
        cache.putString("enter_app", "1");
        assertEquals("1", cache.get("enter_app"));
        JSONObject stored = new JSONObject(spCache().getString("enter_app", ""));
        assertEquals("all", stored.getString("key"));
        assertEquals("1", stored.getString("value"));

        // A run of 400 'x' characters. The test expects a string this long to be written to
        // cache_db.txt instead of SpCache.
        String longText = new String(new char[400]).replace('\0', 'x');
        cache.putString("long", longText);
        assertEquals(longText, cache.get("long"));
        String file = new String(Files.readAllBytes(new File(activity.getCacheDir(), "cache_db.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(file.contains(longText));

        Date value = new Date();
        cache.put(value);
        // assertSame shows the object store returns the very instance that was put in.
        assertSame(value, cache.getByClass(Date.class));

        cache.remove("enter_app");
        cache.remove("long");
        assertNull(cache.get("enter_app"));
        assertNull(cache.get("long"));
        // After removal the preference entry is gone, so getString falls back to its default "".
        assertEquals("", spCache().getString("enter_app", ""));

        // The entries are four and five days old and both carry key "default5". The test expects
        // the first to be returned, and the second to read as null and be deleted from SpCache.
        String fourDaysAgo = format.format(new Date(System.currentTimeMillis() - 4 * 86400000L));
        String fiveDaysAgo = format.format(new Date(System.currentTimeMillis() - 5 * 86400000L));
        // commit() writes synchronously, so the cache sees both entries on its next read.
        spCache().edit()
                .putString("fresh", new JSONObject().put("key", "default5").put("time", fourDaysAgo).put("value", "a").toString())
                .putString("stale", new JSONObject().put("key", "default5").put("time", fiveDaysAgo).put("value", "b").toString())
                .commit();
        assertEquals("a", CacheManager.getInstance().get("fresh"));
        assertNull(CacheManager.getInstance().get("stale"));
        assertEquals("", spCache().getString("stale", ""));
    }
}

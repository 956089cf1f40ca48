/*
 * Checks that UrlUtils.getQueryParams called with false leaves percent-escapes undecoded and gives
 * a key without '=' an empty value, keeping all three keys.
 */
package com.peldevia.cartoon.util.tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {
    @Test
    public void routeQueryKeepsRawValuesAndBareKeys() {
        TreeMap<String, String> params = UrlUtils.getQueryParams("id=12&title=a%20b&flag", false);
        assertEquals("12", params.get("id"));
        assertEquals("a%20b", params.get("title"));
        assertEquals("", params.get("flag"));
        assertEquals(3, params.size());
    }
}

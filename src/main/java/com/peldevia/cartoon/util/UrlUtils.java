/*
 * Helpers for query strings and URL encoding. getQueryParams turns a query into a map sorted by
 * key. urlEncode and urlDecode wrap the JDK's UTF-8 form coding. percentEncode rewrites
 * urlEncode's output so that spaces become %20, asterisks become %2A and tildes stay literal.
 */
package com.peldevia.cartoon.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static final String UTF8 = "UTF8";

    public static TreeMap<String, String> getQueryParams(URI uri,
                                                         boolean valuesDecoded) {
        // The raw query keeps its percent escapes, so decoding is left to the valuesDecoded flag.
        String query = uri.getRawQuery();
        return getQueryParams(query, valuesDecoded);
    }

    public static TreeMap<String, String> getQueryParams(String query,
                                                         boolean valuesDecoded) {
        TreeMap<String, String> queryParams = new TreeMap<String, String>();
        if (query == null) {
            return queryParams;
        }
        // Pairs are split on '&' and then on '='. For a=1&b&=c&d=1=2 the map is {""=c, a=1, b="",
        // d=""}. A pair with exactly two parts keeps both; any other pair keeps only a non-empty
        // key, with an empty value. A later duplicate key overwrites an earlier one.
        String[] paramSplits = query.split("&");
        for (String pair : paramSplits) {
            String[] split = pair.split("=");
            if (split.length == 2) {
                if (valuesDecoded) {
                    queryParams.put(urlDecode(split[0]), urlDecode(split[1]));
                } else {
                    queryParams.put(split[0], split[1]);
                }
            } else {
                if (!TextUtils.isEmpty(split[0])) {
                    if (valuesDecoded) {
                        queryParams.put(urlDecode(split[0]), "");
                    } else {
                        queryParams.put(split[0], "");
                    }
                }
            }
        }
        return queryParams;
    }

    public static String urlEncode(String input) {
        if (input == null) {
            return "";
        }
        try {
            // The checked exception is rethrown as unchecked; UTF8 is an alias for UTF-8, which
            // every Java runtime supports, so it is not expected to occur.
            return URLEncoder.encode(input, UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String urlDecode(String input) {
        if (input == null) {
            return "";
        }
        try {
            return URLDecoder.decode(input, UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String percentEncode(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        // Example: "a b*~" encodes to a+b*%7E and is rewritten to a%20b%2A~.
        String encoded = urlEncode(value);

        // Rewrite '*', '+' and "%7E" in the URLEncoder output
        int len = encoded.length();
        for (int i = 0; i < len; i++) {
            char c = encoded.charAt(i);
            if (c == '*') {
                sb.append("%2A");
            } else if (c == '+') {
                sb.append("%20");
            } else if (c == '%' && i + 2 < len && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'E') {
                sb.append('~');
                i += 2;
            } else {
                sb.append(c);
            }

        }
        return sb.toString();
    }
}

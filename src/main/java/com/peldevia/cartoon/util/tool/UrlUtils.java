/*
 * Helpers for query strings and URL escaping. getQueryParams splits a raw query into a key-sorted
 * map, optionally decoding each part. percentEncode rewrites URLEncoder's form encoding into RFC
 * 3986 percent style. urlEncode and urlDecode wrap the JDK calls with the UTF8 charset name and
 * map null to "".
 */
package com.peldevia.cartoon.util.tool;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

/**
 * Utilities for dealing with URLs, particularly for parsing them, correctly
 * handling character escaping.
 */
public final class UrlUtils {
    public static final String UTF8 = "UTF8";

    private UrlUtils() {
    }

    public static TreeMap<String, String> getQueryParams(URI uri, boolean decode) {
        return getQueryParams(uri.getRawQuery(), decode);
    }

    /**
     * Splits on "&", then each piece on "=". Only exactly two parts make a key/value pair, so
     * "a=b=c" and "a=" both store key "a" with "", while "=b" stores "b" under the empty key.
     * Empty pieces are skipped, and a repeated key keeps its last value; a null or "" query gives
     * an empty map.
     */
    public static TreeMap<String, String> getQueryParams(String query, boolean decode) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        if (query == null) {
            return params;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            String[] kv = pair.split("=");
            if (kv.length == 2) {
                if (decode) {
                    params.put(urlDecode(kv[0]), urlDecode(kv[1]));
                } else {
                    params.put(kv[0], kv[1]);
                }
            } else {
                if (!TextUtils.isEmpty(kv[0])) {
                    if (decode) {
                        params.put(urlDecode(kv[0]), "");
                    } else {
                        params.put(kv[0], "");
                    }

                }
            }
        }
        return params;
    }

    /**
     * 编码URL中的内容
     *
     */
    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, UTF8);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this conversion to an
            // unchecked exception is not expected to fire in practice.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 解码URL中的内容
     *
     */
    public static String urlDecode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * URLEncoder encodes spaces as "+", leaves "*" as is and encodes "~", so these three are
     * rewritten. For example, "a b*~" encodes to "a+b*%7E" and then becomes "a%20b%2A~". Null
     * gives "".
     */
    public static String percentEncode(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        String encoded = urlEncode(str);
        for (int i = 0, l = encoded.length(); i < l; i++) {
            char c = encoded.charAt(i);
            if (c == '*') {
                buf.append("%2A");
                continue;
            }
            if (c == '+') {
                buf.append("%20");
                continue;
            }
            // The bound check ensures both characters after "%" exist before reading them; i += 2
            // plus the loop increment skips the whole "%7E".
            if (c == '%' && i + 2 < l && encoded.charAt(i + 1) == '7'
                    && encoded.charAt(i + 2) == 'E') {
                buf.append('~');
                i += 2;
                continue;
            }
            buf.append(c);
        }
        return buf.toString();
    }

}

/*
 * Glide data fetcher that opens the model's URL, follows 3xx responses itself by recursion, and
 * hands the first 2xx body stream to Glide. urlConnection and stream are shared with cleanup,
 * which closes them. cancel only sets a flag, which is read once per hop right after connect.
 */
package com.peldevia.cartoon.util.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a MyGlideUrlData over HttpURLConnection (which follows the JVM's proxy settings),
 * following up to five redirects.
 */
public class MyHttpUrlFetcher implements DataFetcher<InputStream> {
    private static final int MAXIMUM_REDIRECTS = 5;

    private final MyGlideUrlData glideUrl;
    private final int timeout;
    private HttpURLConnection urlConnection;
    private InputStream stream;
    private volatile boolean isCancelled;

    public MyHttpUrlFetcher(MyGlideUrlData glideUrl, int timeout) {
        this.glideUrl = glideUrl;
        this.timeout = timeout;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            // When cancelled, loadDataWithRedirects returns null and that null is passed straight
            // to onDataReady.
            callback.onDataReady(loadDataWithRedirects(new URL(glideUrl.getUrl()), 0, null));
        } catch (IOException e) {
            // Each IOException is reported here, including HttpException for a bad status or a bad
            // redirect and MalformedURLException for a bad URL.
            callback.onLoadFailed(e);
        }
    }

    private InputStream loadDataWithRedirects(URL url, int redirects, URL lastUrl) throws IOException {
        // The first request runs with redirects 0, so following a fifth redirect makes the call
        // with 5 and throws: at most four redirects are followed. The lastUrl check only catches a
        // redirect back to the same URL, not a longer cycle.
        if (redirects >= MAXIMUM_REDIRECTS || (lastUrl != null && url.toString().equals(lastUrl.toString()))) {
            throw new HttpException("Too many redirects or a redirect loop: " + url);
        }
        urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setReadTimeout(timeout);
        urlConnection.setUseCaches(false);
        // Redirects are handled by hand so each hop goes through the checks above.
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.connect();
        // Checked once per hop; a cancel after this point does not stop the response from being
        // read.
        if (isCancelled) {
            return null;
        }
        int statusCode = urlConnection.getResponseCode();
        // Integer division groups codes by class: 204 gives 2, 301 gives 3, and -1 (no valid
        // status) gives 0 and falls through to the final throw.
        if (statusCode / 100 == 2) {
            stream = urlConnection.getInputStream();
            return stream;
        }
        if (statusCode / 100 == 3) {
            String location = urlConnection.getHeaderField("Location");
            if (location == null || location.isEmpty()) {
                throw new HttpException("Received empty or null redirect url");
            }
            // Closes the current connection before urlConnection is overwritten by the next hop.
            cleanup();
            // The two-argument URL constructor resolves a relative Location against the current
            // URL.
            return loadDataWithRedirects(new URL(url, location), redirects + 1, url);
        }
        throw new HttpException(urlConnection.getResponseMessage(), statusCode);
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
        urlConnection = null;
    }

    @Override
    public void cancel() {
        isCancelled = true;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}

package com.peldevia.cartoon.util.glide;

/**
 * An image URL loaded through MyModelLoader, with the state the reader keeps per page: the
 * height/width scale measured after the first load and the load status (0 loading, 1 loaded,
 * 2 failed, 3 out of memory).
 */
public class MyGlideUrlData {
    private String url;
    /**
     * 0 until set after the first load.
     */
    private float scale;
    private int status;

    public MyGlideUrlData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyGlideUrlData)) return false;
        MyGlideUrlData other = (MyGlideUrlData) o;
        // Equality and hash use only url; scale and status change over time, and including them
        // would change the object's cache key.
        return url == null ? other.url == null : url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}

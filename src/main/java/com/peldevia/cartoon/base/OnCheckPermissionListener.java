/*
 * Callback pair for a permission check: success on grant, fail returning a boolean.
 */
package com.peldevia.cartoon.base;

/**
 * 检查权限回调
 */

public interface OnCheckPermissionListener {
    void success();

    boolean fail();
}

/*
 * Marks the see-more row in a multi-type list by always returning item type 5.
 */
package com.peldevia.cartoon.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * ================================================
 * <p>
 * 大家都在看的查看更多
 * <p>
 * ================================================
 */
public class RecommandSeeMoreData implements MultiItemEntity{
    @Override
    public int getItemType() {
        return 5;
    }
}

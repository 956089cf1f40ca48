// Stand-in for ConvenientBanner 2.0's holder.CBViewHolderCreator (com.bigkoo.convenientbanner, not served): one new
// Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

// Stand-in for ConvenientBanner 2.0's listener.OnItemClickListener (com.bigkoo.convenientbanner, not served).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

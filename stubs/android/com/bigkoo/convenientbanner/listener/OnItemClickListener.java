/*
 * Small replacement for OnItemClickListener (com.bigkoo.convenientbanner.listener, ConvenientBanner
 * 2.0 API, not served by any registry): told the position of a tapped banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

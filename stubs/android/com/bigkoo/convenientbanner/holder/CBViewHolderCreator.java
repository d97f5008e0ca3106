/*
 * Small replacement for CBViewHolderCreator (com.bigkoo.convenientbanner.holder, ConvenientBanner
 * 2.0 API, not served by any registry): makes one Holder per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

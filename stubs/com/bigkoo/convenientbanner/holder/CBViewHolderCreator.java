package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's CBViewHolderCreator: gives the banner a new Holder for each
 * page it makes.
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}

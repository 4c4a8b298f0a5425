/*
 * Abstract media item exposing a brand name, image, material id and a reward flag.
 */
package com.galdenia.newsale.views.store.store.entity;

public abstract class BrandMediaItem {

    public abstract boolean isReward();

    public abstract String getBrandName();

    public abstract String getBrandImage();

    public abstract String getBrandMateriallId();
}

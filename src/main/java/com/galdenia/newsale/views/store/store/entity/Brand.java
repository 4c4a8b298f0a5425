/*
 * Abstract brand record whose subclasses supply the id, image and name. Equality and hashing are
 * built from those three strings, so brands compare and hash by value.
 */
package com.galdenia.newsale.views.store.store.entity;

import android.text.TextUtils;

public abstract class Brand {


    public abstract String getBrandName();


    public abstract String getBrandImage();


    public abstract String getBrandId();


    @Override
    public boolean equals(Object o) {
        if (o instanceof Brand) {
            Brand provider = (Brand) o;
            // TextUtils.equals treats two nulls as equal, so brands with matching null fields
            // compare equal.
            return TextUtils.equals(provider.getBrandId(), getBrandId()) && TextUtils.equals(provider.getBrandImage(), getBrandImage())
                    && TextUtils.equals(provider.getBrandName(), getBrandName());
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Each non-null field adds 31 times its hash and a null field adds nothing, so a brand
        // with all three fields null hashes to 0.
        int result = 0;
        if (getBrandId() != null) {
            result += 31 * getBrandId().hashCode();
        }
        if (getBrandImage() != null) {
            result += 31 * getBrandImage().hashCode();
        }
        if (getBrandName() != null) {
            result += 31 * getBrandName().hashCode();
        }
        return result;
    }


}

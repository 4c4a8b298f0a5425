/*
 * Marks the app's Glide module so the annotation processor generates GlideApp; reading Glide
 * modules from the manifest is switched off.
 */
package com.galdenia.library.imageload;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide的应用模块：Glide的注解处理器据此在本包生成GlideApp
 */
@GlideModule
public final class NewSaleGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

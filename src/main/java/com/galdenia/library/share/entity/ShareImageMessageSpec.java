/*
 * Process-wide holder for the image paths and message text of one image share, created lazily on
 * first access through the holder-class idiom. getCleanInstance resets and returns that same
 * single object, so every caller shares one state.
 */
package com.galdenia.library.share.entity;

import java.util.HashSet;
import java.util.Set;

public class ShareImageMessageSpec {
    public Set<String> photoImages;
    public String message;

    private ShareImageMessageSpec() {
    }

    public static ShareImageMessageSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ShareImageMessageSpec getCleanInstance() {
        ShareImageMessageSpec spec = getInstance();
        spec.reset();
        return spec;
    }

    private void reset() {
        message = "";
        // A new set replaces the old one, so a reference taken before the reset still holds the
        // earlier paths.
        photoImages = new HashSet<String>();
    }

    private static final class InstanceHolder {
        private static final ShareImageMessageSpec INSTANCE = new ShareImageMessageSpec();
    }
}

/*
 * Tracks the images the user has picked in one selection session. Items stay in the order they
 * were picked and each appears at most once. The two list methods give index-aligned Uri and path
 * lists for the result intent, and isFullSelect checks the count against the shared SelectionSpec
 * limit.
 */
package com.galdenia.library.activityutil.internal.model;

import android.net.Uri;

import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 已选中的图片，按选中的先后顺序
 */
public class SelectedItemCollection {

    /**
     * LinkedHashSet keeps pick order for the result lists and ignores a second add of an item
     * equal by AlbumMedia.equals, so addMediaItem returns false for it.
     */
    private final Set<AlbumMedia> items = new LinkedHashSet<>();

    public boolean isSelected(AlbumMedia item) {
        return items.contains(item);
    }

    public boolean addMediaItem(AlbumMedia item) {
        return items.add(item);
    }

    public boolean removeMediaItem(AlbumMedia item) {
        return items.remove(item);
    }

    /**
     * 已选满SelectionSpec.maxSelectable张
     */
    public boolean isFullSelect() {
        // Uses >= rather than ==, so a limit of 0 counts as full even before anything is picked.
        return items.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    public int count() {
        return items.size();
    }

    /**
     * Walks the same set in the same order as asListOfString, so index i of both lists describes
     * the same image.
     */
    public ArrayList<Uri> asListOfUri() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (AlbumMedia item : items) {
            uris.add(item.uri);
        }
        return uris;
    }

    public ArrayList<String> asListOfString() {
        ArrayList<String> paths = new ArrayList<>();
        for (AlbumMedia item : items) {
            paths.add(item.path);
        }
        return paths;
    }
}

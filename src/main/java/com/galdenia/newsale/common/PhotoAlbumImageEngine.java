/*
 * Implements the album picker's ImageEngine on Glide through GlideApp, with no state of its own.
 * Thumbnails, GIFs included, are decoded as still bitmaps and center-cropped to a resize-by-resize
 * square over a placeholder. Full images fit within the given width and height at high priority,
 * and GIFs are decoded as animations, which matches supportAnimatedGif returning true.
 */
package com.galdenia.newsale.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.galdenia.library.activityutil.engine.ImageEngine;
import com.galdenia.library.imageload.GlideApp;

public class PhotoAlbumImageEngine  implements ImageEngine {

	@Override
	public void loadThumbnail(final Context context, int resize, Drawable placeholder, final ImageView imageView, Uri uri) {
		GlideApp.with(context).asBitmap()
				.centerCrop()
				.override(resize)
				.placeholder(placeholder)
				.load(uri)
				.into(imageView);
	}

	@Override
	public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
		// asBitmap makes a GIF thumbnail show one still frame instead of playing.
		GlideApp.with(context).asBitmap()
				.centerCrop()
				.override(resize)
				.placeholder(placeholder)
				.load(uri)
				.into(imageView);
	}

	@Override
	public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
		GlideApp.with(context).load(uri)
				.override(resizeX, resizeY)
				.priority(Priority.HIGH)
				.fitCenter()
				.into(imageView);
	}

	@Override
	public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
		GlideApp.with(context).asGif().load(uri)
				.override(resizeX, resizeY)
				.priority(Priority.HIGH)
				.into(imageView);
	}

	@Override
	public boolean supportAnimatedGif() {
		return true;
	}
}

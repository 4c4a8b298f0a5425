/*
 * Immutable description of one media store item, built from a cursor row by valueOf or restored
 * from a Parcel. Its content URI is derived from the MIME type in the constructor. Equality,
 * hashing and parceling work over the stored fields, so items can be compared and passed between
 * activities.
 */
package com.galdenia.library.activityutil.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class AlbumMedia implements Parcelable {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final String path;
    public final long size;
    public final long duration;//持续时间

    public AlbumMedia(long id,String mimeType,String path,long size,long duration){
        this.id = id;
        this.mimeType = mimeType;
        // mimeType is assigned above so that isImage sees it here. An image type such as image/png
        // with id 42 yields the Images external URI ending in /42, while any other type, or null,
        // uses the generic external Files URI.
        this.uri = ContentUris.withAppendedId(isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Files.getContentUri("external"),id);
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: id, mimeType, uri, path,
     * size, duration. Changing the order on one side alone shifts every field read after the
     * change.
     */
    protected AlbumMedia(Parcel parcel) {
        this.id = parcel.readLong();
        this.mimeType = parcel.readString();
        this.uri = parcel.readParcelable(Uri.class.getClassLoader());
        this.path = parcel.readString();
        this.size = parcel.readLong();
        this.duration = parcel.readLong();
    }

    public long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Matches only these five exact, case-sensitive strings, so a type such as image/heic counts
     * as not an image and gets the Files URI.
     */
    public boolean isImage(){
        if(mimeType == null){return false;}
        return mimeType.equals("image/jpeg")
                || mimeType.equals("image/png")
                || mimeType.equals("image/gif")
                || mimeType.equals("image/x-ms-bmp")
                || mimeType.equals("image/webp");
    }

    /**
     * 判断是否是Gif图片
     * @return 是 true 否 false
     */
    public boolean isGIF(){
        if(mimeType == null){return false;}
        return mimeType.equals("image/gif");
    }

    @Override
    public String toString() {
        return "AlbumMedia{" +
                "id=" + id +
                ", mimeType='" + mimeType + '\'' +
                ", uri=" + uri +
                ", size=" + size +
                ", duration=" + duration +
                '}';
    }



    /**
     * The cursor must be positioned on a row and contain the four FileColumns used here plus a
     * column literally named duration.
     */
    public static AlbumMedia valueOf(Cursor cursor){
        return new AlbumMedia(
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                ,cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
                ,cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                ,cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                ,cursor.getLong(cursor.getColumnIndex("duration"))
        );
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AlbumMedia)) {
            return false;
        }

        AlbumMedia other = (AlbumMedia) o;
        // path is not compared, so two items that differ only in file path are equal; a null
        // mimeType or uri matches only null.
        return id == other.id
                && ((mimeType != null && mimeType.equals(other.mimeType)) || (mimeType == null && other.mimeType == null))
                && ((uri != null && uri.equals(other.uri)) || (uri == null && other.uri == null))
                && size == other.size
                && duration == other.duration;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with path left out, so equal items hash alike; a null
        // mimeType adds no term.
        int result = 31 + Long.valueOf(id).hashCode();
        if (mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }
        result = 31 * result + uri.hashCode();
        result = 31 * result + Long.valueOf(size).hashCode();
        result = 31 * result + Long.valueOf(duration).hashCode();
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri,flags);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    public static final Parcelable.Creator<AlbumMedia> CREATOR = new Creator<AlbumMedia>() {
        @Override
        public AlbumMedia createFromParcel(Parcel source) {
            return new AlbumMedia(source);
        }

        @Override
        public AlbumMedia[] newArray(int size) {
            return new AlbumMedia[size];
        }
    };
}

package com.galdenia.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps to and from Base64 text (NO_WRAP), for image uploads and the server's picture codes.
 */
public class BitmapUtil {

    public static Bitmap base64ToBitmap(String base64) {
        if (CheckUtil.isEmpty(base64)) {
            return null;
        }
        // A data URI prefix ("data:image/png;base64,") is skipped.
        int comma = base64.indexOf("base64,");
        byte[] bytes = android.util.Base64.decode(comma >= 0 ? base64.substring(comma + 7) : base64, android.util.Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The image at path, scaled down to fit width x height and JPEG-compressed until it is at most
     * maxBytes, as Base64. Null when the file is not an image.
     */
    public static String bitmapToBase64(String path, int width, int height, int maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxBytes && quality > 0);
        bitmap.recycle();
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** bitmapToBase64 with 1280 x 1280 and 500 KB. */
    public static String bitmapToBase64Default(String path) {
        return bitmapToBase64(path, 1280, 1280, 500 * 1024);
    }

    /** What the view shows, drawn into a new bitmap of its size. */
    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

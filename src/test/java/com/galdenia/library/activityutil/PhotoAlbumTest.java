/*
 * Drives PhotoAlbum end to end under Robolectric. setUp grants camera and storage permissions,
 * declares a camera, registers three images of known sizes through Media and builds a host
 * FragmentActivity. Each test configures the builder from that host, taps a popup choice, and
 * takes the intent the host started. It builds the target activity from that intent, acts as the
 * user, then hands the result back with receiveResult. Listeners append what they receive to
 * results, which the asserts read in order.
 */
package com.galdenia.library.activityutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdenia.host.Media;
import com.galdenia.library.R;
import com.galdenia.library.activityutil.internal.ui.CropPhotoAlbumActivity;
import com.galdenia.library.activityutil.internal.ui.PhotoAlbumActivity;
import com.galdenia.library.activityutil.internal.ui.PictureGalleryActivity;
import com.galdenia.library.activityutil.listener.OnPhotoAlbumFinishedListener;
import com.galdenia.library.activityutil.listener.OnPhotoCropFinishedListener;
import com.galdenia.newsale.common.PhotoAlbumImageEngine;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode gives decoded and cropped bitmaps real pixel sizes, which the crop tests
 * measure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAlbumTest {
    /**
     * Must match the authority the library puts in its camera output Uri; the camera test checks
     * the two are equal.
     */
    private static final String AUTHORITY = "com.galdenia.newsale.fileprovider.camera";
    private FragmentActivity anchor;
    /**
     * Filled in callback order: the album gives [uri list, path list], a camera shot [uri, path],
     * and a crop [path].
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and the camera feature are set up front so no runtime prompt or
        // missing-camera branch interrupts the flows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Clearing first keeps a.jpg, b.jpg and c.jpg at indexes 0 to 2 in every test. The album
        // test expects a and b back under content ids 1 and 2.
        Media.IMAGES.clear();
        Media.addImage("a.jpg", 800, 600);
        Media.addImage("b.jpg", 400, 400);
        Media.addImage("c.jpg", 300, 500);
        Media.install();
        // The anchor both starts the library's screens and later receives their results, as a real
        // caller would.
        anchor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // FileProvider keeps its roots in a static cache, and each test has another storage dir
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private OnPhotoAlbumFinishedListener albumListener = new OnPhotoAlbumFinishedListener() {
        @Override
        public void onFinished(List<Uri> uriList, List<String> pathList) {
            results.add(uriList);
            results.add(pathList);
        }

        @Override
        public void onCameraCallback(Uri uri, String path) {
            results.add(uri);
            results.add(path);
        }
    };

    /**
     * Runs the work queued on the main looper, so popups and started activities exist before the
     * test looks for them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "camera" or "album" in the popup the creator shows, then returns the screen it starts. */
    private Intent choose(int functionId) {
        // Idles before the tap so the popup is showing, and after it so the start has happened.
        // getNextStartedActivityForResult takes that intent off the queue.
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(functionId).performClick();
        idle();
        return shadowOf(anchor).getNextStartedActivityForResult().intent;
    }

    private static RecyclerView grid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView_media);
        // A RecyclerView creates child views only after measure and layout, so a fixed 1080x1920
        // pass makes getChildAt return cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void albumPickerPreselectsKeepsTheMaximumAndReturnsUrisAndPaths() {
        // a is preselected through defaultSelectMediaPath and at most two images may be chosen.
        String a = Media.IMAGES.get(0).getPath(), b = Media.IMAGES.get(1).getPath();
        PhotoAlbum.from(anchor).CameraAndChoose().permission(true).authority(AUTHORITY)
                .imageEngine(new PhotoAlbumImageEngine()).maxSelectable(2)
                .defaultSelectMediaPath(Arrays.asList(a)).onFinishedListener(albumListener)
                .start(anchor.getWindow().getDecorView());
        Intent request = choose(R.id.textView_album);
        assertEquals(PhotoAlbumActivity.class.getName(), request.getComponent().getClassName());

        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, request).setup().get();
        RecyclerView grid = grid(album);
        TextView done = album.findViewById(R.id.textView_done);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The done label counts the preselected image, giving "完成(1/2)" before any tap.
        assertEquals("完成(1/2)", done.getText().toString());
        // Tapping cell 1 selects b and reaches the maximum of 2. Tapping cell 2 is refused with a
        // toast, and the count stays at 2/2.
        grid.getChildAt(1).findViewById(R.id.check_view).performClick();
        grid.getChildAt(2).findViewById(R.id.check_view).performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2/2)", done.getText().toString());
        done.performClick();

        // The album's result code and intent go back to the anchor, where they turn into the
        // onFinished call.
        shadowOf(anchor).receiveResult(request, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Uris are the MediaStore images content Uri with ids 1 and 2, and paths follow selection
        // order: preselected a, then b.
        assertEquals(Arrays.asList(Uri.withAppendedPath(images, "1"), Uri.withAppendedPath(images, "2")), results.get(0));
        assertEquals(Arrays.asList(a, b), results.get(1));
    }

    @Test
    public void cameraShotComesBackThroughTheFileProvider() {
        PhotoAlbum.from(anchor).CameraAndChoose().permission(true).authority(AUTHORITY)
                .onFinishedListener(albumListener).start(anchor.getWindow().getDecorView());
        // The camera choice starts ACTION_IMAGE_CAPTURE, with EXTRA_OUTPUT set to a Uri of the
        // configured FileProvider.
        Intent capture = choose(R.id.textView_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(AUTHORITY, output.getAuthority());

        // RESULT_OK comes with null data, so the callback must be built from the output Uri
        // prepared before the capture, not from the result intent.
        shadowOf(anchor).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(output, results.get(0));
        String path = (String) results.get(1);
        // The file exists although nothing in this test wrote to it.
        assertTrue(path, path.contains("/Newsale/com.galdenia.newsale/camera/photos/") && new File(path).exists());
    }

    @Test
    public void albumCropReturnsTheImageCutToTheRatioAndMaximum() throws Exception {
        // Ratio 16:9 within 300x300, on a.jpg (800x600): the largest 16:9 area is 800x450, and
        // scaling it to width 300 gives 300x168.75, stored as 169.
        PhotoAlbum.from(anchor).Crop().permission(true).authority(AUTHORITY).imageEngine(new PhotoAlbumImageEngine())
                .aspectRatioX(16).aspectRatioY(9).maxResultWidth(300).maxResultHeight(300)
                .onPhotoCropFinishedListener(new OnPhotoCropFinishedListener() {
                    @Override
                    public void onCropCallback(Uri uri, String path) {
                        results.add(path);
                    }
                }).start(anchor.getWindow().getDecorView());
        Intent request = choose(R.id.textView_album);
        CropPhotoAlbumActivity pick = Robolectric.buildActivity(CropPhotoAlbumActivity.class, request).setup().get();
        // In the crop picker, tapping a cell with no done button picks a.jpg and starts UCrop.
        grid(pick).getChildAt(0).performClick();

        Intent cropIntent = shadowOf(pick).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        crop.findViewById(UCropActivity.ID_CONFIRM).performClick();
        // UCrop's result goes to the picker, which must then finish. The picker's own result then
        // goes to the anchor and reaches onCropCallback.
        shadowOf(pick).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(pick.isFinishing());
        shadowOf(anchor).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (java.io.FileInputStream in = new java.io.FileInputStream((String) results.get(0))) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(300, bounds.outWidth);
        assertEquals(169, bounds.outHeight);
    }

    @Test
    public void cameraShotIsCroppedThroughUCrop() throws Exception {
        // Ratio 1:1 on a.jpg (800x600) gives a 600x600 area, scaled down to the 200x200 maximum.
        PhotoAlbum.from(anchor).Crop().permission(true).authority(AUTHORITY).aspectRatioX(1).aspectRatioY(1)
                .maxResultWidth(200).maxResultHeight(200)
                .onPhotoCropFinishedListener(new OnPhotoCropFinishedListener() {
                    @Override
                    public void onCropCallback(Uri uri, String path) {
                        results.add(path);
                    }
                }).start(anchor.getWindow().getDecorView());
        Intent capture = choose(R.id.textView_camera);
        // the camera app: writes its shot into the file behind the FileProvider Uri
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's path starts with "/external/", and the rest is taken as relative to
        // external storage to find the file the camera should fill.
        File shot = new File(android.os.Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        // a.jpg (800x600) is copied in as the shot, so the crop has real pixels to work on.
        java.nio.file.Files.copy(Media.IMAGES.get(0).toPath(), shot.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(anchor).receiveResult(capture, Activity.RESULT_OK, null);
        // After the shot, the crop start is queued on the main looper, so it is run before the
        // started intent is read.
        idle();

        // Here UCrop is started by the anchor itself, as no picker screen is involved.
        Intent cropIntent = shadowOf(anchor).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        crop.findViewById(UCropActivity.ID_CONFIRM).performClick();
        shadowOf(anchor).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (java.io.FileInputStream in = new java.io.FileInputStream((String) results.get(0))) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(200, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
    }

    @Test
    public void galleryPagesFromTheGivenPosition() {
        // The three sources are mixed: a file path, an android.resource Uri to a drawable, and
        // another file path.
        List<String> pictures = Arrays.asList(Media.IMAGES.get(0).getPath(),
                "android.resource://com.galdenia.newsale/" + R.drawable.icon_qq_logo, Media.IMAGES.get(2).getPath());
        // start(1) opens the gallery on the second picture.
        PhotoAlbum.from(anchor).photoGallery().photoPaths(pictures).start(1);
        idle();
        Intent intent = shadowOf(anchor).getNextStartedActivity();
        PictureGalleryActivity gallery = Robolectric.buildActivity(PictureGalleryActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.viewPager_gallery);
        TextView indicator = gallery.findViewById(R.id.textView_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The indicator counts from 1, so page index 1 of 3 shows "2/3" and it follows later page
        // changes.
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
    }
}

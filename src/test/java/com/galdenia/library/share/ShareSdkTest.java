/*
 * Drives the share library under Robolectric and checks where its output lands. It writes real PNG
 * files, asks ShareSdk for an image share anchored to the activity's decor view, and then inspects
 * the popup Robolectric records, the public DCIM folder, the clipboard and the intent started for
 * the chosen channel. image supplies the files, latestPopup finds the most recently shown popup,
 * and tapFirstChannel opens the channel list inside that popup and taps its first row. The second
 * test checks that the LifecycleFragment attached to an activity survives recreation.
 */
package com.galdenia.library.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.galdenia.library.R;
import com.galdenia.host.Media;
import com.galdenia.library.share.manager.LifecycleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareSdkTest {

    /**
     * Gives each share real image files to copy by writing a 40x30 ARGB_8888 bitmap as a PNG into
     * the app's files directory; try-with-resources closes the stream before the path is returned.
     */
    private static String image(Context context, String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * The result changes whenever another popup is shown, so callers read it right after the
     * action they check.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Clicking share shows the popup that holds the channel list. Without a measure and layout
     * pass the RecyclerView creates no rows, so getChildAt(0) would be null; it is given a box
     * 1080 wide and at most 1920 tall before the first row is clicked. Idling the main looper then
     * runs whatever the click posted, such as a toast or a started intent.
     */
    private static void tapFirstChannel(View shareButton) {
        shareButton.performClick();
        RecyclerView channels = latestPopup().getContentView().findViewById(R.id.RecyclerView_main);
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, channels.getMeasuredHeight());
        channels.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imagesGoToTheShareFolderTextToTheClipboardAndBothToTheChosenChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Media.install();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View anchor = activity.getWindow().getDecorView();

        // A share that has a message but no images is refused with a toast.
        ShareSdk.from(activity).shareImageMessage().message("新品").showStartLoad(anchor);
        assertEquals("请选择需要分享的图片", ShadowToast.getTextOfLatestToast());

        ShareSdk.from(activity).shareImageMessage().message("新品上市").images(image(app, "a.png"), image(app, "b.png")).showStartLoad(anchor);
        View shareButton = latestPopup().getContentView().findViewById(R.id.button_share);
        // Preparing the images finishes asynchronously and only then makes the share button
        // visible. The loop polls up to 500 times, 20 ms apart (about 10 s), idling the main
        // looper so that posted UI work can run.
        for (int i = 0; i < 500 && shareButton.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, shareButton.getVisibility());
        // Both images end up as files in DCIM/NewSaleShare, and the message text is placed on the
        // clipboard.
        File[] shared = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/NewSaleShare").listFiles();
        assertEquals(2, shared.length);
        assertEquals("新品上市", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // With no app installed for the first channel, the tap shows an install-first toast
        // instead of sharing.
        tapFirstChannel(shareButton);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // Registering the package com.tencent.mm makes the first channel available. The same tap
        // then starts an activity for result whose intent carries the real send intent in
        // EXTRA_INTENT.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        tapFirstChannel(shareButton);
        Intent send = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("新品上市", send.getStringExtra(Intent.EXTRA_TEXT));
        // The streams are file URIs that point at the copied images, so the first one's path
        // exists on disk.
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertTrue(new File(streams.get(0).getPath()).exists());
    }

    @Test
    public void anActivityThatSharedCanBeRecreated() {
        // setup drives the activity to resumed, and LifecycleFragment.get attaches the fragment.
        // The idle lets the pending fragment transaction commit before recreate.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        LifecycleFragment.get(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the framework (non-support) fragment manager restores the fragment
        // under its tag, which is the class's full name.
        controller.recreate();
        assertTrue(controller.get().getFragmentManager()
                .findFragmentByTag("com.galdenia.library.share.manager.LifecycleFragment") instanceof LifecycleFragment);
    }
}

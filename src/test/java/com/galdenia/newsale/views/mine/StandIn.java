package com.galdenia.newsale.views.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.stubserver.StubServer;
import com.galdenia.newsale.views.account.LoginActivity;
import com.yalantis.ucrop.UCrop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in on a free port, the app pointed at it and logged in through LoginActivity. */
final class StandIn {
    static final String MOBILE = "13800138000";

    private StandIn() {
    }

    static StubServer startLoggedIn() throws Exception {
        StubServer server = StubServer.start(0);
        DApplication.getApplication().setServerUrl(server.url());
        NutriuntionNetWork.newInstance();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phonenum)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return server;
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup shown last (the pickers). */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** Taps a view of the popup shown last. */
    static void clickInPopup(int id) {
        View view = popup().findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small picture file, as the camera or the album would give. */
    static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps the add view, picks "album" in the chooser and returns these paths from the album screen. */
    static void pickFromAlbum(Activity activity, int addId, String... paths) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, addId);
        clickInPopup(R.id.textView_album);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("extra_result_selection", new ArrayList<android.net.Uri>())
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(paths))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the avatar row, picks "album" and returns a cropped picture as UCrop does. */
    static void pickFromAlbumToCrop(Activity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.ll_avatar);
        clickInPopup(R.id.textView_album);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(photo("avatar.png")))));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

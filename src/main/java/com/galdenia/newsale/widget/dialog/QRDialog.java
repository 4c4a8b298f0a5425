/*
 * Shows a card with the user's avatar and name from DeviceUtil, a validity date and a level from
 * the fragment arguments, and a QR code drawn from a URL argument. The confirm button renders the
 * card's view_rl container to a bitmap and writes it as a JPEG into the DCIM Camera folder, then
 * registers it with the media store and the media scanner. onStart sizes the window to its
 * content, centers it and dims what lies behind it, and dismiss() also releases the ButterKnife
 * binding.
 */
package com.galdenia.newsale.widget.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.utils.BitmapUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.MD5Util;
import com.galdenia.library.utils.RQCodeUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRDialog extends DialogFragment {


    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.iv_avater)
    ImageView avaterIv;
    @BindView(R.id.iv_qr)
    ImageView qrIv;
    @BindView(R.id.view_rl)
    View rlView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_level)
    TextView levalTv;
    /**
     * The next three fields are filled in onCreateView from the argument keys date, name and url,
     * and stay null when there are no arguments.
     */
    private String dateTime;
    private String levelName;
    private String qrUrl;
    private Unbinder mUnbinder;

    @OnClick(R.id.btn_confirm)
    public void clickBtn(View view){
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Only view_rl's area ends up in the picture, and the file name comes from
                // MD5Util.encryptTo16hex of the current time in milliseconds, so it changes with
                // the clock.
                saveBmp2Gallery(BitmapUtil.createViewBitmap(rlView), MD5Util.encryptTo16hex(System.currentTimeMillis()+""));
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's layout params are not applied; the window size
        // is set in onStart instead.
        View view = inflater.inflate(R.layout.dialog_qr, null, false);
        mUnbinder = ButterKnife.bind(this, view);

        Bundle arg = getArguments();
        if (arg != null) {
            this.dateTime  = arg.getString("date");
            this.levelName = arg.getString("name");
            this.qrUrl     = arg.getString("url");
        }

        // Without arguments, dateTime and levelName are null, and the concatenations print them as
        // "null".
        timeTv.setText("二维码" + dateTime + "前有效");

        // Loads the avatar into avaterIv with icon_default_head as the default image, passing the
        // d16 dimension in pixels.
        ImageLoader.getInstance().displayRoundImage(getContext(),
                DeviceUtil.getAvatar(), avaterIv,
                R.drawable.icon_default_head,
                getResources().getDimensionPixelOffset(R.dimen.d16));

        nameTv.setText(DeviceUtil.getName());
        levalTv.setText("成为" + levelName + "代理");

        // The QR bitmap is requested at 800 by 800.
        qrIv.setImageBitmap(RQCodeUtil.getRQCodeFromURL(qrUrl, 800, 800));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // A dim amount of 0.8 darkens the content behind the dialog by 80 percent.
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mUnbinder.unbind();
    }


    public void   saveBmp2Gallery(Bitmap bmp, String picName){
        String fileName = null;
        File file = null;
        // The target folder is DCIM/Camera under the external storage root.
        String dir = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        FileOutputStream fos = null;
        try {
            file = new File(dir, picName + ".jpg");
            // Creates the folder if it is missing; if that fails, opening the stream throws and
            // the catch below handles it.
            file.getParentFile().mkdirs();
            fileName =file.toString();
            fos = new FileOutputStream(fileName);
            // JPEG at quality 90 out of 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            // Write errors are only printed; the method goes on to the media-store step either
            // way.
            e.printStackTrace();
        } finally {
            try {
                if(fos != null){
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // insertImage stores a second copy of the same bitmap in the media store, with the file
        // path as its title.
        MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bmp, fileName, null);

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        getContext().sendBroadcast(intent);

        new Toastor(getContext()).showToast("图片保存成功");
    }
}

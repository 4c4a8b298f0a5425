/*
 * Shows a picture captcha fetched from the server and hands the code the user types to the host
 * activity. show() adds the fragment and starts the fetch at once, and a tap on the image fetches
 * a new one. The response's base64 text is decoded to a bitmap and put into the image view on the
 * main thread. Confirm passes the trimmed text to the activity through PicCodeListener and then
 * closes the dialog.
 */
package com.galdenia.newsale.widget.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseReq;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.utils.BitmapUtil;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.resbean.PicCodeRes;
import com.galdenia.newsale.serverapi.AccountApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PicVerifyDialog extends DialogFragment {

    @BindView(R.id.iv_pic)
    ImageView picIv;
    @BindView(R.id.et_pic)
    EditText picEt;
    private Unbinder unbinder;
    @BindView(R.id.btn_confirm)
    Button comfirmBtn;
    NutriuntionNetWork nutriuntionNetWork = NutriuntionNetWork.getInstance();
    /**
     * Context for the request's subscriber; when left null, getPicCode() falls back to
     * getActivity().
     */
    Activity activity;

    /**
     * Set before show(), because show() calls getPicCode(), which uses this field at once. A dialog
     * the system recreates (after a rotation) keeps the default, NutriuntionNetWork.getInstance().
     */
    public void setNutriuntionNewWork(NutriuntionNetWork nutriuntionNetWork) {
        this.nutriuntionNetWork = nutriuntionNetWork;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @OnClick({R.id.iv_pic,R.id.btn_confirm})
    public void clickViews(View view){
        switch (view.getId()){
            // Tapping the picture requests a fresh one, which replaces the shown bitmap when it
            // arrives.
            case R.id.iv_pic:
                getPicCode();
                break;
            // The host activity must implement PicCodeListener, because this path casts
            // getActivity() to it; the callback runs before dismiss().
            case R.id.btn_confirm:
                // Whitespace-only input counts as empty: a toast is shown and the dialog stays
                // open.
                if (CheckUtil.isEmpty(picEt.getText().toString().trim())){
                    new Toastor(getActivity()).showSingletonToast("请输入图形验证码");
                    return;
                }

                ((PicCodeListener)getActivity()).onPicCodeComplete(picEt.getText().toString().trim());
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, so the dialog has no title and uses
        // R.style.PicDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PicDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pic_verify, container, false);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shows the keyboard when the window gains focus and resizes the window to make room for
        // it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog has its window, so the dialog wraps its content and
        // sits centered.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }



    private void getPicCode() {
        // Requests a code with a new BaseReq's map, runs the call on the io scheduler and delivers
        // the result on the main thread; AutoDisposeUtils ties the subscription to this fragment's
        // lifecycle.
        nutriuntionNetWork.getService(AccountApi.class)
                .getPicCode(new BaseReq().toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<PicCodeRes>(activity != null ? activity : getActivity()) {
                    @Override
                    protected void onHandleSuccess(PicCodeRes res) {
                        // Only the success case is overridden here.
                        Bitmap bitmap = BitmapUtil.base64ToBitmap(res.getPicCodeStr());
                        picIv.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager,tag);
        // Runs right after super.show() queues the fragment, so every show() starts one request.
        getPicCode();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding nulls the bound views; a second dismiss() on the same binding throws, because
        // unbind() works only once.
        unbinder.unbind();
    }

    /**
     * Callback the host activity implements to receive the entered code.
     */
    public interface PicCodeListener{
        void onPicCodeComplete(String picStr);
    }
}

/*
 * Lets the user create a new delivery address or edit an existing one, then sends it to the
 * address service. The start helper packs an edit flag and an Address into the intent, and
 * onCreate reads them back; when editing, it loads the saved detail into the form. Six fields hold
 * the region codes and names. Either that detail load or the city picker fills them, and the save
 * handler reads them together with the text fields. Save calls the edit or add request depending
 * on the same flag, and delete asks for confirmation before removing the address.
 */
package com.galdenia.newsale.views.store.shopcar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.pickerview.popupwindow.CityPickerPopWin;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.Address;
import com.galdenia.newsale.netbean.resbean.AddressDetailRes;
import com.galdenia.newsale.serverapi.AddressApi;

import io.reactivex.Observable;

public class EditAddressActivity extends BaseActivity{

    /**
     * The extra keys are private, so callers go through start. onCreate and the save and delete
     * handlers each read the address back from the launching intent instead of keeping it in a
     * field.
     */
    private static final String EXTRA_FOR_EDIT = "extra_for_edit";//是否是编辑地址,否就是新增地址
    private static final String EXTRA_ADDRESS = "extra_address";//地址对象

    /**
     * start passes this request code to startActivityForResult, so the caller's onActivityResult
     * can recognise this screen's result.
     */
    public static final int REQUEST_CODE = 18;
    NutriuntionNetWork netWork = NutriuntionNetWork.getInstance();
    @BindView(R.id.editText_Receiver)
    EditText editTextReceiver;
    @BindView(R.id.editText_phone)
    EditText editTextPhone;
    @BindView(R.id.textview_area)
    TextView textViewArea;
    /**
     * The province, city and district codes and names are filled together, either from the loaded
     * detail or from the picker callback, and are sent as a group on save. Until one of those runs
     * they stay null, and the province check in the save handler stops a save in that state.
     */
    String cityCode;//城市code
    String city;//城市名称
    String areaCode;//地区code
    String area;//地区名称
    String provinceCode;//省份代码
    String province;//省份名称
    @BindView(R.id.editText_address)
    EditText editTextAddress;
    @BindView(R.id.checkBox_default)
    CheckBox checkBoxDefault;
    @BindView(R.id.layout_default_checkBox)
    LinearLayout layoutDefaultCheckBox;
    @BindView(R.id.button_delete)
    Button buttonDelete;
    @BindView(R.id.button_save)
    Button buttonSave;
    @BindView(R.id.editText_iDcard)
    EditText editTextIDcard;

    /**
     * context must be an Activity, because it is cast for startActivityForResult. address is read
     * only on the edit and delete paths, where its id drives the detail load, the edit request and
     * the removal.
     */
    public static void start(Context context, boolean isForEdit, Address address) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra(EXTRA_FOR_EDIT, isForEdit);
        intent.putExtra(EXTRA_ADDRESS, address);

        ActivityCompat.startActivityForResult((Activity) context, intent, REQUEST_CODE, null);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_address_edit);
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    /**
     * Back and the title bar's left button both end here and report RESULT_OK to the caller
     * whether or not anything was saved. A successful delete also leaves through this method.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default for the edit flag applies only when the intent has no such extra, and start
        // always supplies one.
        Address address = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        boolean isForEdit = getIntent().getBooleanExtra(EXTRA_FOR_EDIT, address == null);
        //编辑物流地址
        buttonDelete.setVisibility(isForEdit ? View.VISIBLE : View.GONE);
        // When editing, the form is filled asynchronously once the detail arrives. The
        // subscription is bound to this activity through AutoDisposeUtils, and BaseSubscriber
        // handles failures, so only success needs code here.
        if (isForEdit) {//编辑
            netWork
                .getService(AddressApi.class)
                .addressDetail(address.getAddressId())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<AddressDetailRes>(this) {
                    @Override
                    protected void onHandleSuccess(AddressDetailRes addressDetailRes) {
                        String receiver = addressDetailRes.getReceiver();
                        String phone = addressDetailRes.getPhone();
                        // The region label joins the province, city and district names with no
                        // separator, the same way the picker callback writes it. For example,
                        // names A, B and C show as ABC.
                        String areaText = addressDetailRes.getProvName() + addressDetailRes.getCityName() + addressDetailRes.getDistrictName();
                        String address = addressDetailRes.getAddress();
                        String identityCardNo = addressDetailRes.getIdentityCardNo();
                        boolean isCheck = addressDetailRes.isIsDefault();
                        // Storing the codes and names here lets a save without reopening the
                        // picker resend the stored region unchanged.
                        cityCode = addressDetailRes.getCityCode();
                        city = addressDetailRes.getCityName();
                        areaCode = addressDetailRes.getDistCode();
                        area = addressDetailRes.getDistrictName();
                        provinceCode = addressDetailRes.getProvCode();
                        province = addressDetailRes.getProvName();

                        editTextReceiver.setText(receiver);
                        editTextPhone.setText(phone);
                        textViewArea.setText(areaText);
                        editTextAddress.setText(address);
                        editTextIDcard.setText(identityCardNo);
                        checkBoxDefault.setChecked(isCheck);
                    }
                });
            setTitle("编辑收货地址");
        } else {//添加
            setTitle("添加收货地址");
        }
        //设置电话号码的输入类型
        editTextPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }
    /**
     * The picker is seeded with the application's province list and the current label text. Its
     * callback overwrites all six region fields at once, so codes and names always stay paired
     * with the label.
     */
    @OnClick(R.id.textview_area)
    public void onViewAreaClick() {
        new CityPickerPopWin
                .Builder(mContext, new CityPickerPopWin.OnCityPickedListener() {
            @Override
            public void onCityPickCompleted(String provinceName, String cityName, String districtName, String provinceCode, String cityCode, String districtCode, String postalCode) {
                textViewArea.setText(provinceName + cityName + districtName);
                EditAddressActivity.this.cityCode = cityCode;
                EditAddressActivity.this.city = cityName;
                EditAddressActivity.this.areaCode = districtCode;
                EditAddressActivity.this.area = districtName;
                EditAddressActivity.this.provinceCode = provinceCode;
                EditAddressActivity.this.province = provinceName;
            }
        })
                .provinceList(DApplication.getApplication().getProvinceList())
                .addrChose(textViewArea.getText().toString())
                .build()
                .showPopWin(this);
    }

    /**
     * The intent is read again here, so edit versus add is decided the same way as in onCreate.
     * Checks run in order, and the first empty value shows its toast and stops the save. Among the
     * region fields only province is checked, because every path that sets it also sets the other
     * five.
     */
    @OnClick(R.id.button_save)
    public void onSaveButtonClick() {
        Address address = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        boolean isForEdit = getIntent().getBooleanExtra(EXTRA_FOR_EDIT, address == null);
        String receiver = editTextReceiver.getText().toString();
        String phone = editTextPhone.getText().toString();
        String cityCode = this.cityCode;
        String city = this.city;
        String areaCode = this.areaCode;
        String area = this.area;
        String provinceCode = this.provinceCode;
        String province = this.province;
        String addres = editTextAddress.getText().toString();
        String identityCardNo = editTextIDcard.getText().toString();
        boolean checked = checkBoxDefault.isChecked();
        if (CheckUtil.isEmpty(receiver)) {
            new Toastor(mContext).showToast("收货人不能为空");
            return;
        }
        if (CheckUtil.isEmpty(phone)) {
            new Toastor(mContext).showToast("收货人电话不能为空");
            return;
        }
        if (CheckUtil.isEmpty(province)) {
            new Toastor(mContext).showToast("所在地区不能为空");
            return;
        }
        if (CheckUtil.isEmpty(addres)) {
            new Toastor(mContext).showToast("详细地址不能为空");
            return;
        }
        if (CheckUtil.isEmpty(addres)) {
            new Toastor(mContext).showToast("收货地址不能为空");
            return;
        }
        if (CheckUtil.isEmpty(identityCardNo)) {
            new Toastor(mContext).showToast("身份证信息不能为空");
            return;
        }

        // Edit sends the existing address id first; apart from that the argument lists match, with
        // the checkbox state marking the address as the default.
        Observable<BaseRes> resObservable;
        if (isForEdit) {
            resObservable = netWork
                    .getService(AddressApi.class)
                    .editAddress(address.getAddressId()
                            , checked
                            , receiver
                            , addres
                            , provinceCode
                            , province
                            , cityCode
                            , city
                            , areaCode
                            , area
                            , phone
                            , identityCardNo);
        } else {
            resObservable = netWork
                    .getService(AddressApi.class)
                    .addAddress(checked
                            , receiver
                            , addres
                            , provinceCode
                            , province
                            , cityCode
                            , city
                            , areaCode
                            , area
                            , phone
                            , identityCardNo);
        }
        resObservable
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(this) {
                    // Shows the server's description text and closes the screen.
                    @Override
                    protected void onHandleSuccess(BaseRes baseRes) {
                        Toast.makeText(EditAddressActivity.this, baseRes.getDesc(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Deletion happens only from the positive button. The negative button has no listener, so it
     * just dismisses the dialog.
     */
    @OnClick(R.id.button_delete)
    public void deleteAddress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除该地址？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Address address = getIntent().getParcelableExtra(EXTRA_ADDRESS);
                operateAddress(address);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
    /**
     * Sends the fixed "1" together with the address id. On success it leaves through
     * onBackPressed, so the caller receives RESULT_OK.
     */
    private void operateAddress(Address address) {
        netWork
                .getService(AddressApi.class)
                .operateAddress("1", address.getAddressId())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(this) {
                    @Override
                    protected void onHandleSuccess(BaseRes baseRes) {
                        Toast.makeText(EditAddressActivity.this, baseRes.getDesc(), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }
}

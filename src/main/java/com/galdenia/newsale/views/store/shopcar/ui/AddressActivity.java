/*
 * Lists the user's addresses so one can be picked and returned to the caller, and lets the user
 * set a default, delete, edit or add addresses. The caller passes an edit flag and the current
 * address through newIntent; onCreate hands the flag to AddressAdapter and keeps the address as
 * the current choice. Each server change, each resume and each successful return from another
 * screen reloads the list through notifyAddressList, which also refreshes the choice from the
 * adapter. Choosing an address, pressing back or tapping the top back button all end by returning
 * the choice with RESULT_OK.
 */
package com.galdenia.newsale.views.store.shopcar.ui;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.Address;
import com.galdenia.newsale.netbean.resbean.AddressListRes;
import com.galdenia.newsale.serverapi.AddressApi;
import com.galdenia.newsale.views.store.shopcar.ui.adapters.AddressAdapter;

//这是地址选择页面
public class AddressActivity extends BaseActivity implements AddressAdapter.OnAddressOperate, AddressAdapter.OnAddressChoose {

    public static final String EXTRA_IS_EDIT = "extra_is_edit";
    public static final String EXTRA_ADDRESS = "extra_address";

    @BindView(R.id.recyclerView_container)
    RecyclerView recyclerViewContainer;
    @BindView(R.id.button_Add_address)
    Button buttonAddAddress;
    /**
     * Holds the current choice. It starts from the EXTRA_ADDRESS extra, which may be null, and is
     * overwritten by each list reload and each pick.
     */
    private Address theChooseAddress;

    NutriuntionNetWork netWork = NutriuntionNetWork.getInstance();

    /**
     * Builds the launch intent here so the extra keys match what onCreate reads.
     */
    public static Intent newIntent(Context context, boolean isEdit, Address address) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra(EXTRA_IS_EDIT, isEdit);
        intent.putExtra(EXTRA_ADDRESS, address);
        return intent;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_address);
    }

    @OnClick(R.id.top_goBack)
    public void topGoBack(){
        onBackPressed();
    }

    /**
     * Back does not cancel: it returns the current choice with RESULT_OK, so the caller always
     * receives an address extra, possibly null.
     */
    @Override
    public void onBackPressed() {
        onAddressChoose(theChooseAddress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        theChooseAddress = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        recyclerViewContainer.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewContainer.setAdapter(new AddressAdapter(this, isEdit));
        recyclerViewContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a d5 gap below every item, including the last.
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.d5);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up changes made on other screens each time this page returns to the
        // front.
        notifyAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from a screen started by this one triggers a reload.
        if (resultCode == RESULT_OK) {
            notifyAddressList();
        }
    }

    private void notifyAddressList() {
        netWork.getService(AddressApi.class)
                .getAddressList()
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<AddressListRes>(this, true) {
                    @Override
                    protected void onHandleSuccess(AddressListRes addressListRes) {
                        // The list must be set before getTheChooseAtAdapter is read, so the choice
                        // comes from the fresh data; the redraw comes last.
                        AddressAdapter adapter = (AddressAdapter) recyclerViewContainer.getAdapter();
                        adapter.setAddressList(addressListRes.getAddressList());
                        theChooseAddress = adapter.getTheChooseAtAdapter();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onAddressChoose(Address address) {
        // Stores the pick, puts it under EXTRA_ADDRESS in the result and finishes, so any pick
        // closes this screen.
        theChooseAddress = address;
        recyclerViewContainer.getAdapter().notifyDataSetChanged();
        Intent data = new Intent();
        data.putExtra(EXTRA_ADDRESS, address);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public Address theChoose() {
        return theChooseAddress;
    }

    @Override
    public void setDefault(Address address) {
        // Sends operation code "2" with this address id. On success it reloads the list so the
        // server's current state is shown.
        netWork.getService(AddressApi.class)
                .operateAddress("2", address.getAddressId())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.<BaseRes>bindUntilEvent(this, Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseSubscriber<BaseRes>(this, true) {
                    @Override
                    protected void onHandleSuccess(BaseRes baseRes) {
                        notifyAddressList();
                    }
                });
    }

    @Override
    public void delete(final Address address) {
        // Asks for confirmation first. Only the positive button calls operateAddress; the negative
        // button's null listener just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除该地址？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operateAddress(address);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void operateAddress(Address address) {
        // Sends operation code "1" for this address, shows the server's description text as a
        // toast, then reloads the list.
        netWork.getService(AddressApi.class)
                .operateAddress("1", address.getAddressId())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(this) {
                    @Override
                    protected void onHandleSuccess(BaseRes baseRes) {
                        Toast.makeText(AddressActivity.this, baseRes.getDesc(), Toast.LENGTH_SHORT).show();
                        notifyAddressList();
                    }
                });
    }

    @Override
    public void edit(Address address) {
        // Opens the edit screen for an existing address, while editForNew opens it with no address
        // for a new one.
        EditAddressActivity.start(this,true,address);
    }

    @OnClick(R.id.button_Add_address)
    public void editForNew(){
        EditAddressActivity.start(this,false,null);
    }
}

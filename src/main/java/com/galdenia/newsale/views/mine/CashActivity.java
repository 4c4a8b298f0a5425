/*
 * Withdraws money from the user's balance to the bound bank card. getBank loads the balance and
 * card details, and shows either an add entry or an edit entry that opens BankCardActivity. Every
 * change to the amount field is compared against the balance, and the result is kept in state. The
 * cash button refuses to submit while state is false. A successful withdrawal request flags the
 * navigation screen for refresh and closes this screen.
 */
package com.galdenia.newsale.views.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.CashReq;
import com.galdenia.newsale.netbean.resbean.BindBankInfoRes;
import com.galdenia.newsale.serverapi.UserApi;
import com.galdenia.newsale.views.NavigationActivity;

import java.util.HashMap;

public class CashActivity extends BaseActivity {
    @BindView(R.id.cash_balance)
    TextView maxBalance;

    @BindView(R.id.view_edit)
    View editView;

    @BindView(R.id.view_add)
    View addView;

    @BindView(R.id.et_cash)
    EditText cashEt;

    @BindView(R.id.cash_above)
    View aboveView;

    @BindView(R.id.ll_cash_balance)
    View llCashView;

    @BindView(R.id.btn_cash)
    Button cashBtn;

    /**
     * True while the last numeric input is no more than balances. A blank field leaves it
     * unchanged.
     */
    boolean state = true;
    /**
     * Stays 0 until getBank succeeds, so any positive amount typed earlier counts as above the
     * limit.
     */
    double balances = 0d;
    /**
     * Filled by getBank. view_edit copies its card fields into the bundle.
     */
    BindBankInfoRes bankInfoRes;

    @OnClick({R.id.view_edit, R.id.view_add, R.id.btn_cash, R.id.cash_all})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.cash_all:
                // Setting the text also fires textChanged, so state is re-evaluated against the
                // full balance.
                cashEt.setText(PriceUtil.getNormal(balances));
                break;
            case R.id.view_edit:
                // These keys match those BankCardActivity reads, which opens it in read-only view
                // mode.
                Bundle bundle = new Bundle();
                bundle.putString("province", bankInfoRes.getProvince());
                bundle.putString("city", bankInfoRes.getCity());
                bundle.putString("bankName", bankInfoRes.getBankBranch());
                bundle.putString("cardNo", bankInfoRes.getCardNo());
                bundle.putString("realName", bankInfoRes.getRealName());
                BankCardActivity.startActivity(mContext, bundle);
                break;
            case R.id.view_add:
                BankCardActivity.startActivity(mContext, null);
                break;
            case R.id.btn_cash:
                if (!state) {
                    new Toastor(mContext).showToast("输入金额超出本次可提现金额");
                    return;
                }
                balanceCash();
                break;
        }
    }

    @OnTextChanged(R.id.et_cash)
    public void textChanged(CharSequence charSequence) {
        // An empty field, or one that is not a number yet (a lone "."), returns early, so state
        // and both views keep their values from the last numeric input.
        if (CheckUtil.isEmpty(charSequence)) {
            return;
        }

        double mPrice;
        try {
            mPrice = Double.parseDouble(charSequence.toString());
        } catch (NumberFormatException e) {
            return;
        }
        // With balances 100.0, typing "150" shows the warning, hides the balance row while keeping
        // its space, and sets state false. Typing "80" reverses all three.
        if (mPrice > balances) {
            aboveView.setVisibility(View.VISIBLE);
            llCashView.setVisibility(View.INVISIBLE);
            state = false;
        } else {
            aboveView.setVisibility(View.GONE);
            llCashView.setVisibility(View.VISIBLE);
            state = true;
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_cash);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现");
        getBank();

    }

    private void getBank() {
        NutriuntionNetWork.getInstance().getService(UserApi.class)
                .bankInfo(new HashMap<>()).compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this)).subscribe(new BaseSubscriber<BindBankInfoRes>(mContext, true) {

            @Override
            protected void onHandleSuccess(BindBankInfoRes res) {
                bankInfoRes = res;
                balances = res.getBalance();
                maxBalance.setText("余额资金：" + PriceUtil.getPrice(res.getBalance()));
                // Only one of the two entries is made visible, chosen by whether a card number
                // exists.
                if (CheckUtil.isEmpty(res.getCardNo())) {
                    addView.setVisibility(View.VISIBLE);
                } else {
                    editView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void balanceCash() {
        // Only emptiness is checked here, since the upper bound is enforced through state in
        // clickView. The amount is sent as the typed text.
        if (CheckUtil.isEmpty(cashEt.getText().toString())) {
            new Toastor(mContext).showSingletonToast("请输入提现金额");
            return;
        }
        CashReq req = new CashReq();
        req.setAmount(cashEt.getText().toString());
        NutriuntionNetWork.getInstance().getService(UserApi.class)
                .balanceCash(req.toMap()).compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this)).subscribe(new BaseSubscriber<BaseRes>(mContext, true) {
            @Override
            protected void onHandleSuccess(BaseRes baseRes) {
                new Toastor(mContext).showToast("提款请求成功，请等待审核打款");
                // Flags index 4 of NavigationActivity for refresh before this screen closes.
                NavigationActivity.setRefresh(4, true);
                finish();
            }
        });
    }
}

/*
 * Hosts two message lists under a two-button nav bar, swapping them into one container when a nav
 * position is clicked and recording which one is shown in typeStr. scrollToTop replays a click on
 * the nav button that matches typeStr after a delay that grows with each call, taken from a
 * counter that every nav click resets.
 */
package com.galdenia.newsale.views.message;

import android.os.Bundle;

import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.block.NavView;
import com.galdenia.newsale.views.store.store.ui.BrandMaterialFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageFragment extends BaseFragment {

    NavView navView;

    /**
     * Holds "2" while position 0 is shown and "1" otherwise; the setter lets a caller choose which
     * button scrollToTop clicks.
     */
    String typeStr="2";
    /**
     * Static, so this counter is shared by every instance of this fragment.
     */
    private  static  int count =1;

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    private List<BaseFragment> fragmentList;


    @Override
    public void setupView() {
        navView = new NavView(rootView.findViewById(R.id.view_nav));
        navView.setNavClickListener(new NavView.NavClickListener() {
            @Override
            public void onClick(int position) {
                count=1;
                displayDetail(position);
            }
        });
    }


    @Override
    public void scrollToTop() {
        LogUtil.e(TAG, "scrollToTop   type===>" + typeStr);
        // The delay is count times 100 ms: the first call after a nav click waits 100 ms, and the
        // third call waits 300 ms.
        Observable.just(typeStr).delay((long)count*100, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    protected void onHandleSuccess(String str) {
                        if ("2".equals(typeStr)) {
                            navView.getOwnBtn().performClick();
                        } else {
                            navView.getAppBtn().performClick();
                        }
                    }
                });
        count++;
    }

    private void displayDetail(int index) {
        // Position 0 sets "2" and shows the list created with type 1; position 1 sets "1" and
        // shows the type 2 list.
        typeStr =   index==0? "2" :"1";
        // Built once and then reused, so switching back shows the same fragment instances rather
        // than new ones.
        fragmentList = fragmentList == null ? msgFragments() : fragmentList;
        String tag = BrandMaterialFragment.class.getSimpleName();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment, fragmentList.get(index), tag).commitAllowingStateLoss();


    }

    private List<BaseFragment> msgFragments() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        MessageListFragment platfragment = new MessageListFragment();
        bundle.putInt("type", 1);
        platfragment.setArguments(bundle);
        fragmentList.add(platfragment);

        Bundle bundle2 = new Bundle();
        MessageListFragment msgfragment = new MessageListFragment();
        bundle2.putInt("type", 2);
        msgfragment.setArguments(bundle2);
        fragmentList.add(msgfragment);
        return fragmentList;

    }


    @Override
    public int getLayout() {
        return R.layout.fragment_message;
    }
}

/*
 * Holds one menu row: an icon resource, a title, a rank index and a second resource id. It also
 * builds the default six-row list.
 */
package com.galdenia.newsale.netbean;

import com.galdenia.newsale.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类用于描述:我的界面 列表数据
 */

public class MineListBean {
    int resId;
    String title;
    int rankIndex;
    int disResId;

    /**
     * Lets callers create an empty instance, which is needed because getListDefault is an instance
     * method.
     */
    public MineListBean(){ }

    public MineListBean(int resId, String title, int rankIndex, int disResId) {
        this.resId = resId;
        this.disResId = disResId;
        this.title = title;
        this.rankIndex = rankIndex;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public int getDisResId() {
        return disResId;
    }

    public void setDisResId(int disResId) {
        this.disResId = disResId;
    }

    /**
     * Builds a new list on each call, so callers may change it freely; the rows carry rankIndex 1
     * to 6 in list order and disResId 0.
     */
    public List<MineListBean> getListDefault() {
        List<MineListBean> list = new ArrayList<>();
        list.add(new MineListBean(R.drawable.mine_manage_01, "招募代理", 1 ,0));
        list.add(new MineListBean(R.drawable.mine_manage_02, "我的团队", 2 ,0));
        list.add(new MineListBean(R.drawable.mine_manage_03, "等级升级", 3 ,0));
        list.add(new MineListBean(R.drawable.mine_manage_04, "零售下单", 4 ,0));
        list.add(new MineListBean(R.drawable.mine_manage_05, "购买物料", 5 ,0));
        list.add(new MineListBean(R.drawable.mine_manage_06, "订单管理", 6 ,0));
        return list;
    }
}

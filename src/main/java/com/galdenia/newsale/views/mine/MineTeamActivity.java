/*
 * Shows the user's team: an optional top card for the parent agent and a list of team agents with
 * sticky group headers labelled by agent level. onCreate sets up the list, its two decorations and
 * the refresh listener, then starts a refresh. getTeamInfo requests the team data, fills the top
 * card and hands the response to getTeamList, which rebuilds teamAgentList and resets the adapter.
 * The adapter and both GroupListener methods share that one list instance, so header labels follow
 * the list as last rebuilt.
 */
package com.galdenia.newsale.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenia.library.adapter.BaseRecycleAdapter;
import com.galdenia.library.adapter.BaseViewHolder;
import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.SameTeamAgent;
import com.galdenia.newsale.netbean.TeamAgent;
import com.galdenia.newsale.netbean.resbean.MyTeamRes;
import com.galdenia.newsale.serverapi.UserApi;
import com.galdenia.newsale.widget.DividerDecoration;
import com.galdenia.newsale.widget.stickyheader.GroupListener;
import com.galdenia.newsale.widget.stickyheader.StickyDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的团队
 */
public class MineTeamActivity extends BaseActivity implements GroupListener{

    @BindView(R.id.rv_team)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_old_agent)
    TextView oldTv;
    @BindView(R.id.tv_update)
    TextView dateTv;
    @BindView(R.id.tv_down)
    View downTv;
    @BindView(R.id.tv_agent)
    TextView levelTv;
    @BindView(R.id.iv_avatar)
    ImageView avatarIv;
    @BindView(R.id.refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.view_team_top)
    View teamTopView;
    /**
     * A single list instance kept for the activity's lifetime; getTeamList clears and refills it
     * rather than replacing it.
     */
    List<TeamAgent> teamAgentList = new ArrayList<>();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_team);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load-more is off, so each refresh loads the whole team in one request.
        mRefreshLayout.setLoadMore(false);
        setTitle("我的团队");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Divider drawn between rows from the shared divider drawable.
        recyclerView.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new TeamAdapter(teamAgentList));
        // The sticky decoration takes this activity as its GroupListener, so getGroupName and
        // getGroupView supply each header's label and view.
        StickyDecoration decoration = StickyDecoration.Builder
                .init(this)
                .setGroupHeight(mContext.getResources().getDimensionPixelSize(R.dimen.d14))
                .isAlignLeft(true)
                .setGroupBackground(Color.parseColor("#eae8e6"))
                .setDivideColor(getResources().getColor(R.color.c3))
                .setDivideHeight(getResources().getDimensionPixelSize(R.dimen.d0))
                .build();
        recyclerView.addItemDecoration(decoration);
        // Each refresh reloads the whole team through getTeamInfo.
        mRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getTeamInfo();
            }
        });
        // Starts the first load as soon as the screen is set up.
        mRefreshLayout.autoRefresh();
    }

    class TeamAdapter extends BaseRecycleAdapter<TeamAgent>{

        public TeamAdapter(List datas) {
            super(datas);
        }

        /**
         * Binds one team agent row, with the row's level history deciding the layout. With more
         * than one entry, the old level comes from the first entry, the date from the last, and
         * the down marker shows. For a history of three entries, the date is taken from entry 2
         * and the old level from entry 0.
         */
        @Override
        public void convert(BaseViewHolder holder, TeamAgent teamAgent, int position) {
            TextView nameTv = holder.getView(R.id.tv_name);
            nameTv.setText(teamAgent.getAgentName());
            TextView oldTv = holder.getView(R.id.tv_old_agent);
            TextView dateTv = holder.getView(R.id.tv_update);
            TextView downTv = holder.getView(R.id.tv_down);
            // Both branches set the visibility and colour of these views, because reused rows
            // would otherwise keep the previous agent's state.
            dateTv.setVisibility(View.VISIBLE);
            if(teamAgent.getList() != null && teamAgent.getList().size() > 1){
                oldTv.setVisibility(View.VISIBLE);
                downTv.setVisibility(View.VISIBLE);
                dateTv.setText(teamAgent.getList().get(teamAgent.getList().size()-1).getDate());
                oldTv.setText(teamAgent.getList().get(0).getAgentLevelName());
                dateTv.setTextColor(MineTeamActivity.this.getResources().getColor(R.color.c6));
            }else {
                // the agent may come without any level history
                if (teamAgent.getList() != null && !teamAgent.getList().isEmpty()) {
                    dateTv.setText(teamAgent.getList().get(0).getDate());
                } else {
                    dateTv.setText("");
                }
                // Single-entry and empty histories share the c4 date colour and hide the old-level
                // and down views.
                dateTv.setTextColor(MineTeamActivity.this.getResources().getColor(R.color.c4));
                oldTv.setVisibility(View.GONE);
                downTv.setVisibility(View.GONE);
            }
            TextView levelTv = holder.getView(R.id.tv_agent);
            levelTv.setText(teamAgent.getAgentLevelName());
            ImageView avatarIv = holder.getView(R.id.iv_avatar);
            // The avatar is loaded from the agent's avatar value into the row's image view.
            ImageLoader.getInstance().displayImage(MineTeamActivity.this.mContext,teamAgent.getAvatar(),avatarIv);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_my_team;
        }
    }

    /**
     * Supplies the sticky header label for a row: the level name of the agent at that position, or
     * null when the position is past the end of the list.
     */
    @Override
    public String getGroupName(int position) {
        if(teamAgentList.size() > position){
            return teamAgentList.get(position).getAgentLevelName();
        }
        return null;
    }

    /**
     * Inflates a new header view on every call, without a parent, and labels it with the same
     * level name as getGroupName. Returns null past the end of the list.
     */
    @Override
    public View getGroupView(int position) {
        if(teamAgentList.size() > position){
            View view = getLayoutInflater().inflate(R.layout.item_team_header,null,false);
            TextView levelTv = view.findViewById(R.id.tv_group_name);
            levelTv.setText(teamAgentList.get(position).getAgentLevelName());
            return view;
        }
        return null;
    }

    /**
     * Requests team info with an empty parameter map, then updates the top card, the list and the
     * empty-state view from the response.
     */
    private void getTeamInfo(){
        NutriuntionNetWork.getInstance().getService(UserApi.class)
                .teamInfo(new HashMap<>())
                .compose(RxSchedulers.<MyTeamRes>compose())
                .subscribe(new BaseSubscriber<MyTeamRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(MyTeamRes data) {
                        // With a parent agent, the top card shows its name, level, avatar and
                        // date, with the old-level and down markers hidden. Without one, the whole
                        // card is hidden.
                        if(data.getParentAgent() != null){
                            teamTopView.setVisibility(View.VISIBLE);
                            nameTv.setText(data.getParentAgent().getAgentName());
                            levelTv.setText(data.getParentAgent().getAgentLevelName());
                            ImageLoader.getInstance().displayImage(mContext,data.getParentAgent().getAvatar(),avatarIv);
                            oldTv.setVisibility(View.GONE);
                            downTv.setVisibility(View.GONE);
                            dateTv.setText(data.getParentAgent().getDate());
                            dateTv.setTextColor(getResources().getColor(R.color.c4));
                        }else {
                            teamTopView.setVisibility(View.GONE);
                        }
                        // The list is rebuilt before the empty check below, so the check sees the
                        // new content.
                        getTeamList(data);
                        // An empty result shows the empty-state text on the refresh layout; any
                        // entries hide that view again.
                        if(CheckUtil.isEmpty(teamAgentList)){
                            mRefreshLayout.setEmptytxt("暂无相关列表");
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                        }else {
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Stops the refresh indicator started by autoRefresh or a pull.
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    private void getTeamList(MyTeamRes data){
        // Cleared, then flattened group by group in response order. A null list or a group with a
        // null agent list adds nothing.
        teamAgentList.clear();
        if(data.getList() != null){
            for (SameTeamAgent team : data.getList()) {
                teamAgentList.addAll(team.getAgentList() != null ? team.getAgentList() : new ArrayList<TeamAgent>());
            }
        }
        // A new adapter is set over the same list, so every row is bound again from the rebuilt
        // content. For example, groups holding 2 and 3 agents give five rows, with the first
        // group's two agents first.
        recyclerView.setAdapter(new TeamAdapter(teamAgentList));
    }
}

/*
 * Shows the message screen: a tab strip bound to a ViewPager with one MessageListFragment per tab.
 * initData reads the tab to preselect from the intent, installs an empty pager adapter and asks
 * the presenter for the tab list. The presenter answers through setMsgTitleData, which builds the
 * fragments, links the tabs to the pager and selects the tab whose id matches. Tapping the
 * unread-message text opens a confirmation dialog.
 */
package com.torvovio.cranebusiness.modules.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.message.adapter.MessageVpAdapter;
import com.torvovio.cranebusiness.modules.message.model.MsgTab;
import com.torvovio.cranebusiness.modules.message.presenter.MessagePresenter;
import com.torvovio.cranebusiness.modules.message.view.MessageTitleView;
import com.torvovio.cranebusiness.widget.AlertView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessageTitleView, MessagePresenter> implements MessageTitleView {

    @BindView(R.id.ll_unread_msg)
    LinearLayout mLlUnreadMsg;
    @BindView(R.id.tv_unread_msg)
    TextView mTvUnreadMsg;
    @BindView(R.id.tab_message)
    TabLayout mTabMessage;
    @BindView(R.id.vp_my_order)
    ViewPager mVpMyOrder;
    private MessageVpAdapter pagerAdapter;
    /**
     * Tab id to preselect, taken from the "order_status" extra. It is -1 when the extra is absent.
     */
    private int orderStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        setNavigation(null, "消息", null);
    }

    @Override
    protected void initData() {
        // The extra is read as a long and narrowed to int. With the -1 default, no tab is selected
        // unless some tab really has id -1.
        orderStatus = (int) getIntent().getLongExtra("order_status", -1);
        // The adapter must exist before the presenter replies, because setMsgTitleData adds the
        // fragments to it.
        pagerAdapter = new MessageVpAdapter(getSupportFragmentManager());
        mVpMyOrder.setAdapter(pagerAdapter);
        presenter.setMsgTitleList();
        setUnreadClickListener();
    }


    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 创建Fragment所需数据
     */
    private List<MessageListFragment> createFragments(List<MsgTab> msgTabsList) {
        // Each fragment gets its tab's id under "msg_status" and its name under "name".
        // MessageListFragment reads "msg_status" to decide whether to load data on start.
        List<MessageListFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < msgTabsList.size(); i++) {
            Bundle bundle = new Bundle();
            MsgTab tab = msgTabsList.get(i);
            bundle.putLong("msg_status", tab.getMsgTabId());
            bundle.putString("name", tab.getMsgTabName());
            MessageListFragment fragment = new MessageListFragment();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }


    /**
     * 点击未读消息时弹出确认框
     */
    private void setUnreadClickListener() {
        mTvUnreadMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm label is passed as a one-element array, and the chosen option is
                // handed to onAlertOptionClicked.
                AlertView.showAlertView(MessageActivity.this, "温馨提示", "是否恢复所有未读消息为已读？", "取消", MessageActivity::onAlertOptionClicked, new String[]{"确定"});
            }
        });
    }

    /**
     * 全部置为已读点击事件
     */
    private static void onAlertOptionClicked(int which) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setMsgTitleData(List<MsgTab> list) {
        pagerAdapter.addMessageListFragments(createFragments(list));
        // setupWithViewPager builds the tabs from the adapter's pages, so it must run after the
        // fragments are added. Otherwise getTabAt below finds no tabs.
        mTabMessage.setupWithViewPager(mVpMyOrder);
        for (int i = 0; i < list.size(); i++) {
            MsgTab tab = list.get(i);
            // Every matching tab is selected in turn, so with duplicate ids the last match wins.
            // For example, orderStatus 2 with tab ids 0, 1, 2 selects index 2.
            if (orderStatus == tab.getMsgTabId()) {
                TabLayout.Tab currentTab = mTabMessage.getTabAt(i);
                if (currentTab != null) {
                    currentTab.select();
                }
            }
        }
    }
}

/*
 * Builds the fixed list of message tabs and pushes it to the MessageTitleView in one call.
 */
package com.torvovio.cranebusiness.modules.message.presenter;

import com.torvovio.cranebusiness.modules.base.BasePresenter;
import com.torvovio.cranebusiness.modules.message.model.MsgTab;
import com.torvovio.cranebusiness.modules.message.view.MessageTitleView;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<MessageTitleView> {

    public MessagePresenter(MessageTitleView view) {
        super(view);
    }

    /**
     * Creates four tabs with ids 0 to 3 in display order, the first being the catch-all "全部" tab.
     * The view must be attached, since getView's result is used without a check.
     */
    public void setMsgTitleList() {
        List<MsgTab> msgTabs = new ArrayList<>();
        MsgTab all = new MsgTab();
        all.setMsgTabId(0);
        all.setMsgTabName("全部");
        MsgTab pay = new MsgTab();
        pay.setMsgTabId(1);
        pay.setMsgTabName("支付通知");
        MsgTab capital = new MsgTab();
        capital.setMsgTabId(2);
        capital.setMsgTabName("结算通知");
        MsgTab system = new MsgTab();
        system.setMsgTabId(3);
        system.setMsgTabName("系统通知");

        msgTabs.add(all);
        msgTabs.add(pay);
        msgTabs.add(capital);
        msgTabs.add(system);

        getView().setMsgTitleData(msgTabs);
    }
}

/*
 * Binds the fragment's refresh layout and RecyclerView from the inflated view and clears them on
 * unbind. Unlike the activity bindings, it has no base binding to delegate to, so these two fields
 * are all it manages.
 */
package com.torvovio.cranebusiness.modules.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListFragment_ViewBinding implements Unbinder{
    private MessageListFragment fragment;

    @UiThread
    public MessageListFragment_ViewBinding(MessageListFragment fragment, View source) {
        // Stored so unbind can reach the fragment and can detect a second call.
        this.fragment = fragment;

        // Throws if either id is missing from the source view or resolves to a different type.
        fragment.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        fragment.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListFragment target = this.fragment;
        // A repeated unbind throws, because the first call set fragment to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.mSrlRefresh = null;
        target.mRvMessage = null;
    }
}

/*
 * Binds MessageActivity's views: the constructor looks up four views by id in the given root and
 * stores them in the activity's fields, and unbind clears them. The base binding runs first when
 * binding and last when unbinding.
 */
package com.torvovio.cranebusiness.modules.message;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageActivity activity;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // With no explicit root, lookups search the window's decor view, which is the whole
        // activity tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        super(target, source);

        this.activity = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name is used in that error.
        target.mLlUnreadMsg = Utils.findRequiredViewAsType(source, R.id.ll_unread_msg, "field 'mLlUnreadMsg'", LinearLayout.class);
        target.mTvUnreadMsg = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg, "field 'mTvUnreadMsg'", TextView.class);
        target.mTabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'mTabMessage'", TabLayout.class);
        target.mVpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'mVpMyOrder'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.activity;
        // A second unbind throws, because the first one sets activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mLlUnreadMsg = null;
        target.mTvUnreadMsg = null;
        target.mTabMessage = null;
        target.mVpMyOrder = null;

        super.unbind();
    }
}

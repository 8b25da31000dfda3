/*
 * Supplies MessageListFragment pages to a ViewPager from a list that only grows.
 * addMessageListFragments appends and refreshes, and getCount reports the list size, which is 0
 * before the first add. getItem returns the fragment at a position, and getPageTitle takes each
 * page's title from that fragment's "name" argument.
 */
package com.torvovio.cranebusiness.modules.message.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvovio.cranebusiness.modules.message.MessageListFragment;
import com.torvovio.cranebusiness.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageVpAdapter extends FragmentPagerAdapter {

    private List<MessageListFragment> fragments;


    public MessageVpAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addMessageListFragments(List<MessageListFragment> fragments){
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance. Null comes back only when the list is empty, which is also
        // when getCount reports no pages.
        return CollectionUtils.isEmpty(fragments) ? null : fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = getItem(position);
        if (fragment != null) {
            // A fragment created without arguments gets a null title.
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                return arguments.getString("name");
            }
        }
        return null;
    }
}

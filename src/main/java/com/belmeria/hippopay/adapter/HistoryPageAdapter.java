/*
 * Supplies the four history tabs, each an OrderHistoryFragment on the same page layout that
 * receives its tab index as the state filter; getCount must stay in step with the four states.
 */
package com.belmeria.hippopay.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.fragment.OrderHistoryFragment;

/**
 * 历史订单四个页面: 全部, 已支付, 未支付, 已退款 (page index = state)
 */
public class HistoryPageAdapter extends FragmentPagerAdapter {

    public HistoryPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return OrderHistoryFragment.newInstance(R.layout.fragment_order_page, position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}

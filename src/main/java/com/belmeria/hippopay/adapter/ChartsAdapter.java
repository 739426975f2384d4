/*
 * Shows the transaction report as a fixed three-row list, one row per payment channel, each with
 * its collected sum and order count taken from a single report bean. The row position picks both
 * the label in CHANNELS and the pair of getters in getView, so the two must keep the same order.
 * setOrderJYBBBean swaps in a new report and asks the list to redraw.
 */
package com.belmeria.hippopay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.OrderJYBBBean;

/**
 * 交易报表: 每个支付渠道一行, 收款金额与订单数量
 */
public class ChartsAdapter extends BaseAdapter {

    /**
     * Row labels; the array length sets the row count, and indexes 0, 1 and 2 match the three
     * getter branches in getView.
     */
    private static final String[] CHANNELS = {"微信", "支付宝", "云闪付"};

    private final Context context;
    private OrderJYBBBean orderJYBBBean;

    public ChartsAdapter(Context context, OrderJYBBBean orderJYBBBean) {
        this.context = context;
        this.orderJYBBBean = orderJYBBBean;
    }

    public void setOrderJYBBBean(OrderJYBBBean orderJYBBBean) {
        this.orderJYBBBean = orderJYBBBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CHANNELS.length;
    }

    @Override
    public String getItem(int position) {
        return CHANNELS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charts, parent, false);
        }
        String sum;
        String num;
        // Position 0 reads the first channel's getters and 1 the second; every other position
        // falls to the third, and getCount keeps positions within 0 to 2.
        if (position == 0) {
            sum = orderJYBBBean.getWeixin_sum();
            num = orderJYBBBean.getWeixin_num();
        } else if (position == 1) {
            sum = orderJYBBBean.getZfb_sum();
            num = orderJYBBBean.getZfb_num();
        } else {
            sum = orderJYBBBean.getYsf_sum();
            num = orderJYBBBean.getYsf_num();
        }
        ((TextView) convertView.findViewById(R.id.tv_channel)).setText(CHANNELS[position]);
        ((TextView) convertView.findViewById(R.id.tv_sum)).setText(sum);
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(num);
        return convertView;
    }
}

/*
 * Feeds the home screen's latest-order list from a private list of order items that refresh
 * replaces wholesale. Each row shows type, time and price, plus a state text from
 * OrderListAdapter.getState, so the home list and the full order list word states the same way.
 */
package com.belmeria.hippopay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页最新订单
 */
public class HomeOrderAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderListBean.InfosBean> list = new ArrayList<>();

    public HomeOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and then copies the given items, so later adds or removals on the caller's list don't
     * reach the adapter. infos must not be null: addAll throws on null, and an empty page's infos
     * is null.
     */
    public void refresh(List<OrderListBean.InfosBean> infos) {
        list.clear();
        list.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderListBean.InfosBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered, and every field is set on each
        // call, so a reused row never keeps the previous order's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        }
        OrderListBean.InfosBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order_type)).setText(item.getOrder_type());
        ((TextView) convertView.findViewById(R.id.tv_order_time)).setText(item.getOrder_time());
        ((TextView) convertView.findViewById(R.id.tv_order_price)).setText(item.getOrder_price());
        ((TextView) convertView.findViewById(R.id.tv_order_state)).setText(OrderListAdapter.getState(item.getIs_pay()));
        return convertView;
    }
}

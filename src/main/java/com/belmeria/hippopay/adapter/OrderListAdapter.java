/*
 * Binds order items to rows of the item_order layout in convert, and holds the is_pay-to-text
 * mapping that HomeOrderAdapter also uses.
 */
package com.belmeria.hippopay.adapter;

import android.content.Context;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.OrderListBean;

import java.util.List;

import xyz.reginer.rvcommon.adapter.CommonAdapter;

/**
 * 订单列表
 */
public class OrderListAdapter extends CommonAdapter<OrderListBean.InfosBean> {

    public OrderListAdapter(Context context, List<OrderListBean.InfosBean> datas) {
        super(context, R.layout.item_order, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderListBean.InfosBean item, int position) {
        holder.setText(R.id.tv_order_type, item.getOrder_type())
                .setText(R.id.tv_order_time, item.getOrder_time())
                .setText(R.id.tv_order_price, item.getOrder_price())
                .setText(R.id.tv_order_state, getState(item.getIs_pay()));
    }

    /**
     * is_pay: "0" 支付失败, "1" 交易成功, "2" 退款
     */
    public static String getState(String isPay) {
        // Calling equals on the constant lets a null isPay fall through safely. Only "1" and "2"
        // are matched, so "0", null or any other value reads as 支付失败.
        if ("1".equals(isPay)) {
            return "交易成功";
        } else if ("2".equals(isPay)) {
            return "退款";
        }
        return "支付失败";
    }
}

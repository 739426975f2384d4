/*
 * Binds withdrawal records to rows of the item_withdraw layout and shows each record's amount and
 * time. The list is handed to the CommonAdapter base at construction, and convert fills each row.
 */
package com.belmeria.hippopay.adapter;

import android.content.Context;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.YulibaoListBean;

import java.util.List;

import xyz.reginer.rvcommon.adapter.CommonAdapter;

/**
 * 余粒宝提现记录
 */
public class WithdrawHistoryAdapter extends CommonAdapter<YulibaoListBean.InfosBean> {

    public WithdrawHistoryAdapter(Context context, List<YulibaoListBean.InfosBean> datas) {
        super(context, R.layout.item_withdraw, datas);
    }

    @Override
    protected void convert(ViewHolder holder, YulibaoListBean.InfosBean item, int position) {
        holder.setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_time, item.getTime());
    }
}

/*
 * Shows one order's details, taken from a serialized OrderListBean.InfosBean in the starting
 * intent under the extra "infosBean". ButterKnife binds the text views and the back arrow, and the
 * back arrow finishes the activity. When the extra is present, its order type, price, time and
 * number are copied into the views, and its payment code is turned into a status label.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.OrderListBean;

public class OrderInfoActivity extends BaseActivity {

    private static final String TAG = "OrderInfoActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.current_type)
    TextView currentType;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.current_state)
    TextView currentState;
    @BindView(R.id.transfer_time)
    TextView transferTime;
    @BindView(R.id.transfer_no)
    TextView transferNo;
    OrderListBean.InfosBean infosBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        ct = this;
        // Null when the intent has no such extra; in that case every view keeps its layout
        // default.
        infosBean = (OrderListBean.InfosBean) getIntent().getSerializableExtra("infosBean");
        Log.e(TAG, "" + (infosBean != null ? infosBean.getOrder_price() : null));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (infosBean != null) {
            // Only the codes "0", "1" and "2" set a status text. Any other code leaves the status
            // as laid out, while the remaining fields are still filled in.
            String is_pay = infosBean.getIs_pay();
            if (is_pay.equals("0")) {
                currentState.setText("支付失败");
            } else if (is_pay.equals("1")) {
                currentState.setText("交易成功");
            } else if (is_pay.equals("2")) {
                currentState.setText("退款");
            }
            currentType.setText(infosBean.getOrder_type());
            money.setText(infosBean.getOrder_price());
            transferTime.setText(infosBean.getOrder_time());
            transferNo.setText(infosBean.getOrder_sn());
        }
    }
}

/*
 * Menu screen whose three rows open the statistics screens. Today and yesterday both start
 * OperateActivity and differ only in the state extra, while history starts OrderChartsActivity
 * with STATE_HISTORY. The back icon closes the screen.
 */
package com.belmeria.hippopay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmeria.hippopay.R;

public class OperateFormActivity extends BaseActivity {
    @BindView(R.id.rl_today)
    RelativeLayout rl_today;
    @BindView(R.id.rl_yesterday)
    RelativeLayout rl_yesterday;
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * OperateActivity treats only STATE_TODAY as today and any other value as yesterday.
     */
    public static final int STATE_TODAY = 0;
    public static final int STATE_YESTERDAY = 1;
    public static final int STATE_HISTORY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_form);
        ct = this;
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> {
            finish();
        });
        // The extra uses the key "state", which OperateActivity reads with getIntExtra and a
        // default of -1.
        rl_today.setOnClickListener(view -> {
            Intent intent = new Intent(OperateFormActivity.this, OperateActivity.class);
            intent.putExtra("state", STATE_TODAY);
            startActivity(intent);
        });
        rl_yesterday.setOnClickListener(view -> {
            Intent intent = new Intent(OperateFormActivity.this, OperateActivity.class);
            intent.putExtra("state", STATE_YESTERDAY);
            startActivity(intent);
        });
        // History opens a different activity, not OperateActivity.
        rl_history.setOnClickListener(view -> {
            Intent intent = new Intent(OperateFormActivity.this, OrderChartsActivity.class);
            intent.putExtra("state", STATE_HISTORY);
            startActivity(intent);
        });
    }


}

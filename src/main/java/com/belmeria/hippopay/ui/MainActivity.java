/*
 * Hosts the three main tabs as fragments stacked in one container and shows one at a time by
 * hiding the others. The fragments are created once, or found again by their index tags after
 * recreation, and each tab click runs selectTab. An EventBus subscription lets a logout message
 * close the screen.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.fragment.HomeFragment;
import com.belmeria.hippopay.fragment.MineFragment;
import com.belmeria.hippopay.fragment.PayFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面: 首页, 收款, 我的 three tabs. It closes when MineFragment reports a logout.
 */
public class MainActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_pay, R.id.tv_tab_mine};

    private final Fragment[] fragments = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ct = this;
        EventBus.getDefault().register(this);
        // After recreation the FragmentManager restores the fragments on its own. Adding new ones
        // here too would stack duplicates, so the existing ones are looked up by tag instead.
        if (savedInstanceState == null) {
            fragments[0] = new HomeFragment();
            fragments[1] = new PayFragment();
            fragments[2] = new MineFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                transaction.add(R.id.main_container, fragments[i], String.valueOf(i));
            }
            // commitNow runs the adds synchronously, so the fragments are attached before
            // selectTab queues its show and hide.
            transaction.commitNow();
        } else {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            }
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            TextView tab = findViewById(TAB_IDS[i]);
            // Each call recolours every tab and shows or hides every fragment, so nothing from an
            // earlier selection lingers.
            tab.setTextColor(getResources().getColor(i == index ? R.color.common : R.color.common_text));
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String str) {
        // Any other String event posted on the bus is ignored here.
        if (str.equals(getString(R.string.event_login_out))) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lets the merchant switch payment voice alerts on or off. The state lives under "order_voice" in
 * the preferences, is on by default, and the icon is redrawn after each flip.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.utils.SharedPreferenceUtil;

/**
 * 收款提醒: the same "order_voice" switch as the one in MineFragment.
 */
public class CodeRemindActivity extends BaseActivity {

    private ImageView ivSoundToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_remind);
        ct = this;
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ivSoundToggle = findViewById(R.id.iv_sound_toggle);
        showToggle();
        ivSoundToggle.setOnClickListener(v -> {
            // Reads the stored value rather than the icon, then saves its inverse. apply updates
            // the in-memory preferences at once, so showToggle sees the new value right away.
            boolean isOpen = SharedPreferenceUtil.getBoolean(this, "order_voice", true);
            SharedPreferenceUtil.saveBoolean(this, "order_voice", !isOpen);
            showToggle();
        });
    }

    private void showToggle() {
        boolean isOpen = SharedPreferenceUtil.getBoolean(this, "order_voice", true);
        ivSoundToggle.setImageResource(isOpen ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
    }
}

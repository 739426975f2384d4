/*
 * Plays a sample payment announcement and provides speak, a one-shot text-to-speech helper that
 * PushReceiver also calls. Each call creates its own engine and shuts it down when the utterance
 * ends, when it fails, or when init fails.
 */
package com.belmeria.hippopay.ui;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.belmeria.hippopay.R;

import java.util.Locale;

/**
 * 语音测试: speaks a sample payment announcement, as a new-order push would.
 */
public class YuyinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyin);
        ct = this;
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_test).setOnClickListener(v -> speak(this, getString(R.string.voice_order, "0.01")));
    }

    /**
     * 语音播报: speaks text once the speech engine is ready, then releases the engine.
     */
    public static void speak(Context context, String text) {
        // A one-slot array lets the init callback reach the engine being constructed, because a
        // lambda can't refer to a local variable inside that variable's own initializer.
        final TextToSpeech[] tts = new TextToSpeech[1];
        // Using the application context keeps the engine from holding an activity or receiver
        // context that may end first.
        tts[0] = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status != TextToSpeech.SUCCESS) {
                tts[0].shutdown();
                return;
            }
            tts[0].setLanguage(Locale.CHINA);
            tts[0].setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    tts[0].shutdown();
                }

                @Override
                public void onError(String utteranceId) {
                    tts[0].shutdown();
                }
            });
            // The utterance id is needed for the listener to fire onDone and onError, which
            // release the engine.
            tts[0].speak(text, TextToSpeech.QUEUE_ADD, null, "order");
        });
    }
}

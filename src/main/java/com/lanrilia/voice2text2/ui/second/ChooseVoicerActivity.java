/*
 * Builds one row per voice, each with an avatar and a display name. Tapping a row starts
 * Text2VoiceActivity with that voice's code under "voice" and finishes this screen.
 */
package com.lanrilia.voice2text2.ui.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilia.voice2text2.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Lists the voices Text2VoiceActivity knows, with their avatars, and opens it again with the
 * chosen one under "voice".
 */
public class ChooseVoicerActivity extends AppCompatActivity {
    /**
     * VOICES, NAMES and AVATARS are parallel arrays read by the same index; for example, index 0
     * pairs "xiaoyan" with its display name and R.mipmap.voicer_xiaoyan. All three must keep the
     * same order, and the loop runs to VOICES.length, so the other two must be at least that long.
     */
    private static final String[] VOICES = {"xiaoyan", "xujiu", "xiaojing", "xiaoping", "xuxiaobao"};
    private static final String[] NAMES = {"小燕", "许久", "小婧", "小萍", "许小宝"};
    private static final int[] AVATARS = {R.mipmap.voicer_xiaoyan, R.mipmap.text2voice11, R.mipmap.text2voice07,
            R.mipmap.text2voice08, R.mipmap.text2voice12};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Avatars are 56 dp square, which is 112 px at density 2.0, and the padding is a quarter
        // of that size, 28 px.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        int padding = size / 4;
        for (int i = 0; i < VOICES.length; i++) {
            // Held in a local variable so that each row's listener keeps its own voice code.
            String voice = VOICES[i];
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            CircleImageView avatar = new CircleImageView(this);
            avatar.setImageResource(AVATARS[i]);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(this);
            name.setText(NAMES[i]);
            name.setTextSize(18);
            name.setPadding(padding, 0, 0, 0);
            row.addView(name);
            row.setOnClickListener(v -> {
                startActivity(new Intent(this, Text2VoiceActivity.class).putExtra("voice", voice));
                // Finishing removes this chooser from the back stack, so pressing back from the
                // Text2VoiceActivity just started does not return here.
                finish();
            });
            root.addView(row);
        }
        setContentView(root);
    }
}

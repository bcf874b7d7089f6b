/*
 * Builds a scrolling column of tappable text rows, one per feature; tapping a row starts that
 * feature's activity.
 */
package com.lanrilia.voice2text2.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanrilia.voice2text2.ui.second.AudioChangeFormatActivity;
import com.lanrilia.voice2text2.ui.second.AudioCompresserActivity;
import com.lanrilia.voice2text2.ui.second.AudioExtractActivity;
import com.lanrilia.voice2text2.ui.second.AudioVolumeAdjustActivity;
import com.lanrilia.voice2text2.ui.second.Pic2TextActivity;
import com.lanrilia.voice2text2.ui.second.RecActivity;
import com.lanrilia.voice2text2.ui.second.Text2VoiceActivity;
import com.lanrilia.voice2text2.ui.second.VideoMuteActivity;

/**
 * The home tab: one entry for each feature screen.
 */
public class HomeFragment extends Fragment {
    public static final String TAG = HomeFragment.class.getName();

    /**
     * NAMES and SCREENS are parallel arrays: index i labels and opens the same feature, for
     * example index 1 is recording and opens RecActivity. Both must keep the same order and
     * length, since the loop runs to NAMES.length and would throw if SCREENS were shorter.
     */
    private static final String[] NAMES = {"文字转语音", "录音", "图片转文字", "音频转MP3", "音频压缩", "视频提取音频", "音量调整", "视频静音"};
    private static final Class<?>[] SCREENS = {Text2VoiceActivity.class, RecActivity.class, Pic2TextActivity.class,
            AudioChangeFormatActivity.class, AudioCompresserActivity.class, AudioExtractActivity.class,
            AudioVolumeAdjustActivity.class, VideoMuteActivity.class};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout entries = new LinearLayout(getContext());
        entries.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels for each row's padding: at density 2.0 this is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            // Copied into a local variable so that each click listener captures its own class. The
            // lambda cannot capture the loop index i, because i changes.
            Class<?> screen = SCREENS[i];
            TextView entry = new TextView(getContext());
            entry.setText(NAMES[i]);
            entry.setTextSize(18);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(v -> startActivity(new Intent(getContext(), screen)));
            entries.addView(entry);
        }
        // The ScrollView lets the eight rows scroll when they are taller than the screen. A
        // ScrollView holds a single child, which is why the rows go into the inner LinearLayout.
        ScrollView root = new ScrollView(getContext());
        root.addView(entries);
        return root;
    }
}

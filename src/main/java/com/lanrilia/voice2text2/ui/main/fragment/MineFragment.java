/*
 * Shows two tappable rows, each built by link(), which open the user agreement and privacy policy
 * addresses from ApiConstants in whatever app handles ACTION_VIEW.
 */
package com.lanrilia.voice2text2.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanrilia.voice2text2.api.ApiConstants;

/**
 * The mine tab: the user agreement and the privacy policy.
 */
public class MineFragment extends Fragment {
    public static final String TAG = MineFragment.class.getName();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(link("用户协议", ApiConstants.MINE_USER_PRODUCT));
        root.addView(link("隐私政策", ApiConstants.MINE_PRIVATE));
        return root;
    }

    private TextView link(String name, String url) {
        // Converts 16 dp to pixels, recomputed for each row: at density 3.0 this is 48 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView link = new TextView(getContext());
        link.setText(name);
        link.setTextSize(18);
        link.setPadding(padding, padding, padding, padding);
        // The URL is parsed when the row is tapped. If no installed app can view it, startActivity
        // throws ActivityNotFoundException.
        link.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        return link;
    }
}

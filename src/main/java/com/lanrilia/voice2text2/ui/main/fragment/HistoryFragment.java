/*
 * Shows the stored HistoryBean rows in a RecyclerView placed over a placeholder text, both inside
 * one FrameLayout. load() refills the shared rows list from the app's DaoSession, notifies the
 * adapter, and shows the placeholder only when no rows exist. It runs once when the view is built
 * and again each time the fragment is un-hidden.
 */
package com.lanrilia.voice2text2.ui.main.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.voice2text2.bean.HistoryBean;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.ui.main.adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The history tab: the stored HistoryBean rows, read again each time the tab is shown; a
 * placeholder while there are none.
 */
public class HistoryFragment extends Fragment {
    public static final String TAG = HistoryFragment.class.getName();

    /**
     * The adapter holds this same list, so load() changes what the adapter shows by clearing and
     * refilling the list in place rather than replacing it.
     */
    private final List<HistoryBean> rows = new ArrayList<>();
    private RecyclerView list;
    private TextView empty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new HistoryAdapter(getContext(), rows));
        empty = new TextView(getContext());
        empty.setText("暂无记录");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        // load() uses both list and empty, so it must run only after both have been created above.
        load();
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only a change to visible reloads; hiding the fragment leaves the rows as they are.
            load();
        }
    }

    private void load() {
        rows.clear();
        rows.addAll(((MyApplication) requireActivity().getApplication()).getDaoSession().loadAll(HistoryBean.class));
        list.getAdapter().notifyDataSetChanged();
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

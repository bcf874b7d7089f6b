/*
 * Shows a list of files as centre-cropped thumbnails in item_video_progress rows, with Glide
 * decoding each file when its row is bound. Both the memory and disk caches are turned off, so
 * every bind reads and decodes the file again. An image rewritten at the same path therefore shows
 * its new content instead of a cached copy.
 */
package com.lanrilia.voice2text2.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrilia.voice2text2.R;

import java.io.File;
import java.util.List;

public class VideoPreviewAdapter extends RecyclerView.Adapter<VideoPreviewAdapter.myViewHodler> {

    private final Context context;
    private final List<File> data;

    public VideoPreviewAdapter(Context context, List<File> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_progress, parent, false);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
        // Glide ties the request to the context's lifecycle. Loading into the same ImageView
        // cancels any earlier request on it, so a recycled row does not end up showing a previous
        // file.
        Glide.with(context)
                .load(data.get(position))
                .skipMemoryCache(true)//不用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不用磁盘缓存
                .centerCrop()
                .into(holder.img);

    }

    /**
     * Only delegates to super, which calls the two-argument bind; payloads are ignored, so every
     * update does a full rebind and decode.
     */
    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static
    class myViewHodler extends RecyclerView.ViewHolder {

        /**
         * The single thumbnail view, looked up once by id img.
         */
        private final ImageView img;

        public myViewHodler(View itemView) {
            super(itemView);
            //实例化
            img = itemView.findViewById(R.id.img);

        }
    }
}

/*
 * Shows FileBean entries as item_record rows and shares a row's file through the system share
 * sheet when the row is tapped. Rows are filled only for entries whose getFileType equals the type
 * string given to the constructor. The video icon is set only when that type is "video". As in the
 * history adapter, the payload overload sets the click listener, then super forwards to the
 * two-argument overload that fills the views.
 */
package com.lanrilia.voice2text2.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.bean.FileBean;
import com.lanrilia.voice2text2.ui.second.HistoryActivity;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.myViewHodler> {

    private final Context context;
    private final List<FileBean> data;
    /**
     * Compared with each entry's getFileType using equals, so an entry's type must be non-null or
     * binding throws a NullPointerException.
     */
    private final String fileTye;


    public RecordAdapter(Context context, List<FileBean> data,String fileTye) {
        this.context = context;
        this.data = data;
        this.fileTye = fileTye;
    }

    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
       // An entry whose type differs is still counted by getItemCount, but none of its row's views
       // are updated here.
       if (data.get(position).getFileType().equals(fileTye)){
           holder.date.setText(data.get(position).getDate());
           holder.from.setText(data.get(position).getFrom());
           holder.size.setText(data.get(position).getSize());
           // The shown name is the last path segment from File.getName; for example, a path ending
           // in rec/a.mp3 displays a.mp3.
           holder.name.setText(new File(data.get(position).getPath()).getName());
           // Only video entries change the icon; for other types, type_img keeps whatever image it
           // already has.
           if (data.get(position).getFileType().equals("video")){
               holder.iv_type.setImageResource(R.mipmap.video);
           }
       }
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, int position, @NonNull List<Object> payloads) {

        holder.history.setOnClickListener(v -> {
            //进行分享的类
            Share2.Builder builder=new Share2.Builder((HistoryActivity)context);
            //分享时的数据类型：文本、图片、音频、视频
            builder.setContentType("audio/*");
            File file = new File(data.get(position).getPath());
            //使用FileProvider获取Uri
            Uri uri = FileProvider7.getUriForFile(context, file);
            builder.setShareFileUri(uri);
            Share2 share2=builder.build();
            //执行分享
            share2.shareBySystem();
        });
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views; note that the date comes from view id textView6, the icon from
     * type_img, and the clickable root from record.
     */
    static
    class myViewHodler extends RecyclerView.ViewHolder {

        private final TextView from;
        private final TextView size;
        private final TextView name;
        private final TextView date;
        private final ImageView iv_type;
        private final ShapeConstraintLayout history;



        public myViewHodler(View itemView) {
            super(itemView);
            //实例化
            from = itemView.findViewById(R.id.from);
            size = itemView.findViewById(R.id.size);
            date = itemView.findViewById(R.id.textView6);
            name = itemView.findViewById(R.id.name);
            iv_type = itemView.findViewById(R.id.type_img);
            history = itemView.findViewById(R.id.record);
        }
    }
}

/*
 * Binds a list of HistoryBean records into item_history rows, showing each record's title, date,
 * and an icon and label chosen by its integer type, and opens a result screen for that record when
 * a row is tapped. RecyclerView calls the payload overload of onBindViewHolder, which attaches the
 * click listener and then, through super, reaches the two-argument overload that fills the text
 * and icon. Both the row labels and the click routing switch on the same type codes, 0 to 3. Any
 * other code sets no icon or label, and tapping that row does nothing.
 */
package com.lanrilia.voice2text2.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.bean.HistoryBean;
import com.lanrilia.voice2text2.ui.second.Text2VoiceResultActivity;
import com.lanrilia.voice2text2.ui.second.TextResultActivity;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.myViewHodler> {

    /**
     * Used both to inflate rows and as the starting context for every result activity launched
     * from a row click.
     */
    private final Context context;
    private final List<HistoryBean> data;

    public HistoryAdapter(Context context,List<HistoryBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets item_history's layout params
        // resolve against the RecyclerView, while the RecyclerView itself attaches the view later.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        holder.date.setText(data.get(position).getDate());
        // Codes map to icons type0 to type3 with a matching label: 0 voice to text, 1 text to
        // audio, 2 recording to text, 3 image to text. A code outside 0 to 3 leaves the icon and
        // label views as they were.
        switch (data.get(position).getType()){
            case 0:
                holder.iv_type.setImageResource(R.mipmap.type0);
                holder.tv_type.setText("语音转文字");
                break;
            case 1:
                holder.iv_type.setImageResource(R.mipmap.type1);
                holder.tv_type.setText("文字转音频");
                break;
            case 2:
                holder.iv_type.setImageResource(R.mipmap.type2);
                holder.tv_type.setText("录音转文字");
                break;
            case 3:
                holder.iv_type.setImageResource(R.mipmap.type3);
                holder.tv_type.setText("图片转文字");
                break;
        }

    }

    /**
     * This is the overload RecyclerView invokes. The listener is set again on every bind, and the
     * super call at the end forwards to the two-argument overload. Without that call the title,
     * date and type views would never be filled.
     */
    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, int position, @NonNull List<Object> payloads) {

        holder.history.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row is bound, so it
            // reflects moves that occurred since binding. Types 0, 2 and 3 all open
            // TextResultActivity with the text under "result". Type 0 adds the record's own title
            // under "title". Types 2 and 3 add a fixed header under "tv_title".
            switch (data.get(holder.getBindingAdapterPosition()).getType()){
                case 0:
                    context.startActivity(new Intent(context, TextResultActivity.class)
                            .putExtra("result",data.get(holder.getBindingAdapterPosition()).getText())
                            .putExtra("title",data.get(holder.getBindingAdapterPosition()).getTitle())
                    );
                    break;
                case 1:
                    // Type 1 opens a different screen and passes the stored audio file path, the
                    // source text and the voice value, so these three fields must be set on
                    // text-to-audio records.
                    context.startActivity(new Intent(context, Text2VoiceResultActivity.class)
                            .putExtra("filePath",data.get(holder.getBindingAdapterPosition()).getFilePath())
                            .putExtra("text",data.get(holder.getBindingAdapterPosition()).getText())
                            .putExtra("voice",data.get(holder.getBindingAdapterPosition()).getVoice()));
                    break;
                case 2:
                    context.startActivity(new Intent(context, TextResultActivity.class)
                            .putExtra("result",data.get(holder.getBindingAdapterPosition()).getText())
                            .putExtra("tv_title","录音转文字"));
                    break;
                case 3:
                    context.startActivity(new Intent(context, TextResultActivity.class)
                            .putExtra("tv_title","图片识别结果")
                            .putExtra("result",data.get(holder.getBindingAdapterPosition()).getText()));
                    break;
            }

        });
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the five child views once per inflated row, so each later bind only sets values on
     * the cached references.
     */
    static
    class myViewHodler extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView date;
        private final TextView tv_type;
        private final ImageView iv_type;
        /**
         * Root layout with id history; the click listener for opening a record is attached to it.
         */
        private final ShapeLinearLayout  history;



        public myViewHodler(View itemView) {
            super(itemView);
            //实例化
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            tv_type = itemView.findViewById(R.id.tv_type);
            iv_type = itemView.findViewById(R.id.iv_type);
            history = itemView.findViewById(R.id.history);
        }
    }
}

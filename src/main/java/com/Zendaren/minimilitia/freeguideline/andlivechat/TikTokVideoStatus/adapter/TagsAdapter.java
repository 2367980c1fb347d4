/*
 * Binds each Tagitems entry to an item_tag text view. The background and the white or black text
 * are chosen by isSelected, and taps are forwarded with their position to the listener set by
 * setOnItemClickListener. The adapter never changes selection itself: the caller updates the items
 * and passes a list to refreshData, which swaps the list and rebinds every chip.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.Tagitems;

import java.util.ArrayList;

/**
 * The language chips above the video list; the selected chip is highlighted.
 */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {
    /**
     * Not final, because refreshData replaces it with the caller's list.
     */
    private ArrayList<Tagitems> tagitems;
    private final Context context;
    private SetOnItemClickListener onItemClickListener;

    public TagsAdapter(ArrayList<Tagitems> tagitems, Context context) {
        this.tagitems = tagitems;
        this.context = context;
    }

    public void setOnItemClickListener(SetOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void refreshData(ArrayList<Tagitems> tagitems) {
        this.tagitems = tagitems;
        // notifyDataSetChanged rebinds every chip, which is how a moved selection shows up.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Tagitems tag = tagitems.get(position);
        holder.txtTag.setText(tag.getmTagName());
        // Background and text colour are both set on every bind; otherwise a recycled view would
        // keep the look of its previous chip.
        holder.txtTag.setBackgroundResource(tag.isSelected() ? R.drawable.bg_tag_selected : R.drawable.bg_tag);
        holder.txtTag.setTextColor(tag.isSelected() ? Color.WHITE : Color.BLACK);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    // The position passed is the one captured in this bind.
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagitems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTag;

        ViewHolder(View itemView) {
            super(itemView);
            txtTag = itemView.findViewById(R.id.txtTag);
        }
    }

    public interface SetOnItemClickListener {
        void OnItemClick(View view, int position);
    }
}

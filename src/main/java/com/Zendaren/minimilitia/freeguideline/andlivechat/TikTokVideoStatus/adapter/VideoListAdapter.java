/*
 * Binds each ModelVideo to an item_video_list row with a Glide thumbnail, the name and the view
 * count. The heart icon is chosen by looking the video id up in DatabaseHandler's Favorite_Video
 * table. A heart tap checks the table again, tells onFavoriteClick to ADD or REMOVE and flips the
 * icon at once, leaving the actual write to that callback. Row taps go to OnItemClicked with the
 * position, and subclasses supply Load(), so paging is driven by binding rather than by a scroll
 * listener.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.ModelVideo;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.DatabaseHandler;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Rows of the video list: thumbnail, name, views and a favourite heart. Binding the last row
 * calls Load(), which asks for the next page.
 */
public abstract class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private final ArrayList<ModelVideo> dataItems;
    private final Context context;
    private final onFavoriteClick favoriteClick;
    /**
     * Used here only to read favourite state; this adapter never writes to it.
     */
    private final DatabaseHandler db;
    private OnItemClicked onItemClicked;

    public VideoListAdapter(ArrayList<ModelVideo> dataItems, Context context, onFavoriteClick favoriteClick, DatabaseHandler db) {
        this.dataItems = dataItems;
        this.context = context;
        this.favoriteClick = favoriteClick;
        this.db = db;
    }

    /**
     * Called from onBindViewHolder, so it runs on the binding thread. It can fire again each time
     * the last row is rebound, for example after scrolling back, so a subclass must handle repeat
     * calls.
     */
    public abstract void Load();

    public void setOnItemClickListener(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ModelVideo video = dataItems.get(position);
        holder.txtName.setText(video.getName());
        holder.txtViews.setText("Views: " + video.getViewCounter());
        Glide.with(context).load(video.getThumb()).into(holder.imgThumb);
        // Turned into a string because the favourites lookup takes the id as text.
        final String id = String.valueOf(video.getId());
        holder.imgFav.setImageResource(db.checkIsFav(id, "Favorite_Video", "video_id") ? R.drawable.ic_fav_fill : R.drawable.ic_fav_blank);
        holder.imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again at tap time rather than reused from bind time, so the action matches
                // the stored state even if it changed since binding.
                boolean favourite = db.checkIsFav(id, "Favorite_Video", "video_id");
                favoriteClick.onFavClick(video, favourite ? "REMOVE" : "ADD");
                // The icon is flipped here directly, so it changes without waiting for the adapter
                // to be notified.
                holder.imgFav.setImageResource(favourite ? R.drawable.ic_fav_blank : R.drawable.ic_fav_fill);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClicked != null) {
                    onItemClicked.onClick(position);
                }
            }
        });
        // Example: with 20 items, binding position 19 calls Load(); the list grows only once the
        // subclass adds items and notifies the adapter.
        if (position == dataItems.size() - 1) {
            Load();
        }
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumb, imgFav;
        TextView txtName, txtViews;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            imgFav = itemView.findViewById(R.id.imgFav);
            txtName = itemView.findViewById(R.id.txtName);
            txtViews = itemView.findViewById(R.id.txtViews);
        }
    }

    public interface onFavoriteClick {
        void onFavClick(ModelVideo data, String action);
    }

    public interface OnItemClicked {
        void onClick(int position);
    }
}

/*
 * Binds each stored file path to a grid cell that shows the file name and a Glide image loaded
 * from the same path. A tap starts EarnMyCreationVideoPlayActivity with that path, the category
 * and check strings, and the full path list as extras. The two-argument constructor fills both
 * strings with "Downloded", while subclasses pass their own pair through the package-private
 * constructor. The list is held by reference, so the adapter reads and counts whatever the
 * caller's list holds at bind time.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.AllAdapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.EarnMyCreationVideoPlayActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid cells of the downloaded video files. A tap opens the player with that file and the whole
 * list, so the player can show the others below it.
 */
public class DownlodedAdapter extends RecyclerView.Adapter<DownlodedAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> paths;
    private final String categoryName;
    private final String justCheck;

    public DownlodedAdapter(Activity activity, ArrayList<String> paths) {
        // The plain downloaded list sends the same string as both the category name and the check
        // value the player receives.
        this(activity, paths, "Downloded", "Downloded");
    }

    /**
     * categoryName and justCheck are handed on to the player, which picks its related list by them.
     */
    DownlodedAdapter(Activity activity, ArrayList<String> paths, String categoryName, String justCheck) {
        this.activity = activity;
        // Stored as given, not copied, so later changes by the caller appear only after the caller
        // notifies the adapter.
        this.paths = paths;
        this.categoryName = categoryName;
        this.justCheck = justCheck;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener created below keeps the path of this binding; a recycled
        // holder gets a fresh listener on its next bind.
        final String path = paths.get(position);
        holder.txtName.setText(new File(path).getName());
        // The file path itself is the Glide source, so the cell image comes from the video file
        // rather than a separate image.
        Glide.with(activity).load(path).into(holder.imgThumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, EarnMyCreationVideoPlayActivity.class);
                intent.putExtra("videourl", path);
                // The thumbnail extra repeats the video path, since a local file has no separate
                // image address.
                intent.putExtra("thumburl", path);
                intent.putExtra("categoryname", categoryName);
                intent.putExtra("justcheck", justCheck);
                // The whole list is sent under the same key for every cell, so the player can tell
                // which path was tapped only from the videourl extra.
                intent.putExtra("objclass", paths);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumb;
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}

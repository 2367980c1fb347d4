/*
 * Binds a list of category items to RecyclerView rows. An item flagged as an ad shows a native
 * banner in its frame container, and every other item shows a card with an icon and a name. Icons
 * load through Glide as bitmaps, with a loader layout shown until the image is ready. Taps on
 * category rows pass their adapter position to an optional OnItemClicked listener.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.MainActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.category_model.DataItem;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.CommonAds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, and getItemCount reads its size, so changes to it
     * need a matching notify call before the RecyclerView shows them.
     */
    ArrayList<DataItem> categoryItems;

    Context context;
    /**
     * This stays null until setOnItemClickListener runs. The row click checks it when tapped, so a
     * listener set after binding still gets clicks.
     */
    private OnItemClicked onItemClicked;

    public CategoriesAdapter(ArrayList<DataItem> categoryItems, Context context) {
        this.categoryItems = categoryItems;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Only the exact string "1" marks an ad row; any other value, such as "0", binds as a
        // category. getIsAds must not return null here.
        if (categoryItems.get(position).getIsAds().equals("1"))
        {
            // Both branches set both visibilities because holders are recycled. A holder last
            // bound as an ad may next be bound as a category, and the other way round.
            holder.FL_MainContainer.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.GONE);
            // Nor does an ad row keep the category click of its last bind.
            holder.itemView.setOnClickListener(null);

            // This runs on every bind of an ad row, using the adapter's context and that row's
            // container.
            new CommonAds().NativeBannerAdd120(context, holder.FL_MainContainer);

        }
        else
        {
            holder.FL_MainContainer.setVisibility(View.GONE);
            holder.cardView.setVisibility(View.VISIBLE);

            Load_Image(categoryItems.get(position).getIcon(), holder.ivCategory, holder.loaderlayout);

            holder.tvCategory.setText(categoryItems.get(position).getName());

            // The listener captures the position from bind time, so a row that moves without being
            // rebound reports its old position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClicked != null)
                        onItemClicked.onClick(position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Ad items count as rows, so positions sent to OnItemClicked index categoryItems including
        // its ad entries.
        return categoryItems.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each later bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCategory;
        LinearLayout loaderlayout;
        AppCompatTextView tvCategory;

        CardView cardView;
        FrameLayout FL_MainContainer;

        ViewHolder(View itemView) {
            super(itemView);
            ivCategory = itemView.findViewById(R.id.ivCategory);
            loaderlayout = itemView.findViewById(R.id.loader_layout);
            tvCategory = itemView.findViewById(R.id.tvCategory);

            cardView = itemView.findViewById(R.id.cardView);
            FL_MainContainer = itemView.findViewById(R.id.FL_MainContainer);

        }

    }

    public interface OnItemClicked {
        void onClick(int position);
    }

    /**
     * Glide is tied to MainActivity.getInstance() rather than the adapter's context, so loads
     * follow that activity's lifecycle. An exception while starting the load is printed, and the
     * loader keeps its last visibility.
     */
    private  void Load_Image(String Image_URI,ImageView view,LinearLayout layout)
    {
        try
        {
            layout.setVisibility(View.VISIBLE);

            Glide.with(MainActivity.getInstance())
                    .asBitmap()
                    .load(Image_URI)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                            Log.d("tag","CategoriesAdapter onLoadFailed");
                            // On failure the loader stays visible in place of the missing icon.
                            layout.setVisibility(View.VISIBLE);
                            // Returning false in either callback lets Glide carry on with its
                            // normal handling, so the bitmap is still set into the ImageView on
                            // success.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                            Log.d("tag","CategoriesAdapter onResourceReady");
                            layout.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(view);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}

/*
 * Inflates fragment_videos with a two-column grid and starts a Retrofit getCategories request in
 * onCreateView. The response body goes to onGetCategories, which refills the categories list,
 * builds a CategoriesAdapter over it and attaches it. A category tap starts EarnVideoList with
 * that entry's id and name under the StrConstants keys. Request failures are only printed, which
 * leaves the grid empty, and the request is sent again each time the view is created.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.EarnVideoList;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.adapter.CategoriesAdapter;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.constant.StrConstants;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.fragment.OnGetCategories;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.category_model.CategoryModel;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.category_model.DataItem;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.webapi.ApiClient;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.webapi.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The video categories in a grid; a tap opens that category's video list.
 */
public class FragmentVideos extends Fragment implements OnGetCategories {
    RecyclerView rcvCategories;
    final ArrayList<DataItem> categories = new ArrayList<>();

    /**
     * Each call returns a new fragment; nothing is cached.
     */
    public static FragmentVideos getInstance() {
        return new FragmentVideos();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        rcvCategories = view.findViewById(R.id.rcvCategories);
        rcvCategories.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The request runs asynchronously, so the view is returned before any categories arrive.
        ApiClient.getClient().create(ApiInterface.class).getCategories().enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                // A non-success status gives a null body, which onGetCategories ignores.
                onGetCategories(response.body());
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
        return view;
    }

    @Override
    public void onGetCategories(CategoryModel categoryModel) {
        // isAdded() stops work when the response arrives after the fragment has left its activity,
        // where getActivity() would return null.
        if (categoryModel == null || categoryModel.getData() == null || !isAdded()) {
            return;
        }
        // Cleared before filling, so a repeated response replaces the entries instead of appending
        // to them.
        categories.clear();
        categories.addAll(categoryModel.getData());
        // A new adapter is built for each response, over the same list object the click handler
        // reads.
        CategoriesAdapter adapter = new CategoriesAdapter(categories, getActivity());
        adapter.setOnItemClickListener(new CategoriesAdapter.OnItemClicked() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), EarnVideoList.class);
                // Entries are looked up in the shared list at click time, so the position indexes
                // the latest data.
                intent.putExtra(StrConstants.CATEGORY_ID, categories.get(position).getId());
                intent.putExtra(StrConstants.CATEGORY_NAME, categories.get(position).getName());
                startActivity(intent);
            }
        });
        rcvCategories.setAdapter(adapter);
    }
}

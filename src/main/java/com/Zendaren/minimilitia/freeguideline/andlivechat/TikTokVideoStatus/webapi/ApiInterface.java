/*
 * Declares the GET endpoints of the video-status API, relative to ApiClient's base URL; Retrofit
 * turns each method into a Call that the caller must enqueue or execute. A null query value leaves
 * that parameter out of the URL.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.webapi;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.category_model.CategoryModel;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage.LangData;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.VideoListModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * One page of 15 videos; category 0 and an empty language_id or search mean all.
     */
    @GET("videos")
    Call<VideoListModel> getVideos(@Header("auth") String auth, @Header("package") String packageName,
                                   @Query("category") int category, @Query("page") int page,
                                   @Query("search") String search, @Query("type") String type,
                                   @Query("language_id") String languageId);

    /**
     * Unlike getVideos, this call and getCategories send no auth or package header.
     */
    @GET("languages")
    Call<LangData> getLanguages();

    @GET("categories")
    Call<CategoryModel> getCategories();
}

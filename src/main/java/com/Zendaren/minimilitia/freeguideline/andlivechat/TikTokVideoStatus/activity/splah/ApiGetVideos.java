/*
 * Fetches one page of videos asynchronously through Retrofit and passes the parsed list, or null,
 * to one registered listener. A shared instance from getInstance holds the listener and the query
 * fields. setListener overwrites all of them and then calls start, which builds the request from
 * those fields and enqueues it.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.splah;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.video_list.VideoListModel;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.webapi.ApiClient;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.webapi.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiGetVideos {
    static ApiGetVideos instance;
    private OnGetVideo callback;
    private int category;
    private String search;
    private int page;
    private String type;
    private String language_id;

    /**
     * Creates the shared instance lazily on the first call and returns that same object
     * afterwards, so each setListener call replaces the previous caller's listener and query.
     */
    public static ApiGetVideos getInstance() {
        if (instance == null) {
            instance = new ApiGetVideos();
        }
        return instance;
    }

    public void setListener(OnGetVideo listener, int category, String type, String search, int page, String language_id) {
        callback = listener;
        this.category = category;
        this.type = type;
        this.search = search;
        this.page = page;
        this.language_id = language_id;
        start();
    }

    public void start() {
        // The fields are read when start runs, so calling start again re-sends the last query
        // stored by setListener.
        Call<VideoListModel> call = ApiClient.getClient().create(ApiInterface.class).getVideos("YOUR_ADMIN_AUTH", "com.way2status.allstatus", category, page, search, type, language_id);
        call.enqueue(new Callback<VideoListModel>() {
            @Override
            public void onResponse(Call<VideoListModel> call, Response<VideoListModel> response) {
                try {
                    // Retrofit gives a null body for a non-2xx status, so the listener gets null
                    // here as well. An exception thrown by the listener is caught and printed.
                    callback.onGetVideoList(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoListModel> call, Throwable t) {
                // A network failure reaches the listener as null data, like an error status.
                t.printStackTrace();
                try {
                    callback.onGetVideoList(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Builds the ApiInterface from ApiClient and enqueues getLanguages. On a response, the body is
 * passed to the stored OnGetLanguage listener; that body may be null for an error status. Any
 * exception the listener throws is caught and printed. Failures are only printed, so the listener
 * hears nothing when the request fails.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.splah;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage.LangData;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.webapi.ApiClient;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.webapi.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared single instance, like ApiGetVideos: setListener stores the listener and fetches the
 * language lists at once.
 */
public class ApiGetLanguages {
    static ApiGetLanguages instance;
    private OnGetLanguage callback;

    public static ApiGetLanguages getInstance() {
        // Created on the first call; later calls return the same object together with its stored
        // listener.
        if (instance == null) {
            instance = new ApiGetLanguages();
        }
        return instance;
    }

    public void setListener(OnGetLanguage bl) {
        // The field is read only when a response arrives, so a response from an earlier request
        // also goes to the latest listener.
        callback = bl;
        start();
    }

    public void start() {
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread.
        ApiClient.getClient().create(ApiInterface.class).getLanguages().enqueue(new Callback<LangData>() {
            @Override
            public void onResponse(Call<LangData> call, Response<LangData> response) {
                try {
                    callback.onGetLanguages(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LangData> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}

/*
 * Builds one Retrofit instance on first use, with Gson parsing the JSON bodies, and returns that
 * same instance on every later call.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.webapi;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.MainAppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the video-status web API; the base URL is the api_base_url setting.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The base URL is read from resources only here, so a change to the string takes
            // effect only in a new process.
            retrofit = new Retrofit.Builder()
                    .baseUrl(MainAppController.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

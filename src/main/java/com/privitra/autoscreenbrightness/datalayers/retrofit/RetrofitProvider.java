package com.privitra.autoscreenbrightness.datalayers.retrofit;

import android.content.Context;

import com.privitra.autoscreenbrightness.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiInterface for the ad-data server whose base URL is the ad_server_base_url string.
 */
public final class RetrofitProvider {
    private RetrofitProvider() {
    }

    public static ApiInterface getApiInterface(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(context.getString(R.string.ad_server_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        return retrofit.create(ApiInterface.class);
    }
}

/*
 * Retrofit contract with one GET call that fetches ad data for the app key sent as a query
 * parameter.
 */
package com.privitra.autoscreenbrightness.datalayers.retrofit;

import com.common.module.model.AdDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);
}

package com.privitra.autoscreenbrightness.datalayers.retrofit;

import com.common.module.model.AdDataResponse;

import g5.f_2;
import g5.t_2;

import retrofit2.Call;

/**
 * Returns a Retrofit call that fetches the ad data for one app key.
 */
public interface ApiInterface {
    @f_2("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@t_2("appKey") String appKey);
}

/*
 * Retrofit calls: download RauchDB.zip from the base URL, or read version data from a given URL.
 */
package de.ms.neusta.rauch_streutabelle_android.data.rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    @GET("RauchDB.zip")
    Call<ResponseBody> downloadDB();

    @GET
    Call<DatabaseDto> checkDBVersion(@Url String url);

}

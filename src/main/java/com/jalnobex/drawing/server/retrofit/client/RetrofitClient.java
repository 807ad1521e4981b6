/*
 * Declares one GET to the base URL with query type=json, parsed by the converter into a list of
 * DrawsItemModel.
 */
package com.jalnobex.drawing.server.retrofit.client;

import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RetrofitClient {
    @GET("?type=json")
    Call<List<DrawsItemModel>> getDrawCategory();
}

package com.jalnobex.drawing.server.retrofit.client;

import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel;

import java.util.List;

import unnamed.JL;
import unnamed.mM;

public interface RetrofitClient {
    /**
     * Relative path is only the query string type=json.
     */
    @mM("?type=json")
    JL<List<DrawsItemModel>> getDrawCategory();
}

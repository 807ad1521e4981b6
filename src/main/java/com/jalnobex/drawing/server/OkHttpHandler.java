/*
 * Fetches the body of one URL on a background thread and logs the result. doInBackground returns
 * the body text, or null on any failure, and onPostExecute logs whatever it receives.
 */
package com.jalnobex.drawing.server;

import android.os.AsyncTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.Logger;

public class OkHttpHandler extends AsyncTask<String, String, String> {

    public OkHttpClient client = new OkHttpClient();

    @Override
    public String doInBackground(String... uri) {
        Request.Builder builder = new Request.Builder();
        // Only the first argument is used, and it is read outside the try, so running with no
        // arguments throws instead of returning null.
        builder.url(uri[0]);
        Request request = builder.build();
        try {
            return client.newCall(request).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(String baseUrl) {
        super.onPostExecute(baseUrl);
        // Logs the fetched body, or null if the fetch failed, under the tag SERVER_URL.
        Logger.INSTANCE.d("SERVER_URL", baseUrl);
    }
}

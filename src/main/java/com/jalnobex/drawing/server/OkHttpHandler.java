package com.jalnobex.drawing.server;

import android.os.AsyncTask;

import unnamed.Logger;
import unnamed.nJ;
import unnamed.qJ;

/**
 * Only uri[0] is read, outside the try, so empty arguments throw.
 */
public class OkHttpHandler extends AsyncTask<String, String, String> {

    public nJ client = new nJ();

    @Override
    public String doInBackground(String... uri) {
        qJ.a builder = new qJ.a();
        builder.Xa(uri[0]);
        qJ request = builder.build();
        try {
            return client.e(request).execute().T().Zp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure yields null, which onPostExecute logs as is.
        return null;
    }

    @Override
    public void onPostExecute(String baseUrl) {
        super.onPostExecute(baseUrl);
        Logger.INSTANCE.d("SERVER_URL", baseUrl);
    }
}

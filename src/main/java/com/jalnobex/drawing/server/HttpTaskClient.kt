/*
 * Fetches text from a URL with a GET on a background thread, then on the main thread reads it as a
 * JSON array of objects and passes each "name" to the success listener. connect returns either a
 * configured HttpURLConnection or an error string. download branches on that type and turns every
 * outcome into a string: the body on a 200 status, otherwise error text. onPostExecute hands any
 * string that doesn't parse to the failure listener. Listeners are read only in onPostExecute, so
 * they must be set through the chaining setters before execute.
 */
package com.jalnobex.drawing.server

import android.os.AsyncTask
import org.json.JSONArray
import org.json.JSONException
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import unnamed.Logger

class HttpTaskClient constructor(private val serverUrl: String) :
    AsyncTask<Void, Void, String>() {

    private var responseFailed: OnResponseFailed? = null
    private var responseSuccess: OnResponseSuccess? = null

    /**
     * Returns Any: an HttpURLConnection set up for GET with 15-second connect and read timeouts,
     * or error text when the URL is malformed or opening fails.
     */
    private fun connect(url: String): Any {
        try {
            val urlC = URL(url)
            urlC.openConnection().let {
                it as HttpURLConnection
                it.requestMethod = "GET"
                it.connectTimeout = 15000
                it.readTimeout = 15000
                it.doInput = true

                return it
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return "URL ERROR ${e.message}"
        } catch (e: IOException) {
            e.printStackTrace()
            return "CONNECT ERROR ${e.message}"
        }
    }

    private fun download(): String {
        val connection = connect(serverUrl)
        // A string from connect is returned unchanged, so its error text goes on to parse and then
        // to the failure listener.
        if (connection is HttpURLConnection) {
            try {
                (connection as HttpURLConnection).let {
                    // Reading responseCode sends the request, and any status other than 200
                    // becomes "Error " plus the status message.
                    if (it.responseCode == HttpURLConnection.HTTP_OK) {
                        val inStream = BufferedInputStream(it.inputStream)
                        return BufferedReader(InputStreamReader(inStream)).let { reader ->
                            val buffer = StringBuffer()
                            var line: String?
                            while (true) {
                                line = reader.readLine()
                                if (line == null) break
                                // readLine drops line endings, so each one is added back; body
                                // lines "[" and "]" become "[\n]\n".
                                buffer.append(
                                    line + "\n"
                                )
                            }
                            reader.close()
                            inStream.close()
                            val res = buffer.toString()
                            res
                        }
                    } else return "Error ${it.responseMessage}"
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return "Error ${e.message}"
            } finally {
                // Runs on every way out of the try, including the returns, so the connection is
                // released after a read or an error.
                connection.disconnect()
            }
        } else return connection.toString()
    }

    /**
     * Expects a JSON array of objects that each have "name", and hands each name to the success
     * listener. Error text or a missing "name" raises JSONException and returns false.
     */
    private fun parse(json: String?): Boolean {
        try {
            val jObject = JSONArray(json)
            // Each array element gives its own setData call; an empty array calls none and still
            // returns true, so neither listener hears anything.
            for (i in 0 until jObject.length()) {
                val jsonObject = jObject.getJSONObject(i)
                val name = jsonObject.getString("name")
                Logger.d("SERVER_URL", name)
                responseSuccess?.setData(AdAppObjects.set().apply { setParams(name) })
            }
            return true
        } catch (e: JSONException) {
            e.printStackTrace()
            return false
        }
    }

    @Throws(IOException::class)
    private fun streamToString(stream: InputStream): String {

        val br = BufferedReader(InputStreamReader(stream))
        var line: String? = ""
        var jsonString = ""

        // The lambda reads a line and yields it, so the loop stops at end of stream; lines are
        // joined with no separator.
        while ({ line = br.readLine(); line }() != null) {
            jsonString += line
        }
        return jsonString
    }

    /**
     * Runs off the main thread, which is why all network work sits here and not in onPostExecute.
     */
    override fun doInBackground(vararg params: Void?): String {
        return download()
    }

    /**
     * Runs on the main thread with the string returned by doInBackground; text that doesn't parse
     * goes to the failure listener.
     */
    override fun onPostExecute(result: String?) {
        // The listener receives the same text that failed to parse, so it sees both server bodies
        // and download's error strings.
        if (!parse(result)) responseFailed?.setError(result.toString())
    }

    interface OnResponseSuccess {
        fun setData(data: AdAppObjects)
    }

    interface OnResponseFailed {
        fun setError(error: String)
    }

    /**
     * Returns this so the setters can be chained after set(url).
     */
    fun setOnResponseFailed(handleResults: OnResponseFailed): HttpTaskClient {
        this.responseFailed =
            handleResults
        return this
    }

    fun setOnResponseSuccess(handleResults: OnResponseSuccess): HttpTaskClient {
        this.responseSuccess =
            handleResults
        return this
    }

    /**
     * Wraps one name from the array; appName is lateinit, so reading it before setParams throws.
     * Both companion functions return a new, empty object.
     */
    class AdAppObjects {
        lateinit var appName: String

        fun setParams(appName: String) {
            this.appName = appName
        }

        companion object {
            fun get(): AdAppObjects {
                return AdAppObjects()
            }

            fun set(): AdAppObjects {
                return AdAppObjects()
            }
        }
    }

    companion object {
        /**
         * Equivalent to the constructor; AsyncTask lets each instance run execute only once, so
         * every request needs a new client.
         */
        fun set(url: String): HttpTaskClient {
            return HttpTaskClient(url)
        }
    }
}

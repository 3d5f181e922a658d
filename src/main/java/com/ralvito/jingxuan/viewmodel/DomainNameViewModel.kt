/*
 * Looks up the base URLs to use from a JSON document at App.channel and hands them to App.setUrls.
 * fetchDomains sends one GET that runs on OkHttp's background threads. Every way the lookup can
 * end goes through postResult: a bad URL, a timeout, a non-2xx status, unparsable JSON, a missing
 * field or success. The screen watching domainResult therefore learns only whether the lookup
 * succeeded.
 */
package com.ralvito.jingxuan.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.ralvito.jingxuan.model.DomainChangeResp
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.asMutableLiveData
import com.ralvito.retrofiturlmanager.UrlManagerLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

class DomainNameViewModel : ViewModel() {
    private val domainResult: LiveData<DomainChangeResp> = MutableLiveData()

    fun getDomainResult(): LiveData<DomainChangeResp> {
        return domainResult
    }

    // Loads the api, upload and validate base URLs and posts whether they could be applied
    fun fetchDomains() {
        try {
            // A new client is built on each call with one-second connect, read and write timeouts,
            // so an unreachable host fails fast into onFailure.
            val client = OkHttpClient.Builder().
                connectTimeout(1, TimeUnit.SECONDS).
                readTimeout(1, TimeUnit.SECONDS).
                writeTimeout(1, TimeUnit.SECONDS).
                build()
            client.newCall(Request.Builder().url(App.channel).build()).enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        UrlManagerLogger.log(DomainNameViewModel::class.java.simpleName+" onFailure() in ${App.channel}")
                        postResult(false)
                    }

                    // Runs on an OkHttp worker thread, which is why postResult uses postValue; any
                    // exception inside, including a JSONException or the RuntimeExceptions thrown
                    // below, ends in postResult(false).
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (!response.isSuccessful)
                                throw RuntimeException()
                            val body = response.body()!!
                            val bodyStr = body.string()
                            UrlManagerLogger.log(DomainNameViewModel::class.java.simpleName+" onResponse() success in ${App.channel}")
                            UrlManagerLogger.log(DomainNameViewModel::class.java.simpleName+" onResponse() success body: $bodyStr")
                            val data = JSONObject(bodyStr)
                            // optString returns an empty string for a missing key, and the check
                            // below turns that into a failure.
                            var apiUrl = data.optString("api")
                            var uploadUrl = data.optString("upload")
                            var validateUrl = data.optString("validate")
                            if (apiUrl.isEmpty() || uploadUrl.isEmpty() || validateUrl.isEmpty())
                                throw RuntimeException()
                            if (!apiUrl.endsWith("/"))
                                apiUrl += "/"
                            if (!uploadUrl.endsWith("/"))
                                uploadUrl += "/"
                            if (!validateUrl.endsWith("/"))
                                validateUrl += "/"
                            App.setUrls(apiUrl, uploadUrl, validateUrl)
                            postResult(true)
                        } catch (e: Exception) {
                            UrlManagerLogger.log(DomainNameViewModel::class.java.simpleName+" onResponse() Failure in ${App.channel}")
                            postResult(false)
                        }
                    }
                }
            )
        } catch (e: Exception) {
            // Catches errors raised before the request is queued, such as Request.Builder
            // rejecting App.channel as a URL.
            postResult(false)
        }
    }

    private fun postResult(isCanUsed: Boolean) {
        // postValue may be called from any thread; if several posts land before the main thread
        // runs, observers get only the last one.
        domainResult.asMutableLiveData().postValue(DomainChangeResp(isCanUsed))
    }
}

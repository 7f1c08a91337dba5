/*
 * Builds one shared Retrofit client and turns each asynchronous call into a value posted to a
 * LiveData, so view models never handle callbacks or exceptions. Every outcome, success or
 * failure, arrives as a BaseResponse.
 */
package com.hc.friendtrack.net;

import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.utils.AppInfoUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Api api;

    /**
     * The backend at the API_URL meta-data of the manifest.
     */
    public static synchronized Api api() {
        // Built lazily under the class lock, so the first caller reads API_URL after App.context
        // is set; an empty URL makes Retrofit's baseUrl throw.
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(AppInfoUtils.metadata("API_URL"))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        }
        return api;
    }

    /**
     * Posts the reply to liveData; no answer or an error status posts a failed reply with its message.
     */
    public static <T> void enqueue(Call<BaseResponse<T>> call, MutableLiveData<BaseResponse<T>> liveData) {
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                // postValue works from any thread, so this does not depend on where Retrofit runs
                // the callback; a 404 reply, for example, posts a failed reply whose message ends
                // in 404.
                liveData.postValue(response.isSuccessful() && response.body() != null ? response.body()
                        : BaseResponse.fail("服务器错误 " + response.code()));
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                liveData.postValue(BaseResponse.fail("网络错误: " + t.getMessage()));
            }
        });
    }
}

/*
 * Runs Retrofit calls asynchronously and adapts their results to ApiService.Callback, passing the
 * body through a mapper. onFinally runs after every success or error path.
 */
package org.cocos2dx.cpp.network;

import android.util.Log;

import org.cocos2dx.cpp.Linker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitHelper {

    public RetrofitHelper() {
    }

    public <T> void exec(Call<T> call, ApiService.Callback<T> callBack) {
        // The identity mapper gives the body to the callback unchanged.
        exec(call, callBack, o -> o);
    }

    public <T, C> void exec(Call<C> call, ApiService.Callback<T> callBack, ApiService.Mapper<C, T> mapper) {
        // The call is enqueued from the application's main-thread helper.
        Linker.INSTANCE.getApplication().mainThread(() -> call.enqueue(new Callback<C>() {
            @Override
            public void onResponse(Call<C> call, Response<C> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onSuccess(mapper.map(response.body()));
                    Log.wtf("HTTP RESPONSE", "OK");
                } else if (response.errorBody() != null) {
                    callBack.onSuccess(mapper.map(null));
                    Log.wtf("HTTP RESPONSE", "OK!200");
                } else {
                    callBack.onError(new Exception(response.message()));
                    Log.wtf("HTTP RESPONSE", "Error");
                }
                callBack.onFinally();
            }

            @Override
            public void onFailure(Call<C> call, Throwable t) {
                Log.wtf("HTTP RESPONSE", "Network Erro");
                // Transport failures, such as no connection or a timeout, go to onError with the
                // original throwable, and then onFinally runs.
                callBack.onError(t);
                callBack.onFinally();
            }
        }));
    }
}

/*
 * Builds a Retrofit client with Simple XML conversion against the more-apps host, and fetches the
 * app list through RetrofitHelper, unwrapping the response to its App list. Callback defines
 * success, error and finally hooks. SimpleCallback by default logs errors and shows them as a
 * toast, and does nothing on finally.
 */
package org.cocos2dx.cpp.network;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import org.cocos2dx.cpp.Linker;
import org.cocos2dx.cpp.moreapps.App;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class ApiService {
    private static final String TAG = ApiService.class.getSimpleName();
    private final RetrofitHelper retrofitHelper;
    Retrofit retrofit;
    NetworkApi networkApi;

    public ApiService() {
        retrofitHelper = new RetrofitHelper();
        retrofit = new Retrofit.Builder().baseUrl("http://moreapps.appmaker.example/")
                .addConverterFactory(SimpleXmlConverterFactory.create()).build();
        networkApi = retrofit.create(NetworkApi.class);
    }

    public void getMoreApps(String lang, final Callback<List<App>> cb) {
        // an error response is mapped from a null body
        retrofitHelper.exec(networkApi.getMoreApps("android", lang), cb, res -> res != null ? res.apps : null);
    }

    public static abstract class SimpleCallback<T> implements Callback<T> {

        @Override
        public void onError(Throwable err) {
            Log.e(SimpleCallback.class.getSimpleName(), "network error", err);
            // The toast is shown with the activity context taken from Linker.
            Toast.makeText(Linker.INSTANCE.getApplication().getActivityContext(), err.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinally() {
        }
    }

    public interface Mapper<V, T> {
        T map(V v);
    }

    public interface Callback<T> {
        void onSuccess(T data);

        void onError(Throwable err);

        void onFinally();
    }
}

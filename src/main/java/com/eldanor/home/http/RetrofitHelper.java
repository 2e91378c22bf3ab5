/*
 * Lazily builds a single Retrofit client that converts JSON with Gson. Api declares the app-server
 * endpoints: splash, notice and carousel need no token, while scene and rule calls send the user's
 * token in a token header. Each method returns an unexecuted Call, so callers choose between
 * execute and enqueue.
 */
package com.eldanor.home.http;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.Carousel;
import com.eldanor.home.bean.Notice;
import com.eldanor.home.bean.Splash;
import com.eldanor.home.bean.rule.Rule;
import com.eldanor.home.bean.rule.Rules;
import com.eldanor.home.bean.scene.Scene;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 应用服务的HTTP接口，地址取自字符串资源base_url。
 */
public class RetrofitHelper {

    public interface Api {
        @GET("splash")
        Call<Splash> loadSplash();

        @GET("notice")
        Call<Notice> loadNotice();

        @GET("carousel")
        Call<List<Carousel>> loadCarousel();

        @GET("scenes")
        Call<List<Scene>> listScene(@Header("token") String token);

        @POST("scenes/{id}/execute")
        Call<ResponseBody> executeScene(@Header("token") String token, @Path("id") String id);

        /**
         * Creating a scene returns a generic map rather than a Scene, while update and delete
         * return raw bodies.
         */
        @POST("scenes")
        Call<Map<String, Object>> createScene(@Header("token") String token, @Body Scene scene);

        @PUT("scenes")
        Call<ResponseBody> updateScene(@Header("token") String token, @Body Scene scene);

        @DELETE("scenes/{id}")
        Call<ResponseBody> deleteScene(@Header("token") String token, @Path("id") String id);

        @GET("rules")
        Call<Rules> listRule(@Header("token") String token);

        @POST("rules")
        Call<ResponseBody> createRule(@Header("token") String token, @Body Rule rule);

        @PUT("rules")
        Call<ResponseBody> updateRule(@Header("token") String token, @Body Rule rule);

        /**
         * Rule ids are ints in the path, while scene ids are strings.
         */
        @DELETE("rules/{id}")
        Call<ResponseBody> deleteRule(@Header("token") String token, @Path("id") int id);
    }

    private static Api instance;

    /**
     * Synchronized so that concurrent first calls build only one client; AppContext's onCreate
     * must have run first, because the base URL is read through its instance.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Retrofit.Builder()
                    .baseUrl(AppContext.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return instance;
    }
}

/*
 * Two independent rating actions. showGoogleReview opens this package's page through a market URI,
 * then calls onComplete whether or not the page opened. submitComment posts the text as the form
 * field content and hands the reply to the observer asynchronously.
 */
package com.jalnoren.plugin.rate.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.utils.LogHelper;
import com.sinyee.jalnoren.baseservice.net.BBNetWorkHelper;
import com.sinyee.jalnoren.bbnetwork.BBResponseObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 评价：打开商店评价页，提交内部评论。
 */
public class RateManager {
    interface CommentApi {
        @FormUrlEncoded
        @POST("comment")
        Call<BaseRespBean<Object>> submit(@Field("content") String content);
    }

    public void showGoogleReview(Context context, Function0<Unit> onComplete) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHelper.info("RateManager no store: " + e.getMessage());
        }
        onComplete.invoke();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void submitComment(String content, BBResponseObserver<BaseRespBean<?>> observer) {
        // Builds a new Retrofit client on every call from the current domain info; Retrofit
        // rejects a base URL that does not end in a slash.
        new Retrofit.Builder()
                .baseUrl(BBNetWorkHelper.getDomainInfo())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommentApi.class)
                .submit(content)
                .enqueue((Callback) observer);
    }
}

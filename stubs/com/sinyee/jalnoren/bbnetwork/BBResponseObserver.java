// Stand-in for the app framework's response observer: a Retrofit callback that calls onSuccess or onFailure,
// then onComplete.
package com.sinyee.jalnoren.bbnetwork;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BBResponseObserver<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response);
        } else {
            onFailure(response, null);
        }
        onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable error) {
        onFailure((Response<T>) null, error);
        onComplete();
    }

    public void onSuccess(Response<T> response) {}

    public void onFailure(Response<T> response, Throwable error) {}

    public void onComplete() {}
}

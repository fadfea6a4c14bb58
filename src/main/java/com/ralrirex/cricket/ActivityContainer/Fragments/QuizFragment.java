/*
 * Runs the load cycle shared by the quiz screens. onViewCreated finds progressBar, lets the
 * subclass find its views, takes the per-user Retrofit API and the phone, and then calls fetch.
 * fetch shows progress, hides messageView and enqueues the subclass's call. A reply goes to
 * showData only when it is successful, has a body and is accepted by hasData; everything else
 * reaches onError.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A quiz screen of the app's user (known by the phone of the saved app start): its layout, with a
 * progressBar, is filled from one call of the quiz server, made as the view is created. A failure
 * shows in messageView, with a snackbar whose Retry makes the call again.
 */
public abstract class QuizFragment<T> extends Fragment {

    protected ProgressBar progressBar;
    protected TextView messageView;

    protected RetrofitApi retrofitApi;
    protected String phone;

    protected abstract int getLayoutId();

    /**
     * Finds the screen's own views in view, messageView among them.
     */
    protected abstract void initViews(View view);

    protected abstract Call<T> fetchCall();

    protected abstract boolean hasData(T body);

    protected abstract void showData(T body);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progressBar);
        // Runs after progressBar is found and before fetch, so subclasses can use progressBar and
        // must assign messageView here.
        initViews(view);
        // Both fields must be set before fetch, because subclasses read retrofitApi and phone
        // inside fetchCall.
        retrofitApi = ((CricketApp) getActivity().getApplication()).providePerRetrofit();
        phone = ((BaseActivity) getActivity()).getAppStart().getUser().getPhone();
        fetch();
    }

    private void fetch() {
        progressBar.setVisibility(View.VISIBLE);
        // Each attempt, the first or a retry, clears the previous error message.
        messageView.setVisibility(View.GONE);
        fetchCall().enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A reply after the fragment is detached is ignored, so no view or string lookup
                // happens on a screen that is gone.
                if (!isAdded())
                    return;
                progressBar.setVisibility(View.GONE);
                // hasData is reached only with a non-null body, so subclasses need not check for
                // null.
                if (response.isSuccessful() && response.body() != null && hasData(response.body()))
                    showData(response.body());
                else
                    onError();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    onError();
                }
            }
        });
    }

    private void onError() {
        messageView.setText(CricStrings.SOME_THING_WENT_WRONG);
        messageView.setVisibility(View.VISIBLE);
        // Each error adds a snackbar whose Retry runs the whole fetch again, progress and message
        // included.
        SnakbarHandler.ErrorSnakbarWithRetry(getView(), getActivity(), CricStrings.SOME_THING_WENT_WRONG, new Runnable() {
            @Override
            public void run() {
                fetch();
            }
        });
    }
}

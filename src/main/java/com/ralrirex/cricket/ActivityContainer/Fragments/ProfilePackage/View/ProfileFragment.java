package com.ralrirex.cricket.ActivityContainer.Fragments.ProfilePackage.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Trivia.Models.QuizModels.QuizUserMainModel;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The quiz player's profile: picture, name and score, with the name to change.
 */
public class ProfileFragment extends Fragment {

    View profileContent;
    ImageView userImage;
    TextView userName;
    TextView userPoints;
    TextView userAnswers;
    EditText nameEdit;
    ProgressBar progressBar;
    TextView errorView;

    RetrofitApi retrofitApi;
    String phone;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profileContent = view.findViewById(R.id.profileContent);
        userImage = view.findViewById(R.id.userImage);
        userName = view.findViewById(R.id.userName);
        userPoints = view.findViewById(R.id.userPoints);
        userAnswers = view.findViewById(R.id.userAnswers);
        nameEdit = view.findViewById(R.id.nameEdit);
        progressBar = view.findViewById(R.id.progressBar);
        errorView = view.findViewById(R.id.errorView);
        view.findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
        retrofitApi = ((CricketApp) getActivity().getApplication()).providePerRetrofit();
        phone = ((BaseActivity) getActivity()).getAppStart().getUser().getPhone();
        fetchUser();
    }

    private void fetchUser() {
        progressBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        retrofitApi.fetchUser(phone, CricStrings.GLOBAL_TELCO).enqueue(new Callback<QuizUserMainModel>() {
            @Override
            public void onResponse(Call<QuizUserMainModel> call, Response<QuizUserMainModel> response) {
                if (!isAdded())
                    return;
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null)
                    showUser(response.body().getData());
                else
                    onError();
            }

            @Override
            public void onFailure(Call<QuizUserMainModel> call, Throwable t) {
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    onError();
                }
            }
        });
    }

    private void showUser(QuizUserMainModel.QuizUser user) {
        profileContent.setVisibility(View.VISIBLE);
        userName.setText(user.getName());
        nameEdit.setText(user.getName());
        userPoints.setText(getString(R.string.profile_points, user.getPoints()));
        userAnswers.setText(getString(R.string.profile_answers, user.getCorrect_answers(), user.getWrong_answers()));
        ((CricketApp) getActivity().getApplication()).provideGlide(R.drawable.placeholder_news_square, R.drawable.placeholder_news_square)
                .load(user.getImage()).into(userImage);
    }

    private void onError() {
        errorView.setText(CricStrings.SOME_THING_WENT_WRONG);
        errorView.setVisibility(View.VISIBLE);
        final Snackbar snackbar = SnakbarHandler.ErrorSnakbarWithAction(getView(), getActivity(), CricStrings.SOME_THING_WENT_WRONG);
        if (snackbar != null) {
            snackbar.setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                    fetchUser();
                }
            });
            snackbar.show();
        }
    }

    private void saveName() {
        String name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            nameEdit.setError(getString(R.string.profile_name_required));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        retrofitApi.postUserWithoutImage(phone, name, CricStrings.GLOBAL_TELCO).enqueue(new Callback<QuizUserMainModel>() {
            @Override
            public void onResponse(Call<QuizUserMainModel> call, Response<QuizUserMainModel> response) {
                if (!isAdded())
                    return;
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    showUser(response.body().getData());
                    Toast.makeText(getContext(), R.string.profile_saved, Toast.LENGTH_SHORT).show();
                } else {
                    SnakbarHandler.ErrorSnakbar(getView(), getActivity(), CricStrings.SOME_THING_WENT_WRONG);
                }
            }

            @Override
            public void onFailure(Call<QuizUserMainModel> call, Throwable t) {
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    SnakbarHandler.ErrorSnakbar(getView(), getActivity(), CricStrings.SOME_THING_WENT_WRONG);
                }
            }
        });
    }
}

/*
 * Fills the profile screen from the quiz server's user record for the current phone, through
 * QuizFragment's fetch cycle, and lets the user change the name. The base class inflates the
 * layout, finds progressBar, calls initViews and then fetchCall, while hasData and showData decide
 * what a reply shows. A save posts the trimmed name and, on success, redraws the profile from the
 * record the server returns.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.ProfilePackage.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrirex.cricket.ActivityContainer.Fragments.QuizFragment;
import com.ralrirex.cricket.Application.CricketApp;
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
public class ProfileFragment extends QuizFragment<QuizUserMainModel> {

    View profileContent;
    ImageView userImage;
    TextView userName;
    TextView userPoints;
    TextView userAnswers;
    EditText nameEdit;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initViews(View view) {
        profileContent = view.findViewById(R.id.profileContent);
        userImage = view.findViewById(R.id.userImage);
        userName = view.findViewById(R.id.userName);
        userPoints = view.findViewById(R.id.userPoints);
        userAnswers = view.findViewById(R.id.userAnswers);
        nameEdit = view.findViewById(R.id.nameEdit);
        // The base class shows fetch errors in messageView, so it must be set here, before the
        // base class starts the fetch.
        messageView = view.findViewById(R.id.errorView);
        view.findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
    }

    @Override
    protected Call<QuizUserMainModel> fetchCall() {
        // The base class sets phone and retrofitApi before it calls fetchCall.
        return retrofitApi.fetchUser(phone, CricStrings.GLOBAL_TELCO);
    }

    @Override
    protected boolean hasData(QuizUserMainModel body) {
        // A reply without a user record goes down the base class's error path, with its Retry.
        return body.getData() != null;
    }

    @Override
    protected void showData(QuizUserMainModel body) {
        showUser(body.getData());
    }

    private void showUser(QuizUserMainModel.QuizUser user) {
        // Made visible each time a record is shown, whether it came from the fetch or from a save.
        profileContent.setVisibility(View.VISIBLE);
        userName.setText(user.getName());
        // The edit field starts from the stored name, so a save without changes posts the same
        // name back.
        nameEdit.setText(user.getName());
        userPoints.setText(getString(R.string.profile_points, user.getPoints()));
        userAnswers.setText(getString(R.string.profile_answers, user.getCorrect_answers(), user.getWrong_answers()));
        ((CricketApp) getActivity().getApplication()).provideGlide(R.drawable.placeholder_news_square, R.drawable.placeholder_news_square)
                .load(user.getImage()).into(userImage);
    }

    private void saveName() {
        String name = nameEdit.getText().toString().trim();
        // Trimming first means a name made only of spaces is refused here without any request.
        if (name.isEmpty()) {
            nameEdit.setError(getString(R.string.profile_name_required));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The name is sent without an image; progressBar is the one the base class found.
        retrofitApi.postUserWithoutImage(phone, name, CricStrings.GLOBAL_TELCO).enqueue(new Callback<QuizUserMainModel>() {
            @Override
            public void onResponse(Call<QuizUserMainModel> call, Response<QuizUserMainModel> response) {
                if (!isAdded())
                    return;
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // The server's returned record, not the typed text, is what gets shown.
                    showUser(response.body().getData());
                    Toast.makeText(getContext(), R.string.profile_saved, Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike a failed load, a failed save offers no Retry, and the typed name
                    // stays in the field.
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

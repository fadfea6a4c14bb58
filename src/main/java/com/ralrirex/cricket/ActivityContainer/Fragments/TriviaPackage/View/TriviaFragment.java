/*
 * Runs the trivia screen on QuizFragment's fetch cycle. The reply's questions are inflated one by
 * one into questionsLayout, each with a column of answer views tagged with their option ids.
 * Tapping an answer disables that question's answers and posts the choice. The reply's ids then
 * color the answers through showAnswer, while a failure enables them again. Questions already
 * answered arrive colored and locked in the same way.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.TriviaPackage.View;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrirex.cricket.ActivityContainer.Fragments.QuizFragment;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Trivia.Models.Trivia.PostAnswer;
import com.ralrirex.cricket.Trivia.Models.Trivia.TriviaObject;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The day's trivia questions, each with its answers. A tap answers (once); the reply marks the
 * right answer green and a wrong choice red, and says how it went.
 */
public class TriviaFragment extends QuizFragment<TriviaObject> {

    LinearLayout questionsLayout;
    /**
     * The moment the screen opened; it names the day for both the questions and the answers.
     */
    long milliseconds;

    public static TriviaFragment newInstance() {
        return new TriviaFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trivia;
    }

    @Override
    protected void initViews(View view) {
        questionsLayout = view.findViewById(R.id.questionsLayout);
        // The base class writes fetch errors to messageView, so here it is the layout's empty
        // view, which also carries the no-trivia text.
        messageView = view.findViewById(R.id.emptyView);
        // Taken in initViews because the base class calls it before fetchCall; a retry reuses this
        // value instead of taking a new one.
        milliseconds = System.currentTimeMillis();
    }

    @Override
    protected Call<TriviaObject> fetchCall() {
        return retrofitApi.fetchTrivia(milliseconds, phone, 1, 10, CricStrings.GLOBAL_TELCO);
    }

    @Override
    protected boolean hasData(TriviaObject body) {
        // A null list is an error with Retry, while an empty list is accepted and handled in
        // showData.
        return body.getData() != null;
    }

    @Override
    protected void showData(TriviaObject body) {
        // With no questions the loop below adds nothing, and only the no-trivia text shows.
        if (body.getData().isEmpty()) {
            messageView.setText(R.string.no_trivia);
            messageView.setVisibility(View.VISIBLE);
        }
        for (TriviaObject.Question question : body.getData())
            addQuestion(question);
    }

    private void addQuestion(final TriviaObject.Question question) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View questionView = inflater.inflate(R.layout.item_trivia_question, questionsLayout, false);
        ((TextView) questionView.findViewById(R.id.tv_question)).setText(question.getQuestion());
        final LinearLayout answersLayout = questionView.findViewById(R.id.answersLayout);
        final TextView result = questionView.findViewById(R.id.tv_result);
        for (final TriviaObject.Option option : question.getOptions()) {
            TextView answer = (TextView) inflater.inflate(R.layout.item_trivia_answer, answersLayout, false);
            answer.setText(option.getTitle());
            // The option id rides on the view as its tag, and showAnswer reads it back to match
            // the ids in a reply.
            answer.setTag(option.getId());
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postAnswer(question, option, answersLayout, result);
                }
            });
            answersLayout.addView(answer);
        }
        // Runs after every answer view has been added, so showAnswer finds them all.
        if (question.isAnswered())
            showAnswer(answersLayout, question.getSelected_answer_id(), question.getCorrect_answer_id());
        questionsLayout.addView(questionView);
    }

    private void postAnswer(TriviaObject.Question question, TriviaObject.Option option, final LinearLayout answersLayout, final TextView result) {
        // Disabling first means further taps on this question do nothing while the post is on its
        // way.
        setAnswersEnabled(answersLayout, false);
        retrofitApi.postAnswer(question.getId(), option.getId(), phone, milliseconds, CricStrings.GLOBAL_TELCO).enqueue(new Callback<PostAnswer>() {
            @Override
            public void onResponse(Call<PostAnswer> call, Response<PostAnswer> response) {
                if (!isAdded())
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // The ids come from the reply, not from the tapped option, so the colors
                    // follow what the server recorded.
                    showAnswer(answersLayout, response.body().getAnswer_id(), response.body().getCorrect_answer_id());
                    result.setText(response.body().getMessage());
                    result.setVisibility(View.VISIBLE);
                } else {
                    onAnswerError(answersLayout);
                }
            }

            @Override
            public void onFailure(Call<PostAnswer> call, Throwable t) {
                if (isAdded())
                    onAnswerError(answersLayout);
            }
        });
    }

    /**
     * The answer may be given again.
     */
    private void onAnswerError(LinearLayout answersLayout) {
        // All answers of the question become tappable again; nothing was colored, so the question
        // looks as it did before the tap.
        setAnswersEnabled(answersLayout, true);
        SnakbarHandler.ErrorSnakbar(getView(), getActivity(), CricStrings.SOME_THING_WENT_WRONG);
    }

    private void showAnswer(LinearLayout answersLayout, int selectedId, int correctId) {
        for (int i = 0; i < answersLayout.getChildCount(); i++) {
            View answer = answersLayout.getChildAt(i);
            int id = (Integer) answer.getTag();
            // Correct is tested first. For example, with options 4, 5 and 6, chosen 5 and correct
            // 6, view 6 turns green, view 5 red and view 4 keeps its background; a right choice
            // gets only green.
            if (id == correctId)
                answer.setBackgroundResource(R.drawable.trivia_answer_correct);
            else if (id == selectedId)
                answer.setBackgroundResource(R.drawable.trivia_answer_wrong);
        }
        // Locks the question whether the choice was right or wrong.
        setAnswersEnabled(answersLayout, false);
    }

    private void setAnswersEnabled(LinearLayout answersLayout, boolean enabled) {
        for (int i = 0; i < answersLayout.getChildCount(); i++)
            answersLayout.getChildAt(i).setEnabled(enabled);
    }
}

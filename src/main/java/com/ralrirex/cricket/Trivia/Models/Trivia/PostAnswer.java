/*
 * Parses the reply to a posted trivia answer: the id the user picked, the right option's id and a
 * message. A caller can compare the two ids to tell a right answer from a wrong one.
 */
package com.ralrirex.cricket.Trivia.Models.Trivia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a trivia answer.
 */
public class PostAnswer {

    @SerializedName("answer_id")
    @Expose
    private int answer_id;

    @SerializedName("correct_answer_id")
    @Expose
    private int correct_answer_id;

    @SerializedName("message")
    @Expose
    private String message;

    public int getAnswer_id() {
        return answer_id;
    }

    public int getCorrect_answer_id() {
        return correct_answer_id;
    }

    public String getMessage() {
        return message;
    }
}

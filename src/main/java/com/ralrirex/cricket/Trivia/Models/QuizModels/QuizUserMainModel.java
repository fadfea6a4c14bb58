/*
 * Parses the quiz user profile reply, whose data key holds one QuizUser. The outer getter returns
 * that object, or null when the reply has no data.
 */
package com.ralrirex.cricket.Trivia.Models.QuizModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Quiz user profile reply.
 */
public class QuizUserMainModel {

    @SerializedName("data")
    @Expose
    private QuizUser data;

    public QuizUser getData() {
        return data;
    }

    /**
     * The quiz player: name, picture and score.
     */
    public static class QuizUser {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("image")
        @Expose
        private String image;

        /**
         * Taken from the reply as is; this class never derives it from the answer counts, and a
         * missing key reads 0.
         */
        @SerializedName("points")
        @Expose
        private int points;

        /**
         * Correct and wrong counts arrive as separate keys, and each reads 0 when absent.
         */
        @SerializedName("correct_answers")
        @Expose
        private int correct_answers;

        @SerializedName("wrong_answers")
        @Expose
        private int wrong_answers;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getPoints() {
            return points;
        }

        public int getCorrect_answers() {
            return correct_answers;
        }

        public int getWrong_answers() {
            return wrong_answers;
        }
    }
}

/*
 * Parses a page of trivia questions under the data key. Each Question carries its Option list and,
 * once answered, the chosen and correct ids. Gson fills every field from the reply and nothing
 * here changes them after parsing. An absent key leaves ints at 0, the boolean false and lists
 * null.
 */
package com.ralrirex.cricket.Trivia.Models.Trivia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of trivia questions.
 */
public class TriviaObject {

    @SerializedName("data")
    @Expose
    private List<Question> data;

    public List<Question> getData() {
        return data;
    }

    /**
     * One question with its answers; once the user has answered, also the chosen and the right
     * answer.
     */
    public static class Question {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("question")
        @Expose
        private String question;

        /**
         * May be null when the reply omits options; the options keep the order the reply lists
         * them in.
         */
        @SerializedName("options")
        @Expose
        private List<Option> options;

        /**
         * Check this before reading the two ids below: on an unanswered question their keys may be
         * missing, and both then read 0.
         */
        @SerializedName("answered")
        @Expose
        private boolean answered;

        @SerializedName("selected_answer_id")
        @Expose
        private int selected_answer_id;

        @SerializedName("correct_answer_id")
        @Expose
        private int correct_answer_id;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public List<Option> getOptions() {
            return options;
        }

        public boolean isAnswered() {
            return answered;
        }

        public int getSelected_answer_id() {
            return selected_answer_id;
        }

        public int getCorrect_answer_id() {
            return correct_answer_id;
        }
    }

    /**
     * One answer to choose.
     */
    public static class Option {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("title")
        @Expose
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}

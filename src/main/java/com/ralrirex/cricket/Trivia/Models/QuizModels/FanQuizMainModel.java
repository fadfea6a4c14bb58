package com.ralrirex.cricket.Trivia.Models.QuizModels;

/**
 * Fan quiz reply.
 */
public class FanQuizMainModel {
}

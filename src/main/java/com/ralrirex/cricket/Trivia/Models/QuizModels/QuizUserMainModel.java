package com.ralrirex.cricket.Trivia.Models.QuizModels;

/**
 * Quiz user profile reply.
 */
public class QuizUserMainModel {
}

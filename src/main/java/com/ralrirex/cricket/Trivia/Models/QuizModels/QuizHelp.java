package com.ralrirex.cricket.Trivia.Models.QuizModels;

/**
 * Quiz rules reply.
 */
public class QuizHelp {
}

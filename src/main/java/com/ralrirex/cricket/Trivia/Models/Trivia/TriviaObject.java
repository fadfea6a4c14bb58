package com.ralrirex.cricket.Trivia.Models.Trivia;

/**
 * A page of trivia questions.
 */
public class TriviaObject {
}

package com.ralrirex.cricket.Trivia.Models.Trivia;

/**
 * Reply to a trivia answer.
 */
public class PostAnswer {
}

package com.ralrirex.cricket.Trivia.Models.LeaderBoard;

/**
 * Trivia leaderboard reply.
 */
public class LeaderBoardModel {
}

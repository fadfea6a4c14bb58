package com.ralrirex.cricket.Model.EventBusModel;

/**
 * The trivia card of the home feed, filled from the live-matches reply; posted on EventBus when
 * the card is tapped.
 */
public class PlayTrivia {

    private String cardDisplay;
    private String cardDisplayFull;
    private boolean triviaFlag;
    private boolean showTrivia;
    private boolean pollFlag;

    public void setCardDisplay(String cardDisplay) {
        this.cardDisplay = cardDisplay;
    }

    public void setCardDisplayFull(String cardDisplayFull) {
        this.cardDisplayFull = cardDisplayFull;
    }

    public void setTriviaFlag(boolean triviaFlag) {
        this.triviaFlag = triviaFlag;
    }

    public void setShowTrivia(boolean showTrivia) {
        this.showTrivia = showTrivia;
    }

    public void setPollFlag(boolean pollFlag) {
        this.pollFlag = pollFlag;
    }

    /**
     * Null until setCardDisplay is called.
     */
    public String getCardDisplay() {
        return cardDisplay;
    }

    /**
     * Null until setCardDisplayFull is called.
     */
    public String getCardDisplayFull() {
        return cardDisplayFull;
    }
}

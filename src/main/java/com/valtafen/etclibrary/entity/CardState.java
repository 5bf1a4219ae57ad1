/*
 * Wraps a single card status flag; an instance never given a value reports false.
 */
package com.valtafen.etclibrary.entity;

public class CardState {
    private boolean cardStatus;
    public void setCardStatus(boolean cardStatus) {
        this.cardStatus = cardStatus;
    }
    public boolean getCardStatus() {
        return cardStatus;
    }
}

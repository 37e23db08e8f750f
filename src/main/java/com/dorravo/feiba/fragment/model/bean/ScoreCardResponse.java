/*
 * Holds one passenger's frequent-flyer card data as five String fields with plain getters and
 * setters. No field is checked or converted, so a getter returns exactly what was set, and an
 * unset field reads as null.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 乘机人的常旅客卡（多张卡以逗号分隔）
 */
public class ScoreCardResponse extends BaseBean {
    /**
     * None of these fields is split or trimmed here. If several cards arrive comma-separated in
     * one value, the caller must split them.
     */
    private String passengerId;
    private String name;
    private String cardId;
    private String cardName;
    private String cardNumber;

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}

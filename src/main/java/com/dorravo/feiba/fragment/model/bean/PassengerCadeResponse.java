/*
 * Pairs one card type (cardId, cardName) with a list of per-passenger card numbers held in the
 * nested PassengerCard type; all members are plain getters and setters with no lookup or
 * validation.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 航司常旅客卡：卡种及各旅客的卡号
 */
public class PassengerCadeResponse extends BaseBean {
    private String cardId;
    private String cardName;
    /**
     * The getter returns this same list object, so changes made through it change this bean; it is
     * null until set.
     */
    private List<PassengerCard> passengerCard;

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

    public List<PassengerCard> getPassengerCard() {
        return passengerCard;
    }

    public void setPassengerCard(List<PassengerCard> passengerCard) {
        this.passengerCard = passengerCard;
    }

    /**
     * Links a passengerId to a cardNumber and implements Serializable on its own, so list entries
     * can be serialized.
     */
    public static class PassengerCard implements Serializable {
        private String passengerId;
        private String cardNumber;

        public String getPassengerId() {
            return passengerId;
        }

        public void setPassengerId(String passengerId) {
            this.passengerId = passengerId;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }
    }
}

/*
 * Describes one train run from a search result together with its seat classes. The outer fields
 * hold the run's code, stations, times and a floor price. The ticketType list holds one TicketType
 * per seat class, with its remaining-ticket count and price range. Prices use BigDecimal while
 * counts and times stay Strings. Nothing here derives the floor price from the seat prices; both
 * come in as set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 一个车次及其各席别余票
 */
public class TrainListResponse extends BaseBean {
    private String trainCode;
    private String trainType;
    private String fromStation;
    private String arriveStation;
    private String fromTime;
    private String arriveTime;
    private String costTime;
    /**
     * BigDecimal keeps fares exact: 0.1 plus 0.2 gives exactly 0.3, which a double would not.
     * Compare amounts with compareTo, since equals also checks scale, so 100.0 and 100.00 are not
     * equal.
     */
    private BigDecimal floorPrice;
    /**
     * This flag is held as text, so callers test its string value, and null means it was not set.
     */
    private String isSupportCard;
    private String buyLessStationNum;
    private String buySomeMoreStationNum;
    /**
     * The list reference is stored and returned as is, not copied, so changes made through the
     * getter show in this bean; it is null if never set.
     */
    private List<TicketType> ticketType;

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public void setArriveStation(String arriveStation) {
        this.arriveStation = arriveStation;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public BigDecimal getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(BigDecimal floorPrice) {
        this.floorPrice = floorPrice;
    }

    public String getIsSupportCard() {
        return isSupportCard;
    }

    public void setIsSupportCard(String isSupportCard) {
        this.isSupportCard = isSupportCard;
    }

    public String getBuyLessStationNum() {
        return buyLessStationNum;
    }

    public void setBuyLessStationNum(String buyLessStationNum) {
        this.buyLessStationNum = buyLessStationNum;
    }

    public String getBuySomeMoreStationNum() {
        return buySomeMoreStationNum;
    }

    public void setBuySomeMoreStationNum(String buySomeMoreStationNum) {
        this.buySomeMoreStationNum = buySomeMoreStationNum;
    }

    public List<TicketType> getTicketType() {
        return ticketType;
    }

    public void setTicketType(List<TicketType> ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * 席别
     */
    public static class TicketType implements Serializable {
        private String seatType;
        /**
         * The remaining-ticket count is a String, so a numeric check such as "is it zero" requires
         * parsing first.
         */
        private String ticketNum;
        /**
         * The lowest and highest fares are set independently, so their order depends entirely on
         * the data supplied.
         */
        private BigDecimal lowestPrice;
        private BigDecimal highestPrice;

        public String getSeatType() {
            return seatType;
        }

        public void setSeatType(String seatType) {
            this.seatType = seatType;
        }

        public String getTicketNum() {
            return ticketNum;
        }

        public void setTicketNum(String ticketNum) {
            this.ticketNum = ticketNum;
        }

        public BigDecimal getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(BigDecimal lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public BigDecimal getHighestPrice() {
            return highestPrice;
        }

        public void setHighestPrice(BigDecimal highestPrice) {
            this.highestPrice = highestPrice;
        }
    }
}

/*
 * Holds one room of a hotel: names and descriptions, size and bed facts, net access, its lowest
 * price, its images and the rate plans sold for it. Each room owns its rate plan list. The lowest
 * price is a separate field and is not computed from those plans.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店房型及其价格计划
 */
public class HotelDetailsRoomsBean extends BaseBean {
    private String roomCode;
    private String roomName;
    private String roomDepict;
    private String description;
    private String area;
    private String bedType;
    /**
     * capcity is a string; HodelOrderPostBean uses a field named capacity, so copying between the
     * two needs the names mapped by hand.
     */
    private String capcity;
    private String floor;
    /**
     * broadnet and broadDes are separate strings; the HotelInfo in HodelOrderPostBean keeps only
     * broadnet.
     */
    private String broadnet;
    private String broadDes;
    /**
     * minRoomPrice is text and is not kept in line with the averageRate of the plans below;
     * updating one plan does not change it.
     */
    private String minRoomPrice;
    private List<ImageUrl> imageUrl;
    /**
     * Stored and returned by reference; null when none were set, while an empty list means the
     * room has no plans here.
     */
    private List<HotelDetailsRoomsRatePlansBean> ratePlans;

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomDepict() {
        return roomDepict;
    }

    public void setRoomDepict(String roomDepict) {
        this.roomDepict = roomDepict;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public String getCapcity() {
        return capcity;
    }

    public void setCapcity(String capcity) {
        this.capcity = capcity;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getBroadnet() {
        return broadnet;
    }

    public void setBroadnet(String broadnet) {
        this.broadnet = broadnet;
    }

    public String getBroadDes() {
        return broadDes;
    }

    public void setBroadDes(String broadDes) {
        this.broadDes = broadDes;
    }

    public String getMinRoomPrice() {
        return minRoomPrice;
    }

    public void setMinRoomPrice(String minRoomPrice) {
        this.minRoomPrice = minRoomPrice;
    }

    public List<ImageUrl> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<ImageUrl> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<HotelDetailsRoomsRatePlansBean> getRatePlans() {
        return ratePlans;
    }

    public void setRatePlans(List<HotelDetailsRoomsRatePlansBean> ratePlans) {
        this.ratePlans = ratePlans;
    }

    /**
     * Room image entry with a size type and a url; it is Serializable on its own, independent of
     * the outer bean.
     */
    public static class ImageUrl implements Serializable {
        private String sizeType;
        private String url;

        public String getSizeType() {
            return sizeType;
        }

        public void setSizeType(String sizeType) {
            this.sizeType = sizeType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Holds one batch of booking log entries; unlike the car-park result pages it carries no pageIndex
 * or total, so a caller paging with GetBookMsgParam cannot learn the total count from this object.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Booking messages of the technician side. */
public class GetBookMsgResult implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        public int id;
        /**
         * bookingOrderId is a separate int from id and links the entry to a booking order.
         */
        public int bookingOrderId;
        /**
         * A free String; the class keeps no fixed set of accepted values.
         */
        public String acceptOrRefuse;
        /**
         * bookingOrderStatus is an int and is not tied to acceptOrRefuse here; each is set on its
         * own.
         */
        public int bookingOrderStatus;
        /**
         * bookingTime and createdTime are both plain Strings with no parsing or format check.
         */
        public String bookingTime;
        public String createdTime;
        public String direction;
        public String logContent;
        public String phone;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getBookingOrderId() { return bookingOrderId; }
        public void setBookingOrderId(int bookingOrderId) { this.bookingOrderId = bookingOrderId; }
        public String getAcceptOrRefuse() { return acceptOrRefuse; }
        public void setAcceptOrRefuse(String acceptOrRefuse) { this.acceptOrRefuse = acceptOrRefuse; }
        public int getBookingOrderStatus() { return bookingOrderStatus; }
        public void setBookingOrderStatus(int bookingOrderStatus) { this.bookingOrderStatus = bookingOrderStatus; }
        public String getBookingTime() { return bookingTime; }
        public void setBookingTime(String bookingTime) { this.bookingTime = bookingTime; }
        public String getCreatedTime() { return createdTime; }
        public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        public String getDirection() { return direction; }
        public void setDirection(String direction) { this.direction = direction; }
        public String getLogContent() { return logContent; }
        public void setLogContent(String logContent) { this.logContent = logContent; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
    }
}

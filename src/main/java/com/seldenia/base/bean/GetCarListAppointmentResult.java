/*
 * Wraps a list of appointment entries, each with an int status beside its text, two int rating
 * fields, the booking time, the car, the shop and the service asked for. All values are stored as
 * given through public fields and plain accessors.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Maintenance appointments of the user's cars. */
public class GetCarListAppointmentResult implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        public int id;
        /**
         * status and statusText are set independently; updating status does not change the text.
         */
        public int status;
        public String statusText;
        /**
         * isAppraise and bookApraGrade are ints defaulting to 0, so an unset grade reads the same
         * as a grade of 0.
         */
        public int isAppraise;
        public int bookApraGrade;
        /**
         * A plain String; no date parsing happens here.
         */
        public String bookingTime;
        public String carType;
        public String licensePlateNumber;
        public String maintainShopName;
        public String serviceRequireText;
        /**
         * A free String that stays null when not set.
         */
        public String reason;
        /**
         * maintainShopId is a String while id is an int, so comparing it with int ids needs a
         * conversion.
         */
        public String maintainShopId;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getStatusText() { return statusText; }
        public void setStatusText(String statusText) { this.statusText = statusText; }
        public int getIsAppraise() { return isAppraise; }
        public void setIsAppraise(int isAppraise) { this.isAppraise = isAppraise; }
        public int getBookApraGrade() { return bookApraGrade; }
        public void setBookApraGrade(int bookApraGrade) { this.bookApraGrade = bookApraGrade; }
        public String getBookingTime() { return bookingTime; }
        public void setBookingTime(String bookingTime) { this.bookingTime = bookingTime; }
        public String getCarType() { return carType; }
        public void setCarType(String carType) { this.carType = carType; }
        public String getLicensePlateNumber() { return licensePlateNumber; }
        public void setLicensePlateNumber(String licensePlateNumber) { this.licensePlateNumber = licensePlateNumber; }
        public String getMaintainShopName() { return maintainShopName; }
        public void setMaintainShopName(String maintainShopName) { this.maintainShopName = maintainShopName; }
        public String getServiceRequireText() { return serviceRequireText; }
        public void setServiceRequireText(String serviceRequireText) { this.serviceRequireText = serviceRequireText; }
        public String getReason() { return reason; }
        public void setReason(String reason) { this.reason = reason; }
        public String getMaintainShopId() { return maintainShopId; }
        public void setMaintainShopId(String maintainShopId) { this.maintainShopId = maintainShopId; }
    }
}

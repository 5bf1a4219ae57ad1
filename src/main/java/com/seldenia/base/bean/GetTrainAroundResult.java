/*
 * Holds a list of ground entries, each with name, address, photo URL, subject text and
 * coordinates, with plain accessors and no logic. The nested DataBean has the same fields as
 * GetSchoolDetailResult.DriverSchoolGroundBean, yet the two are separate types, so moving a ground
 * between them means copying all six fields.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Training grounds of a driving school. */
public class GetTrainAroundResult implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        public String groundName;
        public String groundAddress;
        public String groundPhotoUrl;
        public String trainingSubjectText;
        /**
         * Doubles with no range check: a value outside -90..90 or -180..180 is kept as given, and
         * an unset pair reads 0.0.
         */
        public double latitude;
        public double longitude;

        public String getGroundName() { return groundName; }
        public void setGroundName(String groundName) { this.groundName = groundName; }
        public String getGroundAddress() { return groundAddress; }
        public void setGroundAddress(String groundAddress) { this.groundAddress = groundAddress; }
        public String getGroundPhotoUrl() { return groundPhotoUrl; }
        public void setGroundPhotoUrl(String groundPhotoUrl) { this.groundPhotoUrl = groundPhotoUrl; }
        public String getTrainingSubjectText() { return trainingSubjectText; }
        public void setTrainingSubjectText(String trainingSubjectText) { this.trainingSubjectText = trainingSubjectText; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
    }
}

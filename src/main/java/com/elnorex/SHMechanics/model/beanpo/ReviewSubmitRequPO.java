/*
 * Builds a review request from five double scores (attitude, performance, price, quality, speed),
 * a company id, an access token and a nested JsonInfo holding text and image strings.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.util.ArrayList;
import java.util.List;

public class ReviewSubmitRequPO {
    public String accessToken;
    public double attitude;
    public int companyId;
    public JsonInfo jsoninfo;
    public double performance;
    public double price;
    public double quality;
    public double speed;

    /**
     * All five scores are doubles, and companyId and jsoninfo separate attitude from the other
     * four, so argument order has to be checked by hand. Nothing limits the range of any score.
     */
    public ReviewSubmitRequPO(String accessToken, double attitude, int companyId, JsonInfo jsoninfo, double performance, double price, double quality, double speed) {
        this.accessToken = accessToken;
        this.attitude = attitude;
        this.companyId = companyId;
        this.jsoninfo = jsoninfo;
        this.performance = performance;
        this.price = price;
        this.quality = quality;
        this.speed = speed;
    }

    @Override
    public String toString() {
        // Prints jsoninfo through Object.toString, because JsonInfo declares no toString of its
        // own.
        return "ReviewSubmitRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", attitude=" + attitude +
                ", companyId=" + companyId +
                ", jsoninfo=" + jsoninfo +
                ", performance=" + performance +
                ", price=" + price +
                ", quality=" + quality +
                ", speed=" + speed +
                '}';
    }

    /**
     * Static nested, so it can be built without a ReviewSubmitRequPO instance. Its constructor
     * replaces the empty list with the caller's list reference, null included, and does not copy
     * it.
     */
    public static class JsonInfo {
        public String content;
        public List<String> images = new ArrayList<>();

        public JsonInfo(String content, List<String> images) {
            this.content = content;
            this.images = images;
        }
    }
}

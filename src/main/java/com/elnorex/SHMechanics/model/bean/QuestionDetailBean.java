/*
 * Maps one question-detail JSON object onto Java fields through Gson's SerializedName annotations,
 * which bind each field to an upper-case key such as QUES_ID or VEHICLE_BRAND whatever the Java
 * name is. Besides the question itself, it carries the asking user's vehicle details and an expert
 * name, plus nested lists of Image and AnswerBean objects. Accessor names follow the field names
 * exactly, so snake_case fields get methods such as getView_number. Nothing is validated or
 * derived.
 */
package com.elnorex.SHMechanics.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailBean {
    /**
     * The annotation string, not the field name, decides which JSON value lands here. The same
     * holds for every annotated field below: renaming a field is harmless, but changing a key
     * string stops that value from being read.
     */
    @SerializedName("QUES_ID")
    public int quesId;
    @SerializedName("USER_ID")
    public int userId;
    @SerializedName("TYPE")
    public String type;
    @SerializedName("CONTENT")
    public String content;
    @SerializedName("VIEW_NUMBER")
    public int view_number;
    @SerializedName("STATUS")
    public String status;
    @SerializedName("EXPERT_ID")
    public int expertId;
    @SerializedName("CREATE_TIME")
    public String create_time;
    /**
     * A string, unlike the int identifiers quesId, userId and expertId.
     */
    @SerializedName("VEHICLE_ID")
    public String vehicle_id;
    @SerializedName("USER_NAME")
    public String user_name;
    @SerializedName("PLATE_NUM")
    public String plate_num;
    @SerializedName("PRODUCTION_YEAR")
    public String production_year;
    @SerializedName("VEHICLE_BRAND")
    public String vehicle_brand;
    @SerializedName("VEHICLE_TYPE")
    public String vehicle_type;
    @SerializedName("EXPERT_NAME")
    public String expert_name;
    @SerializedName("IMAGES")
    public List<Image> images = new ArrayList<>();
    @SerializedName("ANSWERS")
    public List<AnswerBean> answers = new ArrayList<>();

    public int getQuesId() {
        return quesId;
    }

    public int getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getView_number() {
        return view_number;
    }

    public String getStatus() {
        return status;
    }

    public int getExpertId() {
        return expertId;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPlate_num() {
        return plate_num;
    }

    public String getProduction_year() {
        return production_year;
    }

    public String getVehicle_brand() {
        return vehicle_brand;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getExpert_name() {
        return expert_name;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<AnswerBean> getAnswers() {
        return answers;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setView_number(int view_number) {
        this.view_number = view_number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public void setProduction_year(String production_year) {
        this.production_year = production_year;
    }

    public void setVehicle_brand(String vehicle_brand) {
        this.vehicle_brand = vehicle_brand;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public void setExpert_name(String expert_name) {
        this.expert_name = expert_name;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setAnswers(List<AnswerBean> answers) {
        this.answers = answers;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. String fields are quoted, while ints and the
        // two lists are not, and list entries are rendered by their own toString.
        return "QuestionDetailBean{" +
                "quesId=" + quesId +
                ", userId=" + userId +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", view_number=" + view_number +
                ", status='" + status + '\'' +
                ", expertId=" + expertId +
                ", create_time='" + create_time + '\'' +
                ", vehicle_id='" + vehicle_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", plate_num='" + plate_num + '\'' +
                ", production_year='" + production_year + '\'' +
                ", vehicle_brand='" + vehicle_brand + '\'' +
                ", vehicle_type='" + vehicle_type + '\'' +
                ", expert_name='" + expert_name + '\'' +
                ", images=" + images +
                ", answers=" + answers +
                '}';
    }
}

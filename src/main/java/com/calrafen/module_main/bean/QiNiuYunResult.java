/*
 * Holds four upload-related values, a numeric file type, a file path name, a main URL and an
 * upload token, as a plain mutable bean with getters and setters and no validation; unset fields
 * read as 0 or null.
 */
package com.calrafen.module_main.bean;

public class QiNiuYunResult {

    private int fileEnum;
    private String filePathName;
    private String mainUrl;
    private String uploadToken;



    public int getFileEnum() {
        return fileEnum;
    }

    public void setFileEnum(int fileEnum) {
        this.fileEnum = fileEnum;
    }

    public String getFilePathName() {
        return filePathName;
    }

    public void setFilePathName(String filePathName) {
        this.filePathName = filePathName;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }


    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

}

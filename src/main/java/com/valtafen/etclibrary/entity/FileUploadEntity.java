/*
 * Carries one upload chunk as Strings with plain accessors: an order id, the content, its length,
 * a start index and a MAC value.
 */
package com.valtafen.etclibrary.entity;

public class FileUploadEntity {
    //订单Id
    private String orderId;
    //文件内容Base64
    private String fileContent;
    //长度字节数
    private String length;
    //起始位索引
    private String startIndex;
    //MAC
    private String mAC;

    public String getMAC() {
        return mAC;
    }

    /**
     * The parameter is named MAC and the field mAC, so the assignment needs no this prefix; getMAC
     * is the matching getter.
     */
    public void setMAC(String MAC) {
        mAC = MAC;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

/*
 * Holds one piece of file content with its length, version number and start index, all as Strings
 * with plain accessors and no parcelling.
 */
package com.valtafen.etclibrary.entity;

public class FileSegmentEntity {
    // 内容
    private String fileContent ;
    //长度
    private String length;
    //文件块版本号
    private String verNo;
    //索引
    private String startIndex;

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getVerNo() {
        return verNo;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }
}

/*
 * Holds several file-content strings alongside an order id, plus two nested holders for one piece
 * of file content described by a start index, a length and a version number. Every value is a
 * String that is stored and returned unchanged, so no numeric range or format is checked here.
 * Callers that need StartIndex or Length as numbers must parse them themselves.
 */
package com.valtafen.etclibrary.entity;

/**
 * Four separate content slots plus the order id, each with its own setter; nothing links them, so
 * any of them may be null on its own.
 */
public class FileContentInfo {

    private String fileContent15;
    private String fileContent16;
    private String fileContentDFEF01;
    private String fileContentMFEF01;
    private String orderId;

    public String getFileContent15() {
        return fileContent15;
    }
    public void setFileContent15(String fileContent15) {
        this.fileContent15 = fileContent15;
    }

    public String getFileContent16() {
        return fileContent16;
    }
    public void setFileContent16(String fileContent16) {
        this.fileContent16 = fileContent16;
    }

    public String getFileContentDFEF01() {
        return fileContentDFEF01;
    }
    public void setFileContentDFEF01(String fileContentDFEF01) {
        this.fileContentDFEF01 = fileContentDFEF01;
    }

    public String getFileContentMFEF01() {
        return fileContentMFEF01;
    }
    public void setFileContentMFEF01(String fileContentMFEF01) {
        this.fileContentMFEF01 = fileContentMFEF01;
    }

    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    /**
     * Same four accessors as FileSegment, with identical names and types; the two classes differ
     * only in the case of their private field names, so code that reads the fields directly rather
     * than through the accessors sees different names.
     */
    public static class FileSegmentRecord {

        private String FileContent;
        private String StartIndex;
        private String Length;
        private String VerNo;

        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String FileContent) {
            this.FileContent = FileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String StartIndex) {
            this.StartIndex = StartIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String Length) {
            this.Length = Length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String VerNo) {
            this.VerNo = VerNo;
        }
    }

    /**
     * Plain holder of one segment; start index and length stay text, for example "0" and "16", and
     * nothing ties the length to the actual size of the content string.
     */
    public static class FileSegment {

        private String fileContent;
        private String startIndex;
        private String length;
        private String verNo;

        public String getFileContent() {
            return fileContent;
        }
        public void setFileContent(String fileContent) {
            this.fileContent = fileContent;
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
        public String getVerNo() {
            return verNo;
        }
        public void setVerNo(String verNo) {
            this.verNo = verNo;
        }

    }

}

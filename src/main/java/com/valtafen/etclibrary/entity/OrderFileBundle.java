/*
 * Bundles the four file segments of one order with the order id and a produce-order id. Each
 * segment is its own nested class, but all four have the same shape: content, start index, length
 * and version number, all held as strings. Because the types are distinct, a segment built for one
 * slot cannot be passed to another slot's setter, even though the data layout matches. Nothing
 * here parses the strings or checks that the start index and length fit the content; a caller that
 * writes the content out must do that conversion itself.
 */
package com.valtafen.etclibrary.entity;

public class OrderFileBundle {
    /**
     * Any segment left unset reads as null, so readers should check each one before reaching into
     * it.
     */
    private File15Segment fileContent15;
    private File16Segment fileContent16;
    private DfEf01Segment fileContentDFEF01;
    private MfEf01Segment fileContentMFEF01;
    /**
     * Both ids are plain strings set independently; neither is derived from the other.
     */
    private String orderId;
    private String produceOrderId;
    public File15Segment getFileContent15() {
        return fileContent15;
    }

    public void setFileContent15(File15Segment fileContent15) {
        this.fileContent15 = fileContent15;
    }

    public void setFileContent16(File16Segment fileContent16) {
        this.fileContent16 = fileContent16;
    }

    public void setFileContentDFEF01(DfEf01Segment fileContentDFEF01) {
        this.fileContentDFEF01 = fileContentDFEF01;
    }

    public void setFileContentMFEF01(MfEf01Segment fileContentMFEF01) {
        this.fileContentMFEF01 = fileContentMFEF01;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setProduceOrderId(String produceOrderId) {
        this.produceOrderId = produceOrderId;
    }

    public File16Segment getFileContent16() {
        return fileContent16;
    }

    public DfEf01Segment getFileContentDFEF01() {
        return fileContentDFEF01;
    }

    public String getProduceOrderId() {
        return produceOrderId;
    }

    public MfEf01Segment getFileContentMFEF01() {
        return fileContentMFEF01;
    }

    /**
     * Shape shared by all four segment types. StartIndex and Length are text, so turning them into
     * numbers, and choosing the base to parse them in, is left to the caller.
     */
    public static class File15Segment {
        private String FileContent;
        private String StartIndex;
        /**
         * A length of "10" stays the string "10"; it is never compared with FileContent.length()
         * here, so the two can disagree.
         */
        private String Length;
        private String VerNo;
        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String fileContent) {
            // Assigns to the capitalised field without this, relying on the parameter fileContent
            // differing from FileContent in case; the other setters in these segments follow the
            // same pattern.
            FileContent = fileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String startIndex) {
            StartIndex = startIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String length) {
            Length = length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String verNo) {
            VerNo = verNo;
        }
    }
    /**
     * Same four fields as File15Segment but a separate type, so the two are not interchangeable in
     * the setters.
     */
    public static class File16Segment {
        private String FileContent;
        private String StartIndex;
        private String Length;
        private String VerNo;
        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String fileContent) {
            FileContent = fileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String startIndex) {
            StartIndex = startIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String length) {
            Length = length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String verNo) {
            VerNo = verNo;
        }
    }
    /**
     * Same layout again, used only for the DFEF01 slot.
     */
    public static class DfEf01Segment {
        private String FileContent;
        private String StartIndex;
        private String Length;
        private String VerNo;
        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String fileContent) {
            FileContent = fileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String startIndex) {
            StartIndex = startIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String length) {
            Length = length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String verNo) {
            VerNo = verNo;
        }
    }
    /**
     * Same layout again, used only for the MFEF01 slot.
     */
    public static class MfEf01Segment {
        private String FileContent;
        private String StartIndex;
        private String Length;
        private String VerNo;
        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String fileContent) {
            FileContent = fileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String startIndex) {
            StartIndex = startIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String length) {
            Length = length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String verNo) {
            VerNo = verNo;
        }
    }
}

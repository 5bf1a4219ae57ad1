/*
 * Bundles the four file segments of one produce order under its produce-order id, mirroring the
 * order bundle but without an order id. Each slot has its own nested type with content, start
 * index, length and version number as strings. These types are distinct from one another and from
 * the order bundle's segment types, so copying data between the two bundles means building new
 * segment objects field by field. No field is parsed, checked or derived, and unset segments and
 * ids read as null.
 */
package com.valtafen.etclibrary.entity;

public class ProduceFileBundle {
    /**
     * Typed to ProduceFile15Segment, so an OrderFileBundle.File15Segment cannot be stored here
     * even though it holds identical fields.
     */
    private ProduceFile15Segment fileContent15;
    private ProduceFile16Segment fileContent16;
    private ProduceDfEf01Segment fileContentDFEF01;
    private ProduceMfEf01Segment fileContentMFEF01;
    /**
     * The only id on this bundle; unlike the order bundle, there is no separate order id to keep
     * in step.
     */
    private String produceOrderId;
    public ProduceFile15Segment getFileContent15() {
        return fileContent15;
    }

    public void setFileContent15(ProduceFile15Segment fileContent15) {
        this.fileContent15 = fileContent15;
    }

    public void setFileContent16(ProduceFile16Segment fileContent16) {
        this.fileContent16 = fileContent16;
    }

    public void setFileContentDFEF01(ProduceDfEf01Segment fileContentDFEF01) {
        this.fileContentDFEF01 = fileContentDFEF01;
    }

    public void setFileContentMFEF01(ProduceMfEf01Segment fileContentMFEF01) {
        this.fileContentMFEF01 = fileContentMFEF01;
    }

    public void setProduceOrderId(String produceOrderId) {
        this.produceOrderId = produceOrderId;
    }

    public ProduceFile16Segment getFileContent16() {
        return fileContent16;
    }

    public ProduceDfEf01Segment getFileContentDFEF01() {
        return fileContentDFEF01;
    }

    public String getProduceOrderId() {
        return produceOrderId;
    }

    public ProduceMfEf01Segment getFileContentMFEF01() {
        return fileContentMFEF01;
    }

    /**
     * Content and its placement as four strings. StartIndex and Length must be parsed by the
     * reader, and a null or non-numeric value is not rejected when set.
     */
    public static class ProduceFile15Segment {
        private String FileContent;
        private String StartIndex;
        /**
         * Not checked against FileContent: setting Length to "8" while FileContent holds twelve
         * characters is stored without complaint.
         */
        private String Length;
        private String VerNo;
        public String getFileContent() {
            return FileContent;
        }

        /**
         * Assigns to the capitalised field without this, which works only because the parameter
         * fileContent differs from FileContent in case. Renaming the parameter to match the field
         * would make the assignment target the parameter itself.
         */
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
     * Same four string fields as ProduceFile15Segment, kept as a separate type for the 16 slot.
     */
    public static class ProduceFile16Segment {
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
     * Separate type with the same layout, accepted only by setFileContentDFEF01.
     */
    public static class ProduceDfEf01Segment {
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
     * Separate type with the same layout, accepted only by setFileContentMFEF01.
     */
    public static class ProduceMfEf01Segment {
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

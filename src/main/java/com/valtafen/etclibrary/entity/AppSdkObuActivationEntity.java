/*
 * Groups a produce order id with two file-content segments and two untyped values, and is
 * Parcelable. Only produceOrderId crosses a parcel: the segment classes are plain holders that do
 * not implement Parcelable, and the parcel constructor and writeToParcel ignore the other four
 * fields. So fileContent15, fileContent16 and both segments are null on any instance rebuilt from
 * a parcel.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 *
 * @description 设备激活实体类
 */
public class AppSdkObuActivationEntity implements Parcelable {

    /**
     * Typed Object, so any value can be stored; callers must cast on read, and nothing here checks
     * the type.
     */
    private Object fileContent15;
    private String produceOrderId;
    private Object fileContent16;
    private DfFileSegment fileContentDFEF01;
    private MfFileSegment fileContentMFEF01;

    /**
     * Reads only produceOrderId; every other field stays null.
     */
    protected AppSdkObuActivationEntity(Parcel in) {
        produceOrderId = in.readString();
    }

    /**
     * The framework uses this to rebuild instances and arrays from a parcel; Parcelable requires
     * this exact public static field.
     */
    public static final Creator<AppSdkObuActivationEntity> CREATOR = new Creator<AppSdkObuActivationEntity>() {
        @Override
        public AppSdkObuActivationEntity createFromParcel(Parcel in) {
            return new AppSdkObuActivationEntity(in);
        }

        @Override
        public AppSdkObuActivationEntity[] newArray(int size) {
            return new AppSdkObuActivationEntity[size];
        }
    };

    public Object getFileContent15() {
        return fileContent15;
    }

    public void setFileContentDFEF01(DfFileSegment fileContentDFEF01) {
        this.fileContentDFEF01 = fileContentDFEF01;
    }

    public void setFileContentMFEF01(MfFileSegment fileContentMFEF01) {
        this.fileContentMFEF01 = fileContentMFEF01;
    }

    public void setFileContent15(Object fileContent15) {
        this.fileContent15 = fileContent15;
    }

    public void setProduceOrderId(String produceOrderId) {
        this.produceOrderId = produceOrderId;
    }

    public Object getFileContent16() {
        return fileContent16;
    }

    public void setFileContent16(Object fileContent16) {
        this.fileContent16 = fileContent16;
    }

    public DfFileSegment getFileContentDFEF01() {
        return fileContentDFEF01;
    }

    public String getProduceOrderId() {
        return produceOrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only produceOrderId, matching the constructor; any field added to the parcel must
        // be written and read at the same position.
        dest.writeString(produceOrderId);
    }

    public MfFileSegment getFileContentMFEF01() {
        return fileContentMFEF01;
    }

    /**
     * Four string fields with capitalised names; setters assign directly because the lowercase
     * parameter does not shadow the field. StartIndex and Length are kept as strings, and nothing
     * here parses or range-checks them.
     */
    public static class DfFileSegment {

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
     * Same shape as DfFileSegment but a separate type, so a value of one cannot be assigned to the
     * other.
     */
    public static class MfFileSegment {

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

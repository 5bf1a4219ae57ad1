/*
 * Holds the result of an institution check for a user, and passes it between Android components as
 * a Parcelable. The data is a user id, an institution number, a flag string and a nested
 * InstitutionInfoBean with branch, agent and enterprise details. writeToParcel writes the three
 * strings and then the nested bean, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The bean writes and reads its own seven strings the same way.
 * Neither class declares a public constructor, so instances come from CREATOR or from code in this
 * package or a subclass.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 判断所属网点的实体类
 */
public class AppSdkInstitutionCheck implements Parcelable {


    private String etcUserId;
    private String institutionNo;
    private String flag;
    /**
     * May be null: writeParcelable then writes a null marker and readParcelable returns null, so a
     * check without details survives a round trip.
     */
    private InstitutionInfoBean institutionInfo;

    protected AppSdkInstitutionCheck(Parcel in) {
        etcUserId = in.readString();
        institutionNo = in.readString();
        flag = in.readString();
        // The nested class's loader is passed so the Parcel can find InstitutionInfoBean's CREATOR
        // from the class name that writeParcelable stored.
        institutionInfo = in.readParcelable(InstitutionInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(etcUserId);
        dest.writeString(institutionNo);
        dest.writeString(flag);
        // Written last to match the read order in the constructor; flags are passed on unchanged
        // to the bean's writeToParcel.
        dest.writeParcelable(institutionInfo, flags);
    }

    /**
     * Android looks up this static field by name to rebuild instances on the receiving side.
     */
    public static final Creator<AppSdkInstitutionCheck> CREATOR = new Creator<AppSdkInstitutionCheck>() {
        @Override
        public AppSdkInstitutionCheck createFromParcel(Parcel in) {
            return new AppSdkInstitutionCheck(in);
        }

        @Override
        public AppSdkInstitutionCheck[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new AppSdkInstitutionCheck[size];
        }
    };

    public String getEtcUserId() {
        return etcUserId;
    }

    public void setInstitutionInfo(InstitutionInfoBean institutionInfo) {
        this.institutionInfo = institutionInfo;
    }

    public void setEtcUserId(String etcUserId) {
        this.etcUserId = etcUserId;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public InstitutionInfoBean getInstitutionInfo() {
        return institutionInfo;
    }

    /**
     * Branch, agent and enterprise details attached to a check; with no public constructor, its
     * values arrive through the Parcel constructor or the three setters.
     */
    public static class InstitutionInfoBean implements Parcelable {
        private String branchInstitutionName;
        private String agentName;
        private String agentPhoneNum;

        /**
         * The seven strings are read in the order writeToParcel below writes them.
         */
        protected InstitutionInfoBean(Parcel in) {
            branchInstitutionName = in.readString();
            agentName = in.readString();
            agentPhoneNum = in.readString();
            enterpriseName = in.readString();
            agentUserName = in.readString();
            institutionName = in.readString();
            agentPhone = in.readString();
        }

        public static final Creator<InstitutionInfoBean> CREATOR = new Creator<InstitutionInfoBean>() {
            @Override
            public InstitutionInfoBean createFromParcel(Parcel in) {
                return new InstitutionInfoBean(in);
            }

            @Override
            public InstitutionInfoBean[] newArray(int size) {
                return new InstitutionInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(branchInstitutionName);
            dest.writeString(agentName);
            dest.writeString(agentPhoneNum);
            dest.writeString(enterpriseName);
            dest.writeString(agentUserName);
            dest.writeString(institutionName);
            dest.writeString(agentPhone);
        }

        public String getBranchInstitutionName() {
            return branchInstitutionName;
        }

        public void setBranchInstitutionName(String branchInstitutionName) {
            this.branchInstitutionName = branchInstitutionName;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentPhoneNum() {
            return agentPhoneNum;
        }

        public void setAgentPhoneNum(String agentPhoneNum) {
            this.agentPhoneNum = agentPhoneNum;
        }

        /**
         * Declared after the methods but parceled as the fourth to seventh strings, after
         * agentPhoneNum.
         */
        private String enterpriseName;
        private String agentUserName;
        private String institutionName;
        private String agentPhone;

        /**
         * These four fields have no setters here, so only the Parcel constructor assigns them.
         */
        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public String getAgentPhone() {
            return agentPhone;
        }
    }
}

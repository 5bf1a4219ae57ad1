/*
 * One row of the on-site service order list as received from the server, with field names that
 * match the JSON keys directly. companyid, id and status use Integer, so a missing key leaves them
 * null rather than 0, and unboxing one without a check throws NullPointerException. The order's
 * progress appears twice: status is numeric while handleStatus is text.
 */
package com.elnorex.SHMechanics.model.bean;

public class GetOnsiteOrderListDataPO {
    /**
     * 公司名称
     */
    public String companyName;
    /**
     * 公司ID
     */
    public Integer companyid;
    /**
     * 联系人电话
     */
    public String contactmobile;
    /**
     * 创建时间
     */
    public String createtime;
    /**
     * id
     */
    public Integer id;
    /**
     * 更新时间
     */
    public String modifytime;
    /**
     * 预约人
     */
    public String ownername;
    /**
     * 服务内容
     */
    public String servicecontent;
    /**
     * 服务状态
     */
    public Integer status;
    /**
     * 联系人地址
     */
    public String contactaddress;
    /**
     * 服务类型
     */
    public String servicetype;
    /**
     * 申请状态
     */
    public String handleStatus;
    /**
     * 预约上门服务时间
     */
    public String onServiceTime;
    /**
     * 拒绝理由
     */
    public String refuseReason;

    @Override
    public String toString() {
        // Null Integer and String fields print as the text null, so a log line cannot tell a
        // missing value from the literal word.
        return "GetOnsiteOrderListDataPO{" +
                "companyName='" + companyName + '\'' +
                ", companyid=" + companyid +
                ", contactmobile='" + contactmobile + '\'' +
                ", createtime='" + createtime + '\'' +
                ", id=" + id +
                ", modifytime='" + modifytime + '\'' +
                ", ownername='" + ownername + '\'' +
                ", servicecontent='" + servicecontent + '\'' +
                ", status=" + status +
                ", contactaddress='" + contactaddress + '\'' +
                ", servicetype='" + servicetype + '\'' +
                ", handleStatus='" + handleStatus + '\'' +
                ", onServiceTime='" + onServiceTime + '\'' +
                ", refuseReason='" + refuseReason + '\'' +
                '}';
    }
}

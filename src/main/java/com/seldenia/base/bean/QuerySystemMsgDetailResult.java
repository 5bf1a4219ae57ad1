/*
 * Holds one system message's detail; its files field is a JSON array stored as text, which
 * convertFiles turns into FileBean objects.
 */
package com.seldenia.base.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class QuerySystemMsgDetailResult {

    /**
     * id  消息ID
     * msg 正文
     * msgType 消息类型 1:系统公告 2：预警通告
     * msgTypeText 消息类型
     * publishDepartment 发布部门ID
     * publishDepartmentText 发布部门
     * "publishTime": "2022-10-21",
     * "status": 0,
     * "title": "哇哇哇",
     * "files": "[]"
     */
    public int id;
    public String msg;
    public int msgType;
    public String msgTypeText;
    public int publishDepartment;
    public String publishDepartmentText;
    public String publishTime;
    public int status;
    public String title;
    public String files;

    public String fileStr;

    /**
     * Strips every backslash from files, then parses the result with Gson as an ArrayList of
     * FileBean; for example, [{\"fileName\":\"a.pdf\"}] becomes [{"fileName":"a.pdf"}] before
     * parsing. Backslashes inside values are removed too. A null files or malformed JSON lands in
     * the catch and yields an empty list.
     */
    public List<FileBean> convertFiles() {
        try {
            String repaceF = files.replace("\\", "");
            LogUtils.d("convertFiles  " + repaceF);
            List<FileBean> l = GsonUtils.fromJson(repaceF, new TypeToken<ArrayList<FileBean>>() {
            }.getType());
            return l;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    public class FileBean {
        public String filePath;
        public String fileName;
    }

}

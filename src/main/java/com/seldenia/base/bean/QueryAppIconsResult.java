/*
 * Holds one icon layout entry as three public fields: index, position and url.
 */
package com.seldenia.base.bean;

//工具功能布局
public  class QueryAppIconsResult {
    // {"index":0,"position":0,"url":"111111111"}

    public int index;
    public int position;
    public String url;

}

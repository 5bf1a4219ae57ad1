/*
 * Holds a record id and vin used to request a record's details.
 */
package com.seldenia.base.bean

class GetRecordDetailParam(var recordId: Int,var vin:String)

/*
 * Splits a map of configuration groups, keyed by numeric string codes, into separate LiveData
 * lists for UI consumers. analyzeDefineData posts every list from one map, so each call overwrites
 * all of them. Any code the map lacks gets null, which clears that list rather than keeping its
 * previous value.
 */
package com.module.basemvvm.data.data.system

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.bean.ConfigInfo

class FlowMenu {
  val itemServiceList = MutableLiveData<List<ConfigInfo>?>()
  val complexSortList = MutableLiveData<List<ConfigInfo>?>()
  val filterCarTypeList = MutableLiveData<List<ConfigInfo>?>()
  val filterBussionProductList = MutableLiveData<List<ConfigInfo>?>()
  val filterShopCatrgoryList = MutableLiveData<List<ConfigInfo>?>()
  val conslateQuestionCategoryList = MutableLiveData<List<ConfigInfo>?>()
  val drivingSchoolSortList = MutableLiveData<List<ConfigInfo>?>()
  val drivingSchoolTypeList = MutableLiveData<List<ConfigInfo>?>()
  val drivingSchoolServices = MutableLiveData<List<ConfigInfo>?>()
  val selectCarTypeList = MutableLiveData<List<ConfigInfo>?>()
  val IMBadCommentLst = MutableLiveData<List<ConfigInfo>?>()
  val IMGoodCommentList = MutableLiveData<List<ConfigInfo>?>()
  val repairRecordTagList = MutableLiveData<List<ConfigInfo>?>()
  val repairRecordTagBadList = MutableLiveData<List<ConfigInfo>?>()
  val repairRecordStarList = MutableLiveData<List<ConfigInfo>?>()
  val bookingServiceGoodCommetnList = MutableLiveData<List<ConfigInfo>?>()
  val bookingDriveShcoolGoodCommentList = MutableLiveData<List<ConfigInfo>?>()
  val bookingDriveSchoolBadCommentList = MutableLiveData<List<ConfigInfo>?>()
  val itemMServiceList = MutableLiveData<List<ConfigInfo>?>()
  val bookingServiceBadCommentList = MutableLiveData<List<ConfigInfo>?>()
  val feedbackGoodCommentList = MutableLiveData<List<ConfigInfo>?>()
  val feedbackQuestionList = MutableLiveData<List<ConfigInfo>?>()
  val feedbackBadCommentList = MutableLiveData<List<ConfigInfo>?>()
  val bookingDriveGuideUrl = MutableLiveData<String?>()

  /**
   * Returns a fresh mutable copy, so entries can be inserted without touching the caller's map.
   * Returns null when the code is absent.
   */
  private fun getListData(
    map: Map<String, List<ConfigInfo>>,
    code: String
  ): MutableList<ConfigInfo>? {
    return if (map.containsKey(code)) map[code]?.toMutableList()
    else null
  }

  /**
   * Uses postValue, so it may be called from a background thread.
   */
  fun analyzeDefineData(map: Map<String, List<ConfigInfo>>) {
    itemServiceList.postValue(getListData(map, "10018"))
    complexSortList.postValue(getListData(map, "5004"))
    filterCarTypeList.postValue(getListData(map, "10023"))

    // When the group exists, a synthetic first entry with sortNum 0 and a null value is inserted
    // ahead of the received items. When the group is absent, null is posted and no entry is added.
    filterBussionProductList.postValue(getListData(map, "10014")?.apply {
      add(0, ConfigInfo().apply {
        text = "全部"
        groupId = 10014
        description = ""
        sortNum = 0
        value = null
      })
    })

    filterShopCatrgoryList.postValue(getListData(map, "10022")?.apply {
      add(0, ConfigInfo().apply {
        text = "全部"
        groupId = 10022
        description = ""
        sortNum = 0
        value = null
      })
    })

    conslateQuestionCategoryList.postValue(getListData(map, "10013"))
    drivingSchoolSortList.postValue(getListData(map, "4005"))
    drivingSchoolTypeList.postValue(getListData(map, "10004"))
    drivingSchoolServices.postValue(getListData(map, "10012"))
    // Reads the same code as filterCarTypeList. Each list gets its own copy, so editing one leaves
    // the other untouched.
    selectCarTypeList.postValue(getListData(map, "10023"))
    IMBadCommentLst.postValue(getListData(map, "10026"))
    IMGoodCommentList.postValue(getListData(map, "10025"))
    repairRecordTagList.postValue(getListData(map, "10033"))
    repairRecordTagBadList.postValue(getListData(map, "10028"))
    repairRecordStarList.postValue(getListData(map, "10031"))
    bookingServiceGoodCommetnList.postValue(getListData(map, "10027"))
    bookingDriveShcoolGoodCommentList.postValue(getListData(map, "10003"))
    bookingDriveSchoolBadCommentList.postValue(getListData(map, "10006"))
    itemMServiceList.postValue(getListData(map, "10055"))
    bookingServiceBadCommentList.postValue(getListData(map, "10030"))

    feedbackGoodCommentList.postValue(getListData(map, "10058"))
    feedbackQuestionList.postValue(getListData(map, "1013"))
    feedbackBadCommentList.postValue(getListData(map, "10060"))
    // Only the text of the first item in this group is used. An absent or empty group posts an
    // empty string rather than null, unlike the lists above.
    val driveGuideUrl = getListData(map, "10063")?.firstOrNull()
    if (null != driveGuideUrl) bookingDriveGuideUrl.postValue(driveGuideUrl.text)
    else bookingDriveGuideUrl.postValue("")
  }
}

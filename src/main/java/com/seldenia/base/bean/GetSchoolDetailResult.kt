package com.seldenia.base.bean

class GetSchoolDetailResult {
    class DriverSchoolClassBean
    class DriverSchoolCoachBean
}

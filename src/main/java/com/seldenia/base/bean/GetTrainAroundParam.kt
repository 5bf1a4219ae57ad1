/*
 * Holds one integer school ID, which its single constructor requires.
 */
package com.seldenia.base.bean

class GetTrainAroundParam {
    //学校ID
    var driverSchoolId = 0
        get() {
            return field;
        }

    constructor(driverSchoolId: Int){
        this.driverSchoolId = driverSchoolId
    }
}

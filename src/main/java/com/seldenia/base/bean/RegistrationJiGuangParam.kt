/*
 * Holds one push registration id, which may be null.
 */
package com.seldenia.base.bean

class RegistrationJiGuangParam(
    //极光推送Id
    var registrationId: String?
)

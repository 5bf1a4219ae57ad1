/*
 * Pairs a non-null vin with a non-null licensePlateNumber, both held as mutable strings.
 */
package com.seldenia.base.bean

class VerifyOwnerVinParam(
    var vin: String,
    var licensePlateNumber: String)

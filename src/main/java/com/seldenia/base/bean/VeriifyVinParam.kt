/*
 * Holds only a vin string, without the licensePlateNumber that VerifyOwnerVinParam adds.
 */
package com.seldenia.base.bean

class VeriifyVinParam(var vin: String)

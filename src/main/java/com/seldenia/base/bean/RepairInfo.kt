/*
 * Carries a single mutable flag, isUpdate, set at construction.
 */
package com.seldenia.base.bean

class RepairInfo(var isUpdate: Boolean)

/*
 * Mutable subject item holding a description, title and isTrue flag.
 */
package com.module.basemvvm.db.entry

class SHSubjectItemModel(
    var desc: String? = null,
    var title: String? = null,
    var isTrue: Int? = null
)

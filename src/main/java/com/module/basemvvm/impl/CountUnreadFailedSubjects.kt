/*
 * Counts done, failed subjects with isRead false; a null isRead is not counted.
 */
package com.module.basemvvm.impl

import com.module.basemvvm.db.entry.Subject

private fun countUnreadFailedSubjects(
    subjects: List<Subject>
): Int {
    return subjects.filter { subject ->
        subject.isDone == true && subject.success == false && subject.isRead == false
    }.size
}

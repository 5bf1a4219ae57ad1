/*
 * Counts done subjects with success false; a null success is not counted as failed.
 */
package com.module.basemvvm.impl

import com.module.basemvvm.db.entry.Subject

private fun countFailedSubjects(
    subjects: List<Subject>
): Int {
    return subjects.filter { subject ->
        subject.isDone == true && subject.success == false
    }.size
}

/*
 * Counts subjects with isDone exactly true; a null isDone counts as not done.
 */
package com.module.basemvvm.impl

import com.module.basemvvm.db.entry.Subject

private fun countDoneSubjects(
    subjects: List<Subject>
): Int {
    return subjects.filter {
        it.isDone == true
    }.size
}

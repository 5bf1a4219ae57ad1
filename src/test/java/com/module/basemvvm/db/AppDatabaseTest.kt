/*
 * Exercises Room's AppDatabase through its subject and exam DAOs. Each test gets an empty
 * in-memory database built when JUnit creates the test instance, and the database is closed after
 * the test. The subject test stores a Subject with its list of options, flag and timestamp, reads
 * it back, then runs a raw query, an update and a count. The exam test checks the newest-first,
 * limited score list, reads back stored answer records, and removes rows by id.
 */
package com.module.basemvvm.db

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import org.robolectric.RuntimeEnvironment
import com.module.basemvvm.db.entry.Exam
import com.module.basemvvm.db.entry.SHQuestionAnswerModel
import com.module.basemvvm.db.entry.SHSubjectItemModel
import com.module.basemvvm.db.entry.Subject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * allowMainThreadQueries lets the DAO calls run directly on the test thread; without it Room
     * rejects queries on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), AppDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun subjectIsStoredAndReadBackWithItsOptions() {
        val subject = Subject(id = 7, subject = 1, question = "q", answer = "A",
            itemList = listOf(SHSubjectItemModel("A", "right", 1), SHSubjectItemModel("B", "wrong", 0)),
            isDone = true, lastUpdateTime = 1_700_000_000_000)
        // Row 7 is in subject 1 and holds two options; row 8 is in subject 4 with every other
        // field left at its default.
        db.subjectDao().insertAll(listOf(subject, Subject(id = 8, subject = 4)))

        val read = db.subjectDao().findSubjectById(7).single()
        assertEquals(subject.question, read.question)
        // itemList is stored in a column of the subject row; reading it back must keep the options
        // in order, titles "right" then "wrong".
        assertEquals(listOf("right", "wrong"), read.itemList?.map { it.title })
        assertEquals(true, read.isDone)
        assertEquals(1_700_000_000_000, read.lastUpdateTime)
        // the raw queries of the question bank name the same table
        val bySubject = db.subjectDao().query(SimpleSQLiteQuery("SELECT * FROM subject WHERE subject = ?", arrayOf(4)))
        assertEquals(listOf(8), bySubject.map { it.id })
        // Update matches row 7 by its id; subject 1 holds only that row, so single() reads the
        // changed flag.
        db.subjectDao().update(read.copy(isDone = false))
        assertEquals(false, db.subjectDao().findSubjectBySubject(1).single().isDone)
        assertEquals(2, db.subjectDao().getAllCount())
    }

    @Test
    fun latestScoresComeNewestFirstUpToTheLimit() {
        val answers = listOf(SHQuestionAnswerModel(3, "A", 1200))
        // Four exams e1 to e4 in subject 1, with scores 91 to 94 and start times 10 to 40, each
        // holding one answer record; a fifth, "other", is in subject 4.
        db.examDao().insertAll((1..4).map { Exam("e$it", score = 90 + it, subject = 1, records = answers, startTime = it * 10L, endTime = it * 10L + 5) })
        db.examDao().insert(Exam("other", subject = 4, startTime = 99, endTime = 100))

        // Subject 1 with a limit of 2 yields e4 then e3, so the subject 4 exam is left out and
        // only the newest two remain.
        assertEquals(listOf("e4", "e3"), db.examDao().findScoresBySubject(1, 2).map { it.appExamRecordId })
        assertEquals(1200L, db.examDao().findExamById("e2").single().records?.single()?.answerTime)
        // The two rows found for e1 and other are removed, so five rows become three.
        db.examDao().removeAll(db.examDao().findExamByIds(listOf("e1", "other")))
        assertEquals(3, db.examDao().getAllCount())
    }
}

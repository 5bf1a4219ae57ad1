/*
 * Room DAO for Exam rows keyed by appExamRecordId, covering lookups by subject or id, bulk and
 * single inserts, deletes and updates; every method returns plain values rather than observable
 * types.
 */
package com.module.basemvvm.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.module.basemvvm.db.entry.Exam

@Dao
interface ExamDao {
    @Query("select * from Exam where subject=:subject")
    fun findExamBySubject(subject: Int): List<Exam>

    /**
     * Newest exams come first by startTime, capped at limit rows, so a limit of 5 yields the five
     * latest for that subject.
     */
    @Query("select * from Exam where subject=:subject order by startTime desc limit :limit")
    fun findScoresBySubject(subject: Int, limit: Int): List<Exam>

    @Query("select * from Exam")
    fun getAll(): List<Exam>

    @Query("select count(*) from Exam")
    fun getAllCount(): Int

    @Query("select * from Exam where appExamRecordId in (:ids)")
    fun findExamByIds(ids: List<String>): List<Exam>

    @Query("select * from Exam where appExamRecordId =:id")
    fun findExamById(id: String): List<Exam>

    /**
     * With REPLACE, an exam whose appExamRecordId already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(exams: List<Exam>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(exam: Exam)

    @Delete
    fun removeAll(exams: List<Exam>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg exam: Exam)
}

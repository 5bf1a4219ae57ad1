/*
 * Room DAO for the Subject table, offering reads by id, by subject value or all rows, plus
 * replacing inserts, updates and a raw query path.
 */
package com.module.basemvvm.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

import com.module.basemvvm.db.entry.Subject

@Dao
interface SubjectDao {
    @Query("SELECT * FROM Subject")
    fun getAll(): List<Subject>

    @Query("select count(*) from Subject")
    fun getAllCount(): Int

    @Query("select * from Subject where id in (:ids)")
    fun findSubjectByIds(ids: List<Int>): List<Subject>

    /**
     * Returns a list even for one id; an absent id gives an empty list.
     */
    @Query("select * from Subject where id =:id")
    fun findSubjectById(id: Int): List<Subject>

    @Query("select * from Subject where subject=:subject")
    fun findSubjectBySubject(subject: Int): List<Subject>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<Subject>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg subject: Subject)

    /**
     * The caller supplies the full SQL, and its result columns must map onto Subject.
     */
    @RawQuery
    fun query(query: SupportSQLiteQuery): List<Subject>
}

/*
 * Room database declaring the Exam and Subject tables at schema version 14; callers reach each
 * table through the two abstract DAO getters, which Room implements in generated code.
 */
package com.module.basemvvm.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.module.basemvvm.db.dao.ExamDao
import com.module.basemvvm.db.dao.SubjectDao
import com.module.basemvvm.db.entry.Exam
import com.module.basemvvm.db.entry.SHQuestionAnswerModelTypeConverter
import com.module.basemvvm.db.entry.SHSubjectItemModelTypeConverter
import com.module.basemvvm.db.entry.Subject

@Database(entities = [Exam::class, Subject::class], version = 14,autoMigrations = [
])
/**
 * Lets list-typed columns be stored as JSON text.
 */
@TypeConverters(SHSubjectItemModelTypeConverter::class, SHQuestionAnswerModelTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun examDao(): ExamDao

    abstract fun subjectDao(): SubjectDao
}

/*
 * Keeps a local Room database of exam questions (Subject rows) and exam records (Exam rows) and
 * exposes it through IDatabaseService, mostly taking and returning loosely typed maps and lists.
 * Question data arrives as server JSON, as an already parsed result, or from a file. It is mapped
 * into Subject rows and inserted through the DAO, and the two version-merge methods first delete
 * local rows whose ids the new data no longer contains. Answer state (isDone, doneOpt, success,
 * isRead, isSynced, lastUpdateTime) changes by reading rows, copying or mutating them and writing
 * them back with update. Most timestamps come from getNowLastTime; the server sync and the full
 * reset are the exceptions. The shared state is the db field, which stays null until the coroutine
 * started by initSDK builds it, so calls made before then skip their db?. operations.
 */
package com.calrafen.module_main.impl

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDatabaseService
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.calrafen.module_main.util.LaunchManager
import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetListExamExerciseResult
import com.module.basemvvm.db.AppDatabase
import com.module.basemvvm.db.entry.Exam
import com.module.basemvvm.db.entry.SHSubjectItemModel
import com.module.basemvvm.db.entry.Subject
import com.module.basemvvm.ktx.launchIO
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Implements IDatabaseService over one AppDatabase held in the private nullable field db. initSDK
 * is the only place that assigns it, and every other method reaches the DAOs through db?., so a
 * null database is skipped rather than raising an error.
 */
class DatabaseService : IDatabaseService {

    // 数据库实例
    private var db: AppDatabase? = null

    /**
     * 插入数据库 - JSON模式
     * [json] : 是 BaseResponse<GetListExamExerciseResult> 类型实例的 JSON 结果
     * */
    override fun insertAllBySubject(json: String): Boolean {
        // Parses the whole response, maps each question to a Subject row and inserts them all. Any
        // parse or database exception is caught and turned into false. True only means the end was
        // reached, which also happens when data was null or db was not yet built.
        return try {
            LogUtils.d("flutter", "插入数据库 开始 ${json.length}")
            // A null data list becomes an empty list, so insertAll is still called, with zero
            // items.
            val insertList =
                GsonUtils.fromJson<BaseResponse<GetListExamExerciseResult>>(
                    json,
                    object : TypeToken<BaseResponse<GetListExamExerciseResult>>() {}.type
                ).data?.map {
                    // Server fields are passed positionally, so this argument order must follow
                    // the Subject constructor. A null itemList becomes an empty option list, and
                    // vipFlag, secretFlag and breachFlag fall back to 0, matching the NOT NULL
                    // DEFAULT 0 columns the 1 to 2 migration adds. New rows start read, not done,
                    // with success true, and marked as synced.
                    Subject(
                        it.id,  //   : Int? = null,           // id
                        it.areaCode,  //   : Int? = 0,              // 归属地代号 11位北京 12位天津
                        it.carType,  //   : Int?,                  // 车型 题目携带
                        it.examChapterId,  //   : Int? = 0,              // 对应章节 ID
                        it.subject,  //   : Int? = 1,              // 科目
                        it.type,  //   : Int? = 1,              // 题目类型 题目携带
                        it.style,  //   : Int? = 1,              // 题目类型 - 驾校一点通单项练习 题目携带
                        it.difficulty,  //   : Int? = 0,              // 难易度
                        it.url,  //   : String? = "",          // 视频的网址
                        it.score,  //   : Int? = 0,              // 扣分
                        it.question,  //   : String? = "",          // 题目文字
                        it.itemList?.map { item ->
                            SHSubjectItemModel(
                                item?.desc, item?.title, item?.isTrue
                            )
                        }?.toList() ?: mutableListOf(),  //   : List<SHSubjectItemModel?>? = null,  // 选项列表 - 题目携带
                        it.answer,  //   : String? = "",          // 回答 -> 正确答案
                        it.remark,  //   : String? = "",          // 解析
                        it.easyErrorFlag,  //   : Int? = 0,              // 易错题类型 0=非易错题 1=易错题 2=陷阱题[陷阱题] 3=陷阱题[非陷阱题]
                        it.errorProneFlag,  //   : Int? = 0,              // 易错题类型 0=非易错题 1=易错题 3=非易错题
                        it.sourceType,  //   : Int? = 0,              // 来源类型 0=章节 1=智能刷题 2=综合模拟考试 3=自定义模拟考试 4=专项练习 5=常考重点6=智能刷题[选择题] 7=智能刷题[判断题]
                        it.sourceId,  //   : String?,               // 来源ID
                        it.selectedFlag,  //   : Int? = 0, // 0=未选中 1=已选中
                        it.vipFlag ?: 0,  //   : Int? = 0,              // 会员题0:普通题 1:VIP题
                        it.secretFlag ?: 0,  //   : Int? = 0,              // 考保密题0:非保密题 1:保密题
                        it.breachFlag ?: 0,  //   : Int? = 0,              // 比例:0:不需要 1:需要
                        // 本地字段
                        isRead = true,  //   : Boolean = false,   // 是否已读
                        isDone = false,  //   : Boolean = false,   // 是否已回答
                        success = true,  //   : Boolean = false,   // 是否回答正确
                        isSynced = true,  //   : Boolean = false,   // 是否同步服务器
                    )
                }?.toList() ?: mutableListOf()

            LogUtils.d("flutter", "插入数据库 写库")
            db?.subjectDao()?.insertAll(items = insertList)
            LogUtils.d("flutter", "插入数据库 ${insertList.size}")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("flutter", "插入数据库 失败")
            false
        }
    }

    /**
     * 插入数据库 - 使用 Any 模式
     * [jsonData] : 是 BaseResponse<GetListExamExerciseResult> 类型实例的 JSON 的 data 结果
     * */
    override fun insertAllBySubjectData(jsonData: Any): Boolean {
        return try {
            LogUtils.d("flutter", "插入数据库 开始")
            // jsonData must be the parsed data list itself, not a BaseResponse or a JSON string.
            // Any other type makes this cast throw, and the catch below turns that into false;
            // null gives an empty insert.
            val insertList = (jsonData as GetListExamExerciseResult?)?.map {
                // Uses the same field mapping and local defaults as insertAllBySubject, so a
                // change to the Subject constructor or to these defaults has to be made in both
                // places.
                Subject(
                    it.id,  //   : Int? = null,           // id
                    it.areaCode,  //   : Int? = 0,              // 归属地代号 11位北京 12位天津
                    it.carType,  //   : Int?,                  // 车型 题目携带
                    it.examChapterId,  //   : Int? = 0,              // 对应章节 ID
                    it.subject,  //   : Int? = 1,              // 科目
                    it.type,  //   : Int? = 1,              // 题目类型 题目携带
                    it.style,  //   : Int? = 1,              // 题目类型 - 驾校一点通单项练习 题目携带
                    it.difficulty,  //   : Int? = 0,              // 难易度
                    it.url,  //   : String? = "",          // 视频的网址
                    it.score,  //   : Int? = 0,              // 扣分
                    it.question,  //   : String? = "",          // 题目文字
                    it.itemList?.map { item ->
                        SHSubjectItemModel(
                            item?.desc, item?.title, item?.isTrue
                        )
                    }?.toList() ?: mutableListOf(),  //   : List<SHSubjectItemModel?>? = null,  // 选项列表 - 题目携带
                    it.answer,  //   : String? = "",          // 回答 -> 正确答案
                    it.remark,  //   : String? = "",          // 解析
                    it.easyErrorFlag,  //   : Int? = 0,              // 易错题类型 0=非易错题 1=易错题 2=陷阱题[陷阱题] 3=陷阱题[非陷阱题]
                    it.errorProneFlag,  //   : Int? = 0,              // 易错题类型 0=非易错题 1=易错题 3=非易错题
                    it.sourceType,  //   : Int? = 0,              // 来源类型 0=章节 1=智能刷题 2=综合模拟考试 3=自定义模拟考试 4=专项练习 5=常考重点6=智能刷题[选择题] 7=智能刷题[判断题]
                    it.sourceId,  //   : String?,               // 来源ID
                    it.selectedFlag,  //   : Int? = 0, // 0=未选中 1=已选中
                    it.vipFlag ?: 0,  //   : Int? = 0,              // 会员题0:普通题 1:VIP题
                    it.secretFlag ?: 0,  //   : Int? = 0,              // 考保密题0:非保密题 1:保密题
                    it.breachFlag ?: 0,  //   : Int? = 0,              // 比例:0:不需要 1:需要
                    // 本地字段
                    isRead = true,  //   : Boolean = false,   // 是否已读
                    isDone = false,  //   : Boolean = false,   // 是否已回答
                    success = true,  //   : Boolean = false,   // 是否回答正确
                    isSynced = true,  //   : Boolean = false,   // 是否同步服务器
                )
            }?.toList() ?: mutableListOf()

            LogUtils.d("flutter", "插入数据库 写库")
            db?.subjectDao()?.insertAll(items = insertList)
            LogUtils.d("flutter", "插入数据库 ${insertList.size}")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("flutter", "插入数据库 失败")
            false
        }
    }

    /**
     * 按条件重置题目的答题状态
     * */
    override fun clearSubjectsByParams(params: Map<String, Any?>?): Boolean {
        // Values are cast directly, so they must already be Int, Int and Boolean. A Long or String
        // under these keys throws ClassCastException, which nothing here catches. A missing key
        // adds no filter; the "WHERE 1=1" start lets every filter be appended as " AND ..."
        // without checking whether it is the first.
        val subject = params?.get("subject") as Int?
        val areaCode = params?.get("areaCode") as Int?
        val isErrorSubject = params?.get("isErrorSubject") as Boolean?

        val querySQL = StringBuilder("SELECT * FROM subject WHERE 1=1").apply {
            // 科目
            subject?.let { this.append(" AND subject = $it") }
            // 区域
            areaCode?.let { this.append(" AND ( areaCode = $it OR areaCode = 0 )") }
            // 错题 只查询已回答的题目
            if (isErrorSubject == true) this.append(" AND isDone = 1")
        }

        // Example: subject=1, areaCode=11, isErrorSubject=true builds "SELECT * FROM subject WHERE
        // 1=1 AND subject = 1 AND ( areaCode = 11 OR areaCode = 0 ) AND isDone = 1". Rows with
        // areaCode 0 match every area.
        val list = this.db?.subjectDao()?.query(SimpleSQLiteQuery(querySQL.toString())) as List<Subject>
        // Read once, so every row updated in this call gets the same lastUpdateTime.
        val nowTime = getNowLastTime()
        val updateList = mutableListOf<Subject>()
        list.forEach {
            // In error-question mode only the read and synced flags change and the recorded
            // answers stay, since the query already kept only answered rows. Otherwise isDone and
            // doneOpt are cleared too. success is kept in both branches.
            updateList.add(
                if (isErrorSubject == true) {
                    it.copy(isRead = true, isSynced = true, lastUpdateTime = nowTime)
                } else {
                    it.copy(
                        isDone = false,
                        doneOpt = "",
                        isRead = true,
                        isSynced = true,
                        lastUpdateTime = nowTime
                    )
                }
            )
        }
        // All copies go to the DAO in one update call as varargs; when nothing matched, the call
        // gets no rows.
        this.db?.subjectDao()?.update(*updateList.toTypedArray())
        // Returns true whenever it gets here; failures surface as exceptions, not as false.
        return true
    }

    /**
     * 从数据库中查询数据
     * */
    override fun getAllSubjectByParams(params: Map<String, Any?>?): MutableList<Any?> {
        // Same cast rule as above; a null or missing key adds no clause. Example: {areaCode=11,
        // subjectType=1, vipFlag=0} appends "AND ( areaCode = 11 OR areaCode = 0 ) AND subject = 1
        // AND vipFlag = 0". difficulty filters only when exactly 1, mapping to easyErrorFlag = 1.
        // The subject key here is "subjectType", unlike clearSubjectsByParams.
        val subjectType = params?.get("subjectType") as Int?
        val areaCode = params?.get("areaCode") as Int?
        val isSynced = params?.get("isSynced") as Boolean?
        val vipFlag = params?.get("vipFlag") as Int?
        val breachFlag = params?.get("breachFlag") as Int?
        val difficulty = params?.get("difficulty") as Int?

        // 拼接 SQL 查询语句 、 适配不同学习模块 传参进行查询
        val querySQL = StringBuilder("SELECT * FROM Subject Where 1 = 1 ").apply {
            // 区域
            areaCode?.let { this.append(" AND ( areaCode = $it OR areaCode = 0 )") }
            // 科目
            subjectType?.let { this.append(" AND subject = $it ") }
            // 是否 VIP
            vipFlag?.let { this.append(" AND vipFlag = $it ") }
            // 比例
            breachFlag?.let { this.append(" AND breachFlag = $it ") }
            // 易错题
            difficulty?.let { if (it == 1) this.append(" AND easyErrorFlag = 1 ") }
        }

        LogUtils.d("flutter", "SQL = $querySQL")

        // 执行查询并过滤结果
        val sqlResult = db?.subjectDao()?.query(SimpleSQLiteQuery(querySQL.toString())) ?: mutableListOf()
        // isSynced is applied in memory after the query, not in SQL. isSynced=false returns only
        // rows still marked unsynced, such as those written by updateSubjectByParams.
        isSynced?.let { isSync ->
            val filterList = sqlResult.filter { it.isSynced == isSync }.toMutableList()
            LogUtils.d("flutter", "sqlResult Size = ${sqlResult.size} , isSynced = $isSynced")
            return filterList.toMutableList<Any?>()
        }
        LogUtils.d("flutter", "sqlResult Size = ${sqlResult.size}")
        // Elements are Subject rows typed as Any?, so callers cast them back, as
        // updateSubjectVersion and requestExamQuestions do.
        return sqlResult.toMutableList<Any?>()
    }

    /**
     * 获取单题练习记录 - 基础数据为最新数据
     * */
    override fun getExerciseListFromIds(params: Map<String, Any?>?): MutableList<Any?> {
        // ids must be a List<Int>; null or absent returns an empty list. fresh equal to 1 asks for
        // the answer state to be cleared in the result.
        val ids = params?.get("ids") as List<Int>?
        val fresh = params?.get("fresh") as Int?
        if (ids == null) return mutableListOf()
        // Rows come back in the order findSubjectByIds yields them and are not reordered here.
        val result = this.db?.subjectDao()?.findSubjectByIds(ids)
        // 如果不需要重置答题记录 就直接返回
        if (fresh != 1) return (result as List<Subject>).toMutableList<Any?>()
        // 如果需要重置答题记录 就把当前结果重置后返回
        return result?.map {
            // The reset applies only to the returned copies and is never written back, so stored
            // answers stay. isRead becomes false here, unlike in requestExamQuestions, which sets
            // it true.
            it.copy(
                isDone = false,  // : Boolean = false,  // 是否已回答
                doneOpt = "",  // : String? = "",    // 回答记录
                success = false,  // : Boolean = false,  // 是否回答正确
                isRead = false,  // : Boolean = false,  // 是否已读
                isSynced = true,  // : Boolean = false,  // 是否同步服务器
            )
        }.let { it as List<Subject> }.toMutableList<Any?>()
    }

    /**
     * 清理模拟考试记录
     * [subject] : 是科目
     * */
    override fun requestCleanExamExerciseRecord(subject: Int) {
        // 将题目标记为已读和已同步
        val list = this.db?.subjectDao()?.findSubjectBySubject(subject) ?: emptyList()
        val nowTime = getNowLastTime()
        val updateList = mutableListOf<Subject>()
        // Every row of the subject is marked read and synced with one fresh timestamp; answers are
        // left as they are.
        list.forEach { updateList.add(it.copy(isRead = true, isSynced = true, lastUpdateTime = nowTime)) }
        LogUtils.d("flutter", "clearErrBadge = 更新本地错题记录 正在更新 ${updateList.size} 数量")
        this.db?.subjectDao()?.update(*updateList.toTypedArray())
        LogUtils.d("flutter", "clearErrBadge = 更新本地错题记录 已更新 ${updateList.size} 数量")
    }

    /**
     * 清除错题角标
     * [subject] : 是科目
     * */
    override fun clearErrBadge(subject: Int) {
        val list = this.db?.subjectDao()?.findSubjectBySubject(subject) ?: emptyList()
        val nowTime = getNowLastTime()
        val updateList = mutableListOf<Subject>()
        // Differs from requestCleanExamExerciseRecord only in leaving isSynced unchanged, so rows
        // waiting for upload keep that state.
        list.forEach { updateList.add(it.copy(isRead = true, lastUpdateTime = nowTime)) }
        LogUtils.d("flutter", "clearErrBadge = 更新本地错题角标 正在更新 ${updateList.size} 数量")
        this.db?.subjectDao()?.update(*updateList.toTypedArray())
        LogUtils.d("flutter", "clearErrBadge = 更新本地错题角标 已更新 ${updateList.size} 数量")
    }

    /**
     * 清空本地答题记录 (重置整体状态 - 慎用)
     * */
    override fun clearAllSubject() {
        // Unlike the copy-based methods, this mutates the loaded entities in place and writes the
        // same objects back, touching every row of the table.
        val list = this.db?.subjectDao()?.getAll() as MutableList
        this.db?.subjectDao()?.update(*list.apply {
            forEach {
                it.apply {
                    isRead = true           // : Boolean = false,   // 是否已读
                    isDone = false          // : Boolean = false,   // 是否已回答
                    success = false       // : Boolean = false,   // 是否回答正确
                    doneOpt = ""            // : String? = "",      // 回答记录
                    isSynced = true         // : Boolean = false,   // 是否同步服务器
                    // Set to 0, not the current time, so reset rows carry no answer time.
                    lastUpdateTime = 0L     // : Long? = 0L         // 上次修改时间
                }
            }
        }.toTypedArray())
    }

    /**
     * 当前时间（单位毫秒）
     * */
    override fun getNowLastTime(): Long {
        // 系统时间戳
        var nowLastTime = System.currentTimeMillis()
        // The offset from FlutterService, or 0 when that service is absent, is added to the device
        // clock so stored times follow server time. Example: a device time of 1,000,000 ms and a
        // diff of -3,000 give 997,000.
        val timeDiff = ServiceManager.instant.FlutterService?.getTimeDiff() ?: 0L

        // 加时间差 用服务器的时间戳
        nowLastTime += timeDiff

        LogUtils.d("flutter", "getNowLastTime", nowLastTime.toString())

        return nowLastTime
    }

    /**
     * 更新当前题库状态
     * */
    override fun updateSubjectByParams(params: Map<String, Any?>?): Boolean {
        // All three keys are required, as Int, Int and String; if any is missing the method
        // returns false before reading the database. isTrue 1 records a correct answer, and any
        // other value records a wrong one.
        val subjectId = params?.get("subjectId") as Int?
        val isTrue = params?.get("isTrue") as Int?
        val optStr = params?.get("optStr") as String?

        if (subjectId == null || isTrue == null || optStr == null) return false

        // Only the first row with this id is used. No row, or a null db, makes the elvis below
        // return false.
        val realData = this.db?.subjectDao()?.findSubjectById(subjectId)?.firstOrNull()

        val nowTime = getNowLastTime()

        realData?.apply {
            success = isTrue == 1
            doneOpt = optStr
            isDone = true
            // Marking the row unread and unsynced keeps it selectable by getAllSubjectByParams
            // with isSynced=false until a sync or reset sets isSynced back to true.
            isRead = false
            isSynced = false
            lastUpdateTime = nowTime
        } ?: return false

        // apply changed this object in place, so the same instance is passed to update.
        this.db?.subjectDao()?.update(realData)

        return true
    }

    /**
     * 服务器数据与本地同步
     * [params] : 是答案记录列表
     * */
    override fun syncServiceToLocal(params: Map<String, Any?>?) {
        // Each answer map needs examExerciseId as Int, rightFlag as Int, answer as String and
        // answerTime as Long. A value of another type throws ClassCastException, which nothing
        // catches. A null answerList ends the method after the log line.
        val answerList = params?.get("answerList") as List<Map<String, Any>>?
        val answerIds = answerList?.map { it["examExerciseId"] as Int? }?.toList()

        LogUtils.d("flutter", "syncServiceToLocal = 同步云端到本地 准备更新 ${answerIds?.size} 数量")

        if (answerList == null || answerIds == null) return

        // 遍历对比结果 更新不同的数据 - 同步完成后将不同做标记
        val diffList = this.db?.subjectDao()?.getAll()?.filter {
            // Loads every local row and keeps those whose id is among the answers. Each contains
            // call scans answerIds, so the cost grows with rows times answers.
            answerIds.contains(it.id)
        }

        LogUtils.d("flutter", "syncServiceToLocal = 同步云端到本地 对比库中需要更新的 ${diffList?.size} 数量")

        // Only rightFlag exactly 1 marks success; null or any other value stores a wrong answer.
        // Example: answers [{examExerciseId=5, rightFlag=1, answer="A", answerTime=1000}] with
        // local rows 5 and 6 update only row 5. It gets isDone true, doneOpt "A", success true,
        // isSynced true and lastUpdateTime 1000, taken from the server instead of getNowLastTime.
        val needUpdateList = mutableListOf<Subject>()
        // Answers are paired with rows by id: each matching local row gets the answer whose
        // examExerciseId equals its id. Answers whose id has no local row are unused.
        diffList?.forEachIndexed { index, item ->
            val answerItem = answerList.firstOrNull { (it["examExerciseId"] as Int?) == item.id }
                ?: return@forEachIndexed // 按 ID 对应

            // 是否正确
            val rightFlag = answerItem["rightFlag"] as Int?
            val isSuccess = rightFlag != null && rightFlag == 1

            // 回答正确
            val answer = answerItem["answer"] as String?
            // 回答时间
            val answerTime = answerItem["answerTime"] as Long?

            // 更新数据
            needUpdateList.add(
                item.copy(
                    isDone = true,      // : Boolean = false,  // 是否已回答
                    doneOpt = answer,   // : String? = "",    // 回答记录
                    success = isSuccess, // : Boolean = false,  // 是否回答正确
                    isSynced = true,    // : Boolean = false,  // 是否同步服务器
                    lastUpdateTime = answerTime // 上次修改时间 同步服务器
                )
            )
        }

        LogUtils.d("flutter", "syncServiceToLocal = 同步云端到本地 正在更新 ${needUpdateList.size} 数量")

        // When no row matched, update receives no rows.
        this.db?.subjectDao()?.update(*needUpdateList.toTypedArray())

        LogUtils.d("flutter", "syncServiceToLocal = 同步云端到本地 已更新 ${needUpdateList.size} 数量")
    }

    /**
     * 当前数据库是否为空
     * */
    override fun isEmptyBySubject(): Boolean {
        // A null db counts as 0, so the table reads as empty before initSDK has finished.
        val index = db?.subjectDao()?.getAllCount() ?: 0
        LogUtils.d("flutter", "数据库数据量 = $index")
        return index == 0
    }

    /**
     * 历史版本升级到新版数据库
     * */
    override suspend fun updateSubjectVersion(
        scope: CoroutineScope, json: String
    ): Boolean {
        // Two async jobs run in the given scope: one collects the ids in the new JSON, the other
        // the ids already stored. Each job catches its own failure and yields an empty set.
        return try {
            LogUtils.d("flutter", "合并数据库 开始 ${json.length}")
            // 解析数据库ID
            val job1 = scope.async {
                // A parse failure or null data gives an empty id set, which the check below treats
                // as no usable server data.
                try {
                    (GsonUtils.fromJson<BaseResponse<GetListExamExerciseResult>>(
                        json,
                        object : TypeToken<BaseResponse<GetListExamExerciseResult>>() {}.type
                    ).data?.map { it.id }?.toSet() ?: linkedSetOf())
                        .apply { LogUtils.d("flutter", "合并数据库 job1 = $size") }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 返回空集
                    linkedSetOf()
                }
            }

            // 获取本地数据库ID
            val job2 = scope.async {
                // Reads all stored questions through getAllSubjectByParams, called with no
                // arguments, and casts each element back to Subject.
                try {
                    (this@DatabaseService.getAllSubjectByParams()
                        ?.map { (it as Subject).id }
                        ?.toSet() ?: linkedSetOf())
                        .apply { LogUtils.d("flutter", "合并数据库 job2 = $size") }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 返回空集
                    linkedSetOf()
                }
            }

            // 获取新的ID列表
            val idSet = job1.await()
            // 如果服务器没有返回正确的数据 则不执行后续操作
            if (idSet.isEmpty()) return false

            // 获取旧版ID列表
            val existingIds = job2.await()

            // 找出差集（existingIds - 新的ID列表）
            val deleteList = existingIds.subtract(job1.await())

            // An empty new id set has already returned false, so a bad payload never empties the
            // local table. deleteList holds ids stored locally but absent from the new data;
            // awaiting job1 again returns its completed result.
            LogUtils.d("flutter", "合并数据库 deleteList = ${deleteList.size}")

            // 执行删除
            if (deleteList.isNotEmpty()) {
                // 拼接
                val deleteSQL = StringBuilder()
                deleteSQL.append("DELETE FROM subject WHERE id in ")
                // Gson renders the id set as a JSON array and the brackets become parentheses for
                // the IN list. Example: ids {5, 9} give "DELETE FROM subject WHERE id in (5,9)".
                deleteSQL.append(GsonUtils.toJson(deleteList).replace("[", "(").replace("]", ")"))
                LogUtils.d("flutter", "DELETE SQL = $deleteSQL")
                // The DELETE statement goes through the DAO's raw query method.
                this@DatabaseService.db?.subjectDao()?.query(SimpleSQLiteQuery(deleteSQL.toString()))
            }

            // Inserts every question from the payload through insertAllBySubject, which parses the
            // JSON a second time.
            this@DatabaseService.insertAllBySubject(json = json)

            // True once every step has run; an exception outside the two jobs gives false.
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 历史版本升级到新版数据库 - 从文件读取
     * */
    override suspend fun updateSubjectVersionByFile(
        scope: CoroutineScope, filePath: String
    ): Boolean {
        return try {
            LogUtils.d("flutter", "合并数据库 开始 读取文件$filePath")
            // 读文件
            val job = scope.async {
                try {
                    if (FileUtils.isFileExists(filePath)) {
                        // use closes the reader. The file must hold the data list itself, not a
                        // BaseResponse wrapper, which matches what insertAllBySubjectData expects.
                        FileInputStream(filePath).reader().use { reader ->
                            GsonUtils.fromJson<GetListExamExerciseResult>(
                                reader,
                                object : TypeToken<GetListExamExerciseResult>() {}.type
                            )
                        }
                    } else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 返回空
                    null
                }
            }
            val readFile = job.await()

            // 解析数据库ID
            val job1 = scope.async {
                try {
                    // A null readFile still gives an empty set, and an empty set makes the method
                    // return false below.
                    if (FileUtils.isFileExists(filePath)) {
                        (readFile?.map { it.id }?.toSet() ?: linkedSetOf())
                            .apply { LogUtils.d("flutter", "合并数据库 job1 = $size") }
                    } else linkedSetOf<Int?>()
                } catch (e: Exception) {
                    e.printStackTrace()
                    linkedSetOf()
                }
            }

            // 获取本地数据库ID
            val job2 = scope.async {
                try {
                    (this@DatabaseService.getAllSubjectByParams()
                        ?.map { (it as Subject).id }
                        ?.toSet() ?: linkedSetOf())
                        .apply { LogUtils.d("flutter", "合并数据库 job2 = $size") }
                } catch (e: Exception) {
                    e.printStackTrace()
                    linkedSetOf()
                }
            }

            // 获取新的ID列表
            val idSet = job1.await()
            // 如果没有读取到数据 则不执行后续操作
            if (idSet.isEmpty()) return false

            // 获取旧版ID列表
            val existingIds = job2.await()

            // 找出差集（existingIds - 新的ID列表）
            val deleteList = existingIds.subtract(job1.await())

            // The delete step matches updateSubjectVersion: local ids missing from the file are
            // removed with one IN statement.
            LogUtils.d("flutter", "合并数据库 deleteList = ${deleteList.size}")

            // 执行删除
            if (deleteList.isNotEmpty()) {
                // 拼接
                val deleteSQL = StringBuilder()
                deleteSQL.append("DELETE FROM subject WHERE id in ")
                deleteSQL.append(GsonUtils.toJson(deleteList).replace("[", "(").replace("]", ")"))
                LogUtils.d("flutter", "DELETE SQL = $deleteSQL")
                this@DatabaseService.db?.subjectDao()?.query(SimpleSQLiteQuery(deleteSQL.toString()))
            }

            // A non-empty id set can only come from a non-null readFile, so the empty fallback
            // here just satisfies the parameter type.
            this@DatabaseService.insertAllBySubjectData(jsonData = readFile ?: GetListExamExerciseResult())

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 获取题目数据列表
     * [ids] : 是题目ID列表
     * */
    override fun requestExamQuestions(ids: MutableList<Int>): MutableList<Any?> {
        // 可用数据列表
        val validList = this.db?.subjectDao()?.findSubjectByIds(ids)?.map {
            // The copies have their answer state cleared and are marked read and synced, so a new
            // exam starts blank while stored rows stay unchanged.
            it.copy(
                isDone = false,  // : Boolean = false,  // 是否已回答
                doneOpt = "",  // : String? = "",    // 回答记录
                success = false,  // : Boolean = false,  // 是否回答正确
                isRead = true,  // : Boolean = false,  // 是否已读
                isSynced = true,  // : Boolean = false,  // 是否同步服务器
            )
        }?.toMutableList()

        // 转换类型
        val validListIds = validList?.map { it.id }?.toMutableList() ?: mutableListOf()
        LogUtils.d("flutter", "requestExamQuestions 接口返回 ids", GsonUtils.toJson(ids))
        LogUtils.d("flutter", "requestExamQuestions 数据库 ids", GsonUtils.toJson(validListIds))
        // Requested ids with no local row are only logged, and they are left out of the result.
        val minusList = ids.subtract(validListIds)
        LogUtils.d("flutter", "requestExamQuestions 差集 ids", GsonUtils.toJson(minusList))

        // The result is rebuilt in the order of ids. Example: requesting [7, 3, 9] with rows 3 and
        // 7 stored returns [7, 3]. A repeated id returns the same copy twice, and each lookup
        // scans validList.
        val resultList = mutableListOf<Any>()

        // 确保按照 ids 的顺序返回题目数据
        ids.forEach { id ->
            validList?.firstOrNull { it.id == id }?.let { resultList.add(it) }
        }

        // 重排序后的数组
        val rootResultList: MutableList<Int?> = resultList.map { (it as Subject).id }.toMutableList()

        // rootResultList exists only for this log line.
        LogUtils.d("flutter", "requestExamQuestions", "重排序后返回的实际数组 = ${GsonUtils.toJson(rootResultList)}")

        return resultList.toMutableList<Any?>()
    }

    /**
     * 获取题目数据列表 - 新的考察排序方式
     * [areaCode] : 地区码
     * [subject] : 科目
     * [breachFlag] : 比例
     * */
    override fun requestExamQuestions(
        areaCode: Int?, subject: Int?, breachFlag: Int?
    ): MutableList<Any?> {
        // 获取当前列表
        val paramsMap = linkedMapOf<String, Any?>(
            "areaCode" to areaCode,
            "subjectType" to subject,
            "breachFlag" to breachFlag
        )
        // Keys are renamed to those getAllSubjectByParams reads, so subject goes under
        // "subjectType", and a null argument adds no filter. The unchecked cast relies on that
        // method returning Subject rows. The copies are reset as in the ids variant and keep the
        // query's order.
        val allSubject = (getAllSubjectByParams(params = paramsMap) as List<Subject>).map {
            it.copy(
                isDone = false,  // : Boolean = false,  // 是否已回答
                doneOpt = "",  // : String? = "",    // 回答记录
                success = false,  // : Boolean = false,  // 是否回答正确
                isRead = true,  // : Boolean = false,  // 是否已读
                isSynced = true,  // : Boolean = false,  // 是否同步服务器
            )
        }.toMutableList()

        return allSubject.toMutableList<Any?>()
    }

    /**
     * 当前数据库是否为空
     * */
    override fun isEmptyByExam(): Boolean {
        // A null db counts as 0, so this reports empty before initialization finishes.
        val index = db?.examDao()?.getAllCount() ?: 0
        LogUtils.d("flutter", "数据库数据量 = $index")
        return index == 0
    }

    /**
     * 获取所有的考试记录
     * */
    override fun getAllExam(): MutableList<Any> {
        val list = this.db?.examDao()?.getAll() ?: mutableListOf()
        LogUtils.d("flutter", "数据库数据量 = ${list.size}")
        return list.toMutableList<Any>()
    }

    /**
     * 清除所有考试记录
     * */
    override fun clearAllExam() {
        // Loads every exam row and passes the list to removeAll; nothing happens while db is null.
        val list = this.db?.examDao()?.getAll() ?: mutableListOf()
        this.db?.examDao()?.removeAll(list)
    }

    /**
     * 保存考试记录
     * [json] : Exam 数据类型对象的 JSON 结果
     * */
    override fun saveExamScore(json: String): Boolean {
        // Nothing here catches errors, so a JSON parse failure propagates to the caller.
        val data = GsonUtils.fromJson<Exam>(json, object : TypeToken<Exam>() {}.type)

        LogUtils.d("flutter", "saveExamScore = 保存考试记录 正在更新")

        this.db?.examDao()?.insert(exam = data)

        // Success means reading back by appExamRecordId returns exactly one row. A null db makes
        // the size null, so the result is false.
        val index = db?.examDao()?.findExamById(data.appExamRecordId)
        // 判断新数据是否保存成功
        val boolean = index?.size == 1

        LogUtils.d(
            "flutter",
            "clearErrBadge = 保存考试记录 已更新 $boolean", "data.appExamRecordId = ${data.appExamRecordId}"
        )

        return boolean
    }

    /**
     * 特殊考试项
     * */
    override fun requestListSpecialExam(areaCode: Int?, subject: Int?): MutableList<Any?> {
        return mutableListOf()
    }

    /**
     * 获取考试记录
     * */
    override fun requestExamScore(subject: Int): MutableList<Any?> {
        // A null db, or a null DAO result, gives an empty list.
        return this.db?.examDao()?.findScoresBySubject(subject, 10) ?.toMutableList<Any?>() ?: mutableListOf()
    }

    /**
     * 初始化数据库
     * */
    override fun initSDK(application: Application) {
        // Construction runs in a coroutine launched on GlobalScope, so initSDK returns before db
        // is assigned. Any failure is logged, and db may then stay null.
        GlobalScope.launchIO {
            try {
                LogUtils.d("flutter", "初始化数据库")
                // 数据库初始化
                if (db == null) {
                    // build() only configures the database; Room opens the file and runs the 1 to
                    // 2 migration on first access. The migration adds vipFlag, secretFlag and
                    // breachFlag as NOT NULL with default 0, so existing rows read 0.
                    db = Room.databaseBuilder(application, AppDatabase::class.java, "app_db")
                        .addMigrations(object : Migration(1, 2) {
                            override fun migrate(database: SupportSQLiteDatabase) {
                                try {
                                    LogUtils.e(getTAG(), "数据库升级 1 -> 2", "开始")
                                    database.execSQL("ALTER TABLE Subject ADD COLUMN vipFlag INTEGER DEFAULT 0 NOT NULL")
                                    // 考保密
                                    database.execSQL("ALTER TABLE Subject ADD COLUMN secretFlag INTEGER DEFAULT 0 NOT NULL")
                                    // 比例
                                    database.execSQL("ALTER TABLE Subject ADD COLUMN breachFlag INTEGER DEFAULT 0 NOT NULL")
                                    LogUtils.e(getTAG(), "数据库升级 1 -> 2", "完成")
                                } catch (e: Exception) {
                                    // Errors inside migrate are caught and logged, so migrate
                                    // returns normally even when a column was not added.
                                    LogUtils.e(getTAG(), "数据库升级 1 -> 2", "异常")
                                    e.printStackTrace()
                                }
                            }
                        }).build()
                }
                // 没有学习数据库缓存时 从 assets 初始化
                if (LaunchManager.instant.isHasStudyDataBaseCache().not()) {
                    // Seeds question data from assets only when LaunchManager reports no cached
                    // study database. This runs after db is assigned, in the same coroutine.
                    LaunchManager.instant.initStudyDataBaseByAssets(application)
                }
            } catch (e: Exception) {
                LogUtils.e("flutter", "初始化数据库失败", e.message)
                e.printStackTrace()
            }
        }
    }

}

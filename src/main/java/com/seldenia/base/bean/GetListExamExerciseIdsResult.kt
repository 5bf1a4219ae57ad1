/*
 * Receives a JSON array of integer exercise ids as a plain list.
 */
package com.seldenia.base.bean

class GetListExamExerciseIdsResult : ArrayList<Int>()

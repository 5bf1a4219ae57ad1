/*
 * Shows the question guidance screen by loading its layout and setting the question_guidance
 * title; it has no other behavior.
 */
package com.calrafen.module_main.ui

import android.os.Bundle
import com.calrafen.module_main.R
import com.seldenia.base.base.BaseActivityNew

class GuildQuestionActivity:BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guild)
        setTitle(resources.getString(R.string.question_guidance))
    }
}

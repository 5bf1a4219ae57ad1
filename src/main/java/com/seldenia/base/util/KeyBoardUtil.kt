/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager; both methods do
 * nothing when the service isn't one.
 */
package com.seldenia.base.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Opens and closes the soft keyboard for a view. */
object KeyBoardUtil {

    @JvmStatic
    fun showKeyBoard(view: View) {
        // The view takes focus first, because showSoftInput acts on the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun closeKeyBoard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

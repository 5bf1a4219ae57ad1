/*
 * Holds an optional view and text view for a title-bar slot.
 */
package com.module.basemvvm.widget.titleBar

import android.view.View
import android.widget.TextView

class ViewDelegate(val view: View?, val textView: TextView?)

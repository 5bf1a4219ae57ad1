/*
 * Inflates the layout from getLayoutId without attaching it to the container. In onViewCreated it
 * sets TAG to the runtime class's simple name, then passes the view to setUpView.
 */
package com.seldenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import me.jessyan.autosize.internal.CancelAdapt

abstract class BaseFragment : Fragment(), CancelAdapt {

    /**
     * Assigned only in onViewCreated, so reading it earlier throws.
     */
    protected lateinit var TAG: String


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TAG=javaClass.simpleName
        setUpView(view)
    }

    abstract fun getLayoutId(): Int
    abstract fun setLayoutId(layoutId: Int)
    abstract fun setUpView(view: View)

}

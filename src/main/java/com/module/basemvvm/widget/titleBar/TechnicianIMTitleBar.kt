/*
 * Builds a technician title bar from a custom layout, with no left slot and empty middle and right
 * delegates. Inflating the layout wires a button that jumps to the main screen and then sets up
 * the company label. The maintained-company list, fetched asynchronously, decides whether the
 * label becomes a switcher, while the selected company name is loaded separately. A switch runs
 * through drop menu, confirmation popup and company selection, and its outcome goes to the
 * listener.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.widget.TitleBar

class TechnicianIMTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    /**
     * Exposed as a plain field for Java callers; initView works only through it, so it must be
     * assigned before initView runs.
     */
    @JvmField
    var view: View? = null

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        return ViewDelegate(null, null)
    }

    override fun initRightView(): ViewDelegate? {
        return ViewDelegate(null, null)
    }

    override fun initCustomView(): View? {
        view = View.inflate(context, R.layout.widget_module_base_mvvm_technician_im_title_bar, null)
        view?.apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            findViewById<View>(R.id.tvRight)?.setOnClickListener {
                ServiceManager.instant.MainAppService?.jump2Main()
            }
            // Called after view is assigned above, since initView would do nothing while the field
            // is still null.
            initView()
        }
        return view
    }

    private fun initView() {
        view?.apply {
            val tvCompany = findViewById<TextView>(R.id.tvCompany)
            tvCompany?.apply {
                LoginManager.instant.getMaintainCompanyListResult {
                    // The company switcher is only offered when there is more than one company
                    if (it?.code == 0 && (it.data?.size ?: 0) > 1) {
                        // The end drawable on the label is the visual cue that tapping it opens
                        // the company menu.
                        setCompoundDrawables(
                            null,
                            null,
                            this@TechnicianIMTitleBar.context.resources.getDrawable(R.drawable.ic_bottom).build(),
                            null
                        )
                        setOnClickListener {
                            ServiceManager.instant.DropMenuService?.showSelectCompany(
                                this@TechnicianIMTitleBar,
                                object : IDropMenuService.IDropMenuSelectCallBack {
                                    override fun onSelect(
                                        key: String, value: String?, tipsText: String?,
                                    ) {
                                        ServiceManager.instant.PopupService?.confirmChangeCompany(
                                            tipsText.toString()
                                        ) {
                                            if (it) {
                                                // The key must parse as an Int, while a missing or
                                                // non-numeric value falls back to 0.
                                                LoginManager.instant.selectCompany(
                                                    key.toInt(),
                                                    value?.toIntOrNull() ?: 0
                                                ) {
                                                    if (it) {
                                                        // The label changes only on success, posted to the
                                                        // view's queue so the update runs on the UI thread.
                                                        post {
                                                            text = tipsText.toString()
                                                        }
                                                    }
                                                    // Called on both success and failure, so the
                                                    // listener learns the outcome even when the label
                                                    // keeps the old name.
                                                    listener?.onChanged(it)
                                                }
                                            }
                                        }
                                    }
                                })
                        }
                    } else {
                        // A non-zero code, a null result or a list of zero or one company removes
                        // the arrow, and no click listener is set here.
                        setCompoundDrawables(null, null, null, null)
                    }
                }
            }
        }
        // Fetches the current name apart from the list request, so the label shows a company even
        // when switching is not offered.
        view?.post {
            LoginManager.instant.getSelectCompanyName {
                view?.findViewById<TextView>(R.id.tvCompany)?.text = it
            }
        }
    }

    /**
     * Read only when a selection finishes, so it can be set any time before the user picks a
     * company.
     */
    var listener: OnChangeCompanyListener? = null

    interface OnChangeCompanyListener {
        fun onChanged(isSuccess: Boolean)
    }

}

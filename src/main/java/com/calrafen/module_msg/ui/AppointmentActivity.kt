/*
 * Shows a vertical list of message rows and opens one of two dialogs, depending on which view
 * inside a row was clicked. The list is filled with sample entries before the adapter is created.
 * The click listener is attached to the adapter after it is set on the RecyclerView. The activity
 * also implements the packet-label dialog's listener interface.
 */
package com.calrafen.module_msg.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_msg.MsgBean
import com.calrafen.module_msg.R
import com.calrafen.module_msg.adapter.AppoimentAdapter
import com.calrafen.module_msg.dialog.PacketLabelDialog
import com.calrafen.module_msg.dialog.Refuse_dialog
import com.seldenia.base.base.BaseActivityNew

class AppointmentActivity : BaseActivityNew(), PacketLabelDialog.PacketLabelDialogLister {
    override fun onCancel() {
        TODO("Not yet implemented")
    }

    override fun onSelect(text: String) {
        TODO("Not yet implemented")
    }

    private lateinit var adapterAppoiment: AppoimentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_appoiment)
        this.setTitle(resources.getString(R.string.appoint_msg));
        initRecycler()
    }
    /**
     * Property initializers run when the activity is constructed, before onCreate, so this list
     * already exists when initRecycler fills it.
     */
    private val list: MutableList<MsgBean> = ArrayList()

    private fun initRecycler() {
        // The range 0..3 is inclusive, so four identical entries are added.
        for (i in 0..3) {
            list.add(MsgBean("2020-10-23 17:04", "系统版本V8.0已发布", "增加驾校预约功能，增加维保预约功能"))
        }
        adapterAppoiment = AppoimentAdapter(this,
            list)
        findViewById<RecyclerView>(R.id.recyclerViewMsg).also {
            var mLayoutManager = LinearLayoutManager(this)
            it.layoutManager = mLayoutManager
        }

        findViewById<RecyclerView>(R.id.recyclerViewMsg).adapter = adapterAppoiment
        // Row clicks are routed to the object below, which picks a dialog by the clicked view's
        // id.
        adapterAppoiment.setOnItemClickListener(MyItemClickListener)

    }

    private val MyItemClickListener: AppoimentAdapter.OnItemClickListener =
        object : AppoimentAdapter.OnItemClickListener {
            override fun onItemClick(
                v: View?,
                viewName: AppoimentAdapter.ViewName?,
                position: Int
            ) {
                // Clicks on views other than these two ids do nothing, and viewName and position
                // are not used.
                when (v!!.id) {
                    R.id.tvRefuse -> showRefuseDialog()
                    R.id.tvReceive -> showDialog()
                }
            }

            // Long clicks are ignored.
            override fun onItemLongClick(v: View?) {

            }
        }

    private fun showRefuseDialog() {

        Refuse_dialog(this).show()
    }

    private fun showDialog() {
        PacketLabelDialog(this!!).show()
    }
    }

/*
 * Shows a list of message rows and opens one of two dialogs, depending on which control inside a
 * row was tapped. onCreate sets the layout and title, then initRecycler fills `list` with four
 * identical hard-coded MsgBean entries, binds them through AppoimentAdapter and registers the
 * click listener.
 */
package com.calrafen.module_main.v2.ui.msg

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calrafen.module_main.R
import com.calrafen.module_main.bean.msg.MsgBean
import com.calrafen.module_main.v2.adapter.msg.AppoimentAdapter
import com.calrafen.module_main.v2.ui.msg.widget.PacketLabelDialog
import com.calrafen.module_main.v2.ui.msg.widget.Refuse_dialog
import com.seldenia.base.base.BaseActivityNew

class AppointmentActivity : BaseActivityNew(), PacketLabelDialog.PacketLabelDialogLister {
    /**
     * Backing data for the adapter; it is filled only once, in initRecycler, before the adapter is
     * created.
     */
    private val list: MutableList<MsgBean> = ArrayList<MsgBean>()
    private lateinit var adapterAppoiment: AppoimentAdapter
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appoiment)
        val appointTitle: String = resources.getString(R.string.appoint_msg)
        title = appointTitle
        // Must come after setContentView, because initRecycler looks up recyclerViewMsg in the
        // inflated layout.
        initRecycler()
    }

    private fun initRecycler() {
        // The range 0..3 is inclusive, so this adds four identical entries.
        for ( i in 0..3) {
            val approve = MsgBean("2020-10-23 17:04", "系统版本V8.0已发布",
                "增加驾校预约功能，增加维保预约功能")
            list.add(approve)
        }
        //实例化Adapter
        adapterAppoiment = AppoimentAdapter(this, list)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewMsg)
        recyclerView.layoutManager= LinearLayoutManager(this)
        recyclerView.adapter = adapterAppoiment
        // MyItemClickListener is declared further down, but property initializers run at
        // construction, before onCreate, so it is already non-null here.
        adapterAppoiment.setOnItemClickListener(MyItemClickListener)
    }

    private val MyItemClickListener: AppoimentAdapter.OnItemClickListener =
        object : AppoimentAdapter.OnItemClickListener {
            override fun onItemLongClick(v: View?) {}
            override fun onItemClick(
                v: View?,
                viewName: AppoimentAdapter.ViewName?,
                position: Int
            ) {
                // Dispatches on the tapped view's id: the refuse control opens Refuse_dialog, the
                // receive control opens PacketLabelDialog, and any other id does nothing. `v!!`
                // throws if the adapter passes a null view.
                when (v!!.id) {

                    R.id.tvRefuse ->
                        showRefuseDialog()
                    R.id.tvReceive ->
                        showDialog()
                }
            }
        }
    private fun showRefuseDialog() {
        var refuseDialog = Refuse_dialog(this)
        refuseDialog.show()
    }
    private fun showDialog() {
        var packetLabelDialog = PacketLabelDialog(this)
        packetLabelDialog.show()
    }
    override fun onSelect(text: String?) {
        TODO("Not yet implemented")
    }

    override fun onCancel() {
        TODO("Not yet implemented")
    }
}

/*
 * Shows the details of one repair record. initIntent reads the launch extras. initView loads the
 * shared config map, finds the lists, asks the view model for the record by aerCompanyId and
 * orderCode, and attaches the item and accessory adapters. initData observes recordDetail, and
 * each successful result is handed to initData(d). That method fills the key/value list, the
 * voucher image, both item lists, the rating section and the reason tags. The adapters must exist
 * before a result arrives, because initData(d) dereferences them with !!.
 */
package com.calrafen.module_comments.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.component.service.ServiceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.calrafen.module_comments.R
import com.calrafen.module_comments.adapter.AccessoriesAdapter
import com.calrafen.module_comments.adapter.ProgectAdapter
import com.calrafen.module_comments.vm.RecordDetailViewModel
import com.google.android.flexbox.FlexboxLayout
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetRecordDetailResult
import com.seldenia.base.manager.Infos
import com.seldenia.base.widget.StarBar
import com.module.basemvvm.adapter.DetailContentListAdapter
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class RecordDetailActivity :BaseActivity<RecordDetailViewModel>(){

    private var vin:String?=null
    private var id:String?=null
    private var orderCode:String?=null
    /**
     * aerCompanyId and orderCode are the only extras passed to the detail query; getStringExtra
     * yields null when the extra is absent.
     */
    private var aerCompanyId:String?=null
    private var maintainShopId:String?=null
    private var recyclerViewAccessories:RecyclerView ?=null
    private var recyclerViewPro:RecyclerView?=null
    private var adapterProAdapter : ProgectAdapter?=null
    private var adapterAccessoriesAdapter : AccessoriesAdapter?=null
    private var configMap : Map<String,List<ConfigInfo>>?=null
    /**
     * Filled from the "10027" entry of the config map. Each entry's value is parsed as an Int and
     * matched against appraise item codes, and its text becomes the label shown beside the score.
     */
    private var starScoreInfo : List<ConfigInfo>?=null
    private var recyclerView : RecyclerView?=null
    /**
     * A single adapter instance is shared by initView, which attaches it, and initData(d), which
     * replaces its contents.
     */
    private val adapter : DetailContentListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DetailContentListAdapter() }
    /**
     * Both lists are handed by reference to their adapters in initProgect and initAccessonies.
     * initData(d) then appends to them with addAll. A second delivered result would therefore add
     * its items after the first result's items instead of replacing them.
     */
    private  var listProject = mutableListOf<GetRecordDetailResult.RecordItemBean>()
    private  var listAccessories = mutableListOf<GetRecordDetailResult.PartItemBean>()
    private  var listApprise = mutableListOf<String>()
    override fun initLayoutId(): Int? =R.layout.activity_recorddetail

    override fun initTitleBar() {
        setTitleText("维修记录详情")
        setStatusBarColor( Color.WHITE)
    }

    override fun initIntent() {
        id =  intent.getStringExtra("id")
        vin = intent.getStringExtra("vin")
        orderCode = intent.getStringExtra("orderCode")
        aerCompanyId = intent.getStringExtra("aerCompanyId")
        maintainShopId = intent.getStringExtra("maintainShopId")
    }

    override fun initView() {
        configMap = Infos.getConfigAllData()
        starScoreInfo = configMap?.get("10027")
        recyclerViewAccessories=  findViewById(R.id.recyclerViewAccessories)
        recyclerViewPro = findViewById(R.id.recyclerViewPro)
        recyclerView=   findViewById(R.id.recyclerView)
        // The query is issued before the item adapters are created. Results only reach the screen
        // through the observer registered in initData.
        getRecordDetail()
        initProgect()
        initAccessonies()
        adapter.setTitleFontSize(16F)
        adapter.setContentFontSize(16F)
        recyclerView?.adapter = adapter
    }


    @SuppressLint("SetTextI18n")
    private fun initData(d : GetRecordDetailResult){
        // Missing fields show "无". The vehicle model is looked up through CarService using the
        // record id, and falls back to "无" if the service, the car or brandDetail is null.
        val list = mutableListOf(
            DetailContentListAdapter.DataBean("维修企业名称", d.maintainShopName?:"无"),
            DetailContentListAdapter.DataBean("车牌号码", d.licensePlateNumber?:"无"),
            DetailContentListAdapter.DataBean("车牌识别编号", d.vin?:"无"),
            DetailContentListAdapter.DataBean("车辆型号", ServiceManager.instant.CarService?.getCarById("${d.id}")?.brandDetail ?: "无"),
            DetailContentListAdapter.DataBean("送修日期", d.sendRepairDate?:"无"),
            DetailContentListAdapter.DataBean("送修里程", "${d.sendRepairMileage}公里"),
            DetailContentListAdapter.DataBean("结算日期", d.settleDate?:"无"),
            DetailContentListAdapter.DataBean("结算清单编号", d.settleOrderCode?:"无"),
            DetailContentListAdapter.DataBean("故障描述", d.faultDesc?:"无"))
        adapter.setNewInstance(list)
        findViewById<TextView>(R.id.tvDetail).text =  d.appraise?.otherReason ?: ""
        // The divider and the feedback label are shown only when maintainVoucherUrl is non-null.
        // The Glide load below runs in either case.
        findViewById<View>(R.id.vLineFive).visibility = if (d.maintainVoucherUrl == null) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tvFeedback).visibility = if (d.maintainVoucherUrl == null) View.GONE else View.VISIBLE
        val iv = findViewById<ImageView>(R.id.ivFeed)
        iv?.let {
            Glide.with(this)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .load(d.maintainVoucherUrl)
                .apply(RequestOptions.overrideOf(iv.width, iv.height).centerCrop()).into(it)
        }
        findViewById<TextView>(R.id.tvFeedDetail).text = d.remark ?: ""
        listProject.addAll(d.recordItem)
        adapterProAdapter!!.updateList(listProject)
        // This is evaluated after addAll, so the item header and divider follow the size of the
        // newly appended list.
        findViewById<View>(R.id.tvMaintenanceItem).visibility = if(listProject==null || listProject.size==0) View.GONE else View.VISIBLE
        findViewById<View>(R.id.vLineOne).visibility = if(listProject==null || listProject.size==0) View.GONE else View.VISIBLE
        // This is evaluated before the accessories are appended, so vLineTwo follows the list's
        // size as it was before this result.
        findViewById<View>(R.id.vLineTwo).visibility = if(listAccessories==null || listAccessories.size==0) View.GONE else View.VISIBLE
        listAccessories.addAll(d.partItem)
        adapterAccessoriesAdapter!!.updateList(listAccessories)
        findViewById<View>(R.id.tvRepairAccessories).visibility = if(listAccessories==null || listAccessories.size==0) View.GONE else View.VISIBLE
        if (d.appraise==null){
            findViewById<View>(R.id.tvMaintenanceComments).visibility = View.GONE
            findViewById<View>(R.id.tvComments).visibility = View.GONE
            findViewById<View>(R.id.stars).visibility = View.GONE
            findViewById<View>(R.id.tvScore).visibility = View.GONE
            findViewById<View>(R.id.vLineThree).visibility = View.GONE
        }else{
            findViewById<View>(R.id.tvMaintenanceComments).visibility = View.VISIBLE
            findViewById<View>(R.id.tvComments).visibility = View.VISIBLE
            findViewById<View>(R.id.stars).visibility = View.VISIBLE
            findViewById<View>(R.id.tvScore).visibility = View.VISIBLE
            findViewById<View>(R.id.vLineThree).visibility = View.VISIBLE
            // Each appraise item is matched against every config entry. Each match appends "label:
            // grade   ". For example, an item with appraise 2 and grade 4.5, matched to an entry
            // with value "2" and text "X", adds "X:  4.5   ". A non-numeric config value makes
            // toInt throw. An empty item list leaves tvComments unchanged.
            var artisan = ""
            d.appraise?.appraiseItems?.takeIf { it.size != 0 }?.let {
                for (i in 0 until it.size){
                    for(t in starScoreInfo!!.indices){
                        if (d.appraise.appraiseItems[i].appraise == starScoreInfo!![t].value.toInt()){
                            artisan += "${starScoreInfo!![t].text}:  ${d.appraise?.appraiseItems?.get(i)?.grade ?: 0.0}   "
                        }
                    }
                }
                findViewById<TextView>(R.id.tvComments).text = artisan
            }
            // A positive grade is divided by 10.0, so 45 becomes 4.5 for both the star bar and the
            // score text. Zero or negative grades are passed through unscaled.
            val grade : Number= if(d.appraise?.grade?:0 > 0)  (d.appraise?.grade?:0) / 10.0  else  (d.appraise?.grade?:0)
            findViewById<StarBar>(R.id.stars).setStarMark(grade.toFloat())
            findViewById<TextView>(R.id.tvScore).text = grade.toString()
        }
        // One MarginLayoutParams object is reused for every reason tag. Its margins are raw pixel
        // values.
        var layoutParams = ViewGroup.MarginLayoutParams(
             ViewGroup.LayoutParams.WRAP_CONTENT,
             ViewGroup.LayoutParams.WRAP_CONTENT
             );
        layoutParams.rightMargin = 20
        layoutParams.bottomMargin = 20
        if (d.appraise != null){
            if (d.appraise?.reasons?.size?: 0 > 0){
                for (i in 0 until d.appraise?.reasons!!.size ){
                    // Each tag is inflated without a parent, so the layout params come only from
                    // addView. The reason object is kept as the view's tag.
                    val view = LayoutInflater.from(this).inflate(R.layout.item_record_reason,null)
                    view.findViewById<TextView>(R.id.tvApprise).text = d.appraise?.reasons!![i].text
                    view.setTag(d.appraise?.reasons!![i])
                    findViewById<FlexboxLayout>(R.id.lfb_service).addView(view,layoutParams)
                    // Visibility is set inside the loop, so the tag container is shown as soon as
                    // the first tag is added.
                    findViewById<FlexboxLayout>(R.id.lfb_service).visibility = View.VISIBLE
                }
            }else{
                findViewById<FlexboxLayout>(R.id.lfb_service).visibility = View.GONE
            }
        }else{
            findViewById<FlexboxLayout>(R.id.lfb_service).visibility = View.GONE
        }

    }

    /**
     * The adapter wraps listProject itself, which initData(d) later appends to.
     */
    private fun initProgect(){//维修项目
        adapterProAdapter = ProgectAdapter(this,listProject)
        recyclerViewPro?.layoutManager =  LinearLayoutManager(this)
        recyclerViewPro?.adapter = adapterProAdapter
    }
    /**
     * The adapter wraps listAccessories in the same way as the project list.
     */
    private fun initAccessonies(){//配件
        adapterAccessoriesAdapter = AccessoriesAdapter(this,listAccessories)
        recyclerViewAccessories?.layoutManager =  LinearLayoutManager(this)
        recyclerViewAccessories?.adapter = adapterAccessoriesAdapter
    }
    private fun getRecordDetail(){
        // If viewModel is null, no query is made and the screen stays empty.
        viewModel?.queryRecordDetail(aerCompanyId,orderCode)
    }
    override fun initData() {
        val bindings = viewModel?.recordDetail
        bindings?.observe(this){
            // Only code 0 with non-null data updates the screen. Every other code is ignored
            // without any feedback.
            when(it.code){
                0 ->{
                    if (it.data != null){
                        initData(it.data!!)
                    }
                }
            }
        }
    }


    override fun initViewModel() : Class<RecordDetailViewModel> {
        return RecordDetailViewModel::class.java
    }
}

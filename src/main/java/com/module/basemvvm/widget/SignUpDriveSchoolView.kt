/*
 * A RelativeLayout card that shows the signed-in student's driving school and, when showAllView is
 * true, the student's coach with a call button. It inflates one layout into view, hides some
 * sections, and sets the widget itself to GONE. It then registers three callbacks on
 * ServiceManager services: the account observer calls requestData, and the school and coach
 * callbacks fill and reveal their sections when data arrives. requestData hides each section and
 * asks the learn-drive service to fetch it again, so a section stays hidden until its callback
 * succeeds.
 */
package com.module.basemvvm.widget

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ILearnDriveService
import com.blankj.utilcode.util.PhoneUtils
import com.bumptech.glide.Glide
import com.module.basemvvm.R
import com.module.basemvvm.util.PermissionUtil

/**
 * "我的驾校"区域
 * */
class SignUpDriveSchoolView : RelativeLayout {

    /**
     * Read from the showAllView styleable attribute, defaulting to true; false hides the title,
     * coach and trip sections and skips the coach callback and request.
     */
    var showAllView = true

    /**
     * Inflated child that holds every sub-view; all findViewById lookups go through it, so each
     * one is null-safe.
     */
    var view: View? = null

    /**
     * The (Context, AttributeSet?) signature lets the view be inflated from XML as well as built
     * in code with only a context.
     */
    constructor(context : Context,attr: AttributeSet?=null):super(context, attr){
        initView(attr)
    }

    private fun initView(attr: AttributeSet?) {
        val attribute = context.obtainStyledAttributes(attr, R.styleable.SignUpDriveSchoolView)
        showAllView = attribute.getBoolean(R.styleable.SignUpDriveSchoolView_showAllView,true)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams = lp
        // Inflated with a null parent, so the layout's own root params are dropped and lp is
        // applied at the next line.
        view = inflate(context, R.layout.widget_module_base_mvvm_sign_up_drive_school_view, null)
        view?.layoutParams = lp
        // Sections are hidden before addView, so a compact card never shows them.
        if(!showAllView){
            view?.findViewById<TextView>(R.id.tvMySchoolTitle)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.layoutMyCoach)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.layoutMyTrip)?.visibility = View.GONE
        }
        addView(view)
        visibility = View.GONE

        val accountService = ServiceManager.getInstant().AccountService
        // The context must be a FragmentActivity or this cast throws; each account change triggers
        // requestData.
        accountService?.observer(context as FragmentActivity){
            requestData(context)
        }
        val learnDriveService = ServiceManager.getInstant().LearnDriveService
        learnDriveService?.obsMySchool(object :ILearnDriveService.IMySchoolCallback{
            @SuppressLint("SetTextI18n")
            override fun getSchoolInfo(
                logoId: String?,
                logoPath: String?,
                shopName: String?,
                examinerLevel: String?,
                districtName: String?,
                singlePrice: String?,
                eduModel: List<String>?,
                distance: String?
            ) {
                // A successful load reveals the school block that requestData hid.
                view?.findViewById<ConstraintLayout>(R.id.layoutSchool)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.ivLogo) ?.let {
                    Glide.with(context)
                        .asDrawable()
                        .load(logoPath)
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                        .centerCrop()
                        .into(it)
                }
                view?.findViewById<TextView>(R.id.tvShopName)?.text = shopName?:""
                // A null level gives 0; otherwise the string must hold a decimal integer, e.g. "4"
                // gives 4.
                view?.findViewById<CreditGradeView>(R.id.mCreditGradeView)?.setData(if(examinerLevel != null) Integer.parseInt(examinerLevel) else 0 )
                view?.findViewById<TextView>(R.id.tvDistrictText)?.text = districtName?:""
                view?.findViewById<TextView>(R.id.tvClassPrice)?.text = ""
                view?.findViewById<TextView>(R.id.tvDistance)?.text = distance?:""
            }

            // On failure the school block stays hidden.
            override fun onFail(code: Int?, message: String?) {
                view?.findViewById<ConstraintLayout>(R.id.layoutSchool)?.visibility = View.GONE
            }
        })
        // The coach callback is registered only for the full card, matching the getMyCoach call in
        // requestData.
        if(showAllView){
            ServiceManager.getInstant().LearnDriveService?.obsMyCoach(object :ILearnDriveService.IMyCoachCallback{
                override fun getCoachInfo(
                    tutorLogoPath: String?,
                    tutorName: String?,
                    tutorTelNumber: String?
                ) {
                    view?.findViewById<LinearLayout>(R.id.layoutMyCoach)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.ivCoachHeadImg)?.let {
                        Glide.with(context)
                            .asDrawable()
                            .load(tutorLogoPath)
                            .placeholder(R.drawable.ic_avator)
                            .into(it)
                    }
                    view?.findViewById<TextView>(R.id.tvCoachName)?.text = tutorName?:""
                    view?.findViewById<ImageView>(R.id.ivCall)?.let {
                        // The call button is shown only when a number is present; a null or empty
                        // number hides it.
                        if(!tutorTelNumber.isNullOrEmpty()){
                            it.visibility = View.VISIBLE
                            it.setOnClickListener {
                                // The permission request result is checked first, then the
                                // CALL_PHONE grant is checked again, because PhoneUtils.call
                                // places a call that needs that permission.
                                PermissionUtil.requestCallPhonePermission { granted ->
                                    if (!granted) {
                                        return@requestCallPhonePermission
                                    }
                                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return@requestCallPhonePermission
                                    }
                                    PhoneUtils.call(tutorTelNumber)
                                }
                            }
                        }else{
                            it.visibility = View.GONE
                        }
                    }
                }
            })
        }
    }


    /**
     * Refetches school data, plus coach data when showAllView is true, after first hiding each
     * section so stale content is not shown.
     */
    fun requestData(context : Context){
        // Both checks must return true; a null account service or a non-student user requests
        // nothing.
        if(ServiceManager.getInstant().AccountService?.isLogin() == true && ServiceManager.getInstant().AccountService?.isStudent() == true ){
            //学员身份才有
            view?.findViewById<ConstraintLayout>(R.id.layoutSchool)?.visibility = View.GONE
            ServiceManager.getInstant().LearnDriveService?.getMySchool(context)
            if(showAllView){
                view?.findViewById<LinearLayout>(R.id.layoutMyCoach)?.visibility = View.GONE
                ServiceManager.getInstant().LearnDriveService?.getMyCoach(context)
            }
        }
    }


}

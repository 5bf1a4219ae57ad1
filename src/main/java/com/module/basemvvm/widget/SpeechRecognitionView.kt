/*
 * A PopupWindow whose content is built in code: a padded root with a background drawable, a close
 * icon in the top-right corner, two hint lines and a VoiceWaveView. On construction it asks for
 * RECORD_AUDIO. If the permission is granted and the device has a recognizer, it starts listening
 * for free-form Simplified Chinese speech and drives the wave height from the input level.
 * initView must build rootView before the close and child views, because both are added to it.
 * dismiss releases the recognizer before closing the window.
 */
package com.module.basemvvm.widget

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.module.basemvvm.R

import java.util.Locale
import kotlin.math.abs

/**内置语音识别弹框
 * */
class SpeechRecognitionView : PopupWindow {

    /**
     * Set by both constructors before initView runs; the recognizer calls dereference it with !!.
     */
    var context: Context?
    var rootView: RelativeLayout? = null
    /**
     * Created once in initChildView; updated by the listener and by the fallback timers.
     */
    var voiceWaveView: VoiceWaveView? = null
    /**
     * Stays null until the permission is granted and recognition is available; dismiss sets it
     * back to null.
     */
    var mSpeechRecognizer: SpeechRecognizer? = null


    constructor(context: Context) : super(context) {
        this.context = context
        initView()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        this.context = context
        initView()
    }

    private fun initView() {
        // The width leaves 30dp in total for the two side gaps, e.g. a 1080px screen at density 3
        // gives 1080 - 90 = 990px.
        width = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(30f)//距离两边间距
        height = SizeUtils.dp2px(115f)
        // The window background is transparent, so only the root's drawable is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initRootView()
        initCloseView()
        initChildView()
        // Runs last, so voiceWaveView already exists when recognition callbacks or fallback timers
        // touch it.
        initSpeech()
    }

    private fun initSpeech() {
        // Only the all-granted case is handled; if the permission is denied, nothing happens and
        // the popup shows a still wave.
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).callback { isAllGranted, granted, deniedForever, denied ->
            if (isAllGranted) {
                if(SpeechRecognizer.isRecognitionAvailable(context!!)){
                    //如果设备具备语音识别功能
                    if(mSpeechRecognizer == null){
                        // The null check keeps this to one recognizer and one listener for the
                        // window.
                        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context!!) //创建语音识别器

                        //设置语音识别监听器（监听语音识别状态）
                        mSpeechRecognizer?.setRecognitionListener(object :RecognitionListener{
                            override fun onRmsChanged(rmsdB: Float) {//可以设置音波变化里动画
                                LogUtils.e("语音识别 聆听分贝值 ")
                                // The RMS level is scaled by ten and made positive, e.g. -2.0 dB
                                // gives 20 and 6.5 dB gives 65.
                                voiceWaveView?.setWaveHeight(abs(rmsdB*10))
                            }
                            override fun onBeginningOfSpeech() {
                                LogUtils.e("语音识别 开始语音识别 ")
                            }
                            override fun onEndOfSpeech() {
                                LogUtils.e("语音识别 结束语音识别 ")
                                voiceWaveView?.resetWaveHeight()
                            }
                            // Errors are only logged; listening is not restarted.
                            override fun onError(error: Int) {
                                LogUtils.e("语音识别 error = $error")
                            }
                            override fun onResults(results: Bundle?) {
                                LogUtils.e("语音识别 onResults ")
                            }
                            override fun onBufferReceived(buffer: ByteArray?) {

                            }
                            override fun onEvent(eventType: Int, params: Bundle?) {

                            }
                            override fun onPartialResults(partialResults: Bundle?) {

                            }
                            override fun onReadyForSpeech(params: Bundle?) {

                            }
                        })
                    }
                    //开始语音识别，并开始对语音进行识别
                    val speechIntent =  Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH) //指定语音识别动作
                    speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM) //设置识别模式为自由形式，根据用户的发音来识别输入的文字
                    speechIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,true) //是否返回部分识别的结果
                    // At most three candidate transcriptions are requested.
                    speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,3) //设置最大的语音识别结果数量
                    speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.SIMPLIFIED_CHINESE.toLanguageTag()) //设置语音识别的语言

                    // Starts a single listening session; the listener above receives its level and
                    // lifecycle events.
                    mSpeechRecognizer?.startListening(speechIntent)
                }else{
                    LogUtils.e("语音识别 没有内置语音")
                    ToastUtils.showShort("暂无内置语音功能")
                    // Without a recognizer the wave is shown at height 50 after one second and
                    // reset after five seconds, so the popup does not look frozen.
                    ThreadUtils.runOnUiThreadDelayed({
                        voiceWaveView?.setWaveHeight(50f)
                    },1000)
                    ThreadUtils.runOnUiThreadDelayed({
                        voiceWaveView?.resetWaveHeight()
                    },5000)
                }
            }
        }.request()
    }

    /**
     * Stop, cancel, then destroy, so no further listener callbacks arrive after the window closes.
     */
    override fun dismiss() {
        mSpeechRecognizer?.stopListening()
        mSpeechRecognizer?.cancel()
        mSpeechRecognizer?.destroy()
        // With the field cleared, the null-safe calls above do nothing if dismiss runs a second
        // time.
        mSpeechRecognizer = null
        super.dismiss()
    }

    private fun initRootView(){
        // The guard builds the root only once, and setContentView installs it as the popup's
        // content.
        if(rootView == null){
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT)
            rootView = RelativeLayout(context)
            rootView?.layoutParams = lp
            rootView?.background = context?.resources?.getDrawable(R.drawable.drawable_speech_recognition_bg)
            // 10dp padding on every side keeps the close icon and hints off the edge of the
            // background.
            rootView?.setPadding(SizeUtils.dp2px(10f),SizeUtils.dp2px(10f),SizeUtils.dp2px(10f),SizeUtils.dp2px(10f))
            setContentView(rootView)
        }
    }

    /**右上角关闭按钮*/
    private fun initCloseView(){
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        val ivClose = ImageView(context)
        ivClose.layoutParams = lp
        ivClose.setImageResource(R.drawable.ic_popup_close)
        val padding = SizeUtils.dp2px(4f)
        ivClose.setPadding(padding,padding,padding,padding)
        // Closing goes through the overridden dismiss, which also shuts down the recognizer.
        ivClose.setOnClickListener {
            dismiss()
        }
        rootView?.addView(ivClose)
    }

    /**
     * 第一个TextView
     * 第二个TextView
     * VoiceWaveView
     * */
    private fun initChildView(){
        // One LayoutParams object is shared by the linear layout, both text views and the wave
        // view.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        val  linearLayout = LinearLayout(context)
        linearLayout.layoutParams = lp
        linearLayout.orientation = LinearLayout.VERTICAL
        // Because lp is shared, this WRAP_CONTENT height also applies to the linear layout that
        // was given lp above.
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        val textView1 = TextView(context)
        textView1.layoutParams = lp
        textView1.text = "您试试说"
        textView1.textSize = 13f
        textView1.gravity = Gravity.CENTER
        textView1.setTextColor(Color.WHITE)
        linearLayout.addView(textView1)
        val textView2 = TextView(context)
        textView2.layoutParams = lp
        textView2.text = "“导航去人民广场”"
        textView2.textSize = 18f
        textView2.gravity = Gravity.CENTER
        textView2.setTextColor(Color.parseColor("#ffd12d"))
        linearLayout.addView(textView2)
        // The guard keeps a single wave view.
        if(voiceWaveView == null){
            voiceWaveView = VoiceWaveView(context)
            voiceWaveView?.layoutParams = lp
            linearLayout.addView(voiceWaveView)
        }
        rootView?.addView(linearLayout)
    }
}

/*
 * Runs the screen that binds a phone number: the user enters a phone number, optionally answers a
 * graphic code, requests an SMS code, types it, and submits a bind-login that carries the bindCode
 * from the launching intent. Each request is sent through BindPhoneViewModel, and the results come
 * back through LiveData observers registered in initViewModel. randomCodeUUID is the shared state:
 * the initial query, image refreshes and rejected SMS sends each set it, and sendCode reads it.
 * onCreate assigns context and the countdown before initViewModel, because observers use both. A
 * successful login writes the user data into the services and preferences, then passes control to
 * LoginManager.
 */
package com.calrafen.module_main.v2.ui.login

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.vm.login.BindPhoneViewModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.BindPhoneLoginParam
import com.seldenia.base.bean.CodeVerification
import com.seldenia.base.bean.LoginResult
import com.seldenia.base.bean.RegistrationJiGuangParam
import com.seldenia.base.util.CountDownTimerUtils
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.UnMengStatisticsUtil
import com.module.basemvvm.util.LoginManager
import com.therouter.TheRouter

import java.lang.ref.WeakReference

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

//绑定手机号
class BindPhoneActivity : BaseActivityNew() {
    private val tvGetCode: TextView by lazy { findViewById(R.id.tvGetCode) }
    private val etInput: EditText by lazy { findViewById(R.id.etInput) }
    private val etInputCode: EditText by lazy { findViewById(R.id.etInputCode) }
    private val tvLoginBind: TextView by lazy { findViewById(R.id.tvLoginBind) }

    /**
     * Assigned in onCreate before initViewModel, so the Loading observer can pass it to
     * LoadingUtil without hitting an uninitialized lateinit.
     */
    private lateinit var context: Context
    /**
     * Started only when a send-code result has code 0, and cancelled in onDestroy.
     */
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils

    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity; every request and
     * result goes through it.
     */
    private lateinit var viewModel: BindPhoneViewModel

    /**
     * Shared serializer that turns the request beans into JSON bodies for the view model.
     */
    var gson = Gson()

    private val ivRandomCode: ImageView by lazy { findViewById(R.id.ivRandomCode) }
    private val layoutRandomCode: LinearLayout by lazy { findViewById(R.id.layoutRandomCode) }
    private val etRandomCode: EditText by lazy { findViewById(R.id.etRandomCode) }

    /**
     * Stays null until a server response carries a graphic code id, and is sent with every SMS
     * request. Each new image received replaces it.
     */
    private var randomCodeUUID : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bindphone)
        changeBackRes(R.drawable.ic_close)
        changeRightIcon(R.drawable.ic_right)
        showCommintBT(resources.getString(R.string.login_by_code), ContextCompat.getColor(this, R.color.cl_333))
        context = this
        // Built on the get-code view with 60000 and 1000 as its total and step in milliseconds,
        // giving sixty one-second steps.
        mCountDownTimerUtils=CountDownTimerUtils(tvGetCode,60000,1000)

        initView()

        initClick()

        initViewModel()
    }

    private fun initView() {
        // Shows a fixed embedded image in the graphic-code view at start. Later server images are
        // loaded with the current drawable as their placeholder, so this image stays visible until
        // the first one arrives.
        val imgBase64 = "iVBORw0KGgoAAAANSUhEUgAAAMgAAABkCAYAAADDhn8LAAAVT0lEQVR42u3dCXBcxZkA4GxVYAnUptjK7ha7yW7C5qoEc4Q1TgiQZZNKCAubMgFnkxCzFJuQ7NreOBsvxoaAQb4INlYMlg/5trAsG3xiyweWZJ2WLOuWbck6bB3WZd0zo9Ho6J2/qR6enrr7db/X75jR/K6/oLD0RkLz6e+/X3e/T6B42BbfGHkc51SOJ+Z90XR6IT4Rfxs7B2WqY4nGiAOJVxVT8WefX4gzGmPFL7qYf3f/PY2xBeSDT1+JZLyquAcl2sAYISFQYqqCaLFEExqnoOQsuTuSIlG3fn5MgwEkRlBifohFQ+MknPzKmTi9FlosPDSAxAyUaALDQzJlexCn0RAoVsAEV/a5hsYqFK+DYSGJN+ku9TNmwNgNBM1PNByWqUDCAuNFJHEgHgk9mJGRV3A6ikQD5KGjZ7i9iWooXqwkvge2xoGoiqOlj+NUDUYPxQtAYh2KtnmfEkDOjd3sOJS1DX/CSeLiO29Yuq4Wim1IJIFoocRqNYlpIDdl/Tk3ZSOle+2ElIGiTRVQaMMvt4DEcjWZckMsldVED4YGiECBJFXEKhhSQZRDsQAkVqFMyR7EqSGXCCAaGBE02mGWVSiHnkxWBiTWhl2eBPL0yuk47Yyim9Mc7U20vQipKLwhG4HynyeTIskCogIKIIlAUQAkXkEchGIXGEAC6TQQfZ8iGlosLDhWh1gEShyIw0CCr/R4Eszvb7jBcSj6GS1tnyIagVAxriLwT2VwFA6x4kBMIlEBRSUYAKKtKG4AoWFREVbgABD9sCsOxEEoBV9AOL3Qu+iR2A1l5al7De+LqL7xyIPDAsLqT+JAbIzssadw6qGoxmIWiFNQRG8c2gnFqILQGvk4EJegQLiJhYbEzmEXVBHZ+Oytz8ebgqkCRA8FUtufOI2FBURl9H/q6zitIolDmUJAWFi04RQUIySf/MskqTSCAkC0YOLVxFxkzcmNTiB/feQOU6kfgrlVVewOUkEIGH2FsbOa9N7/K2bGgTgEZP3ZR9GLxz8zIVVXFatYguPDqG2kA9UE61BZoAoV+ItRnq8I5YYzz3cOnfOXoYvBy6gp1IoGxgYd6UVkwaiuJm7iCfoGUGv1eVR9ej869/5mdGbLSpS5aSnK2PA6ykxehvJS/oQqjqehhnNZqK+9OTqAzL1t3aScP/M3k3BAaj/GTSw9o32oYugCyvEVSmWRvxQ1h66h0fFRR5r1O5IWeibtjOtXa1HJoR3o9PrXpDJ35xqMJXNeVvRUkMHhTpSQ8RUqEDtmwWT6leB4EFUOXZSGoc8C/3lceexGEitAZt9+CzXn3fcPKPWl56VhTMp3lqGrZfneB/JS8rfQokOfo+JgASl4bF0kVVUVetXoxUMoqzi0WTV0CY2Mj8SBCMSNM74yIR//+aN4+GQZhyZhWDY02O9dIHvKn2fiEKkgWiw8NL+9tFO4qkB0jXQrhaHN84EKFLKIJFqBNG3aZ+r7gmGRShjazNm+CvV3tHgPyJGLi7k4IF/adP+EFAkWFhoSatM52m8bDpKl4QZ/LPwnDsQ4GovP2IaDZNbmFZEm3hNADl14wRAHrYLowYii0SLhQQmNh9DZcL9g9AYvDzfs0FP4xwKRzx0P//GN+VFLqA1XCaNr1A03xiyQGcnsfSYySNovVwq/wS9lH0WdDRdRKOD/+GcyHv6ZdHegaxdLUekHKYaVxOpwyzKQkbEgerfsOSEcok06D82W0hPCQy6IS8E67pu60F+CZ7REojXUjqd/edcbHPNN+rw1CT8Run757uuT0gs47ly/COU3X7YMBKZwYdqW96aG6dyGokw0OhISuqavpxP3HcyeZP8W94DAbNW6gu8L47Ayi0WgsIDQkMBvf96buThQLt07wHAN7o+wrgkzZLQAJKJQRPGQVBUpFblUIO9fKOJ+niiQypP7uDiyt72J+tqaTH3tFzIPMa97tbxADZAZ394knD+c/X9oacZXpXBAJm8tNJ28CiJbPfLDb/Kh8aCp/2kwFOPBC4wNMT/XKhS7Iv1yORXHkqz3hT7fCMng9XbDIdVgV5ul74EF8MzWN9BIcEj4Ol9eshcnBlL3ue8gmbz0pQfRweoF0jBU3gcRQQJTr7zhUEvomqWvoSRQybw23HXnxZm2z3gKSUnbFXT3hsWTcMzatxaNjo0pAXIx6zAXyC9+XYqmzQxY+j5GQ8P4xiHt+jBrJhuARGqIVd62Hy3PvMM0DieBdIx0Md/A0LRDA24leFXkwlCtIRB9NZmWnegKjrbBPvTQtoRJOL65+VXUOiC++5MHZDyMDJaJsHCUHX038rGAhKSZgOad1bBDg29LD9LUV0xdV6XPxSf+BpW0pnkCCG94VTds/XBqGEbxGn8RIPphl9NIQmOjuErQhlaHa85LXYsH5HrTZW71GOikV3MzWABBzo7V1NfpulKjFsjOvPko4ZRYxYB+pL47B3+eF4AU+kuZb+DuUTX74lnXh8WOMkBU9ycFX9jATRLQX9BwzD++y9TrspDUF2UwcRS9t0no2jJYWMM5aOSVVxChxrtoJpr37HQ099+/6QgQod8k4T+w+hbuoENPUBOsx8tC8v3FyhYasoDkmgRChlpO9CfH6yqoOO7fsgT1DvmVAoHVtywgcNNQNoywdNRVU18LVgI7CmTxidtQYuYPcaUhAUi8AGTSHPx/rFEOkDlDFkZoBYjd0ekfwBBUDK1EojBtPRMIrOK1EjQs/t4u5uuFhgLOAIE1VwPB9gnDMZJTAUjf6ID0vRARIDwkKz51FKfV+OXhZCqO5w6JDXcOZX1Z6vWykpcz37DDAZ+ynwmBctcTPmUgpYHAjcGrvUWmq06sALky3MwEAn9nBxA9FDNY9lYXUnHANO/VvutSQFrTfiD08RkbE5hvWDMzS9pIfo/+6DTW6zVXFtkDZG3+w+hCR7rQRXlAYAhGehU3gQzd95bp9P3LWlTQmssEol3PZQaIzFBLBgsMrWD6lgbkrYJjUv8/ZZDA8hHWG9ZqyAKBBl4pkF2lz6DGHrlb9dFWQc4eniWVeY0p7Bms5n2TPt5OIDJYXjiVSsXxz9uXIn9o2BQQESS8PR8qQo8E7ruwXq/ixF61QGhRXDgNpxeBrO18IZKqh1gw+wX703mzV0bVgxXVtd2RVNGw67Gca61nLkZMqzpr6jVEkfAWKMosAREFEujrFropaRsQIyh2A9k667FIimIBIHo0MgF35nn3ViBhta+K0GLRozETy28+ir796mtUHP+Wutr0dfXNOgtJ6ZFdts1i0YB0NlxgL4Hfsdo5ICwoTlYQLRYeGFJBtGhY1QYCNj91j/aixuEmfFCD0V4Q+Dg7wwqaneU5zOqR0Vit9OsEJHoo1acPMN+wv0qaif4i6fPSyUNSm3uc+XpQzRwHoocSjbNYgOSDvoMoy5eHsn0FwjsJ4a75tVCHK9+TCBboLR7c+joVx8MLlymbOqZBIcFaHwUJ90hU9iEwK8ZasAgJa8JsAXL2xjk4Y7FJJ5EveaAD3O/gLW33QqwtPMGsHnlNtZN6FjuQBPp7uGuxupvqlAG5dqmM+1owYWBrBRGB4gSQexcm41QJRAYH9CMwrKLtIPRK9AR8aHryH6g4fvreO458DQQJrLlivWnP7lmHxkatH3qxdV9LuHq8Zbhj0ZEhFg8KDwhv9ssKFBkstIDNU2YPbHi3OwvNqt2DvlqyyTCdjFX5R5nV48OGKse+DkDSUnWO+8aFPsVqHNmyzXCvu2NA9FC0WIwqiNE0MR7u3NI3Ie3GAg251ZNNYB+I/oys22+YeIi1CCIVoPqDAWb1eGz3KserWcueR1DerkTum/dCxkF8D0N6+j3cZ5UfSxU6DML2IZY+snd9N5IEiugQiwbl2aLZyiuLCJjOkeuoItxTwF4RmNKFJfFw0Nz1kR48fQv7S0R6FDjLF8775SFxItYXf8isHqmVxicQplXdwvy7HelzcMqGyIkmhXs3oP6OVvFfbM31qGD328LHATkOhIbFag8CSFRBUTkUgxW8sJPQ6H4IIAkZVBI7Y2x8HE1fl8Bczh4UHO8DEtVQjA5uIFmQvBo1lZ9Fva1X0NjYx9sT4N/hYAc4iIF1mknlB3DYNXvvu2kgGX3+SFoJVU26HVBUYDG6ow5ZYbCi186AJeus6vGluU9IX08UysmaIziNhkNQJew6MA6O+YGGn7W8BU5O4cVD9+SJVRAtFlk4PCCkyngBipnZMG3UBhu4SGCoxoqvZd2J0454en8SE0hDb6fp6xpBIVgIFBYYOAgOZq5U4wB45JA51gLJwtQEw+8TkOyffhtO6SGWCBgeEJn7KU5CMRu8RyjAuVtGQaCowlLX08HEAXBUhCgUMvyigYGNSyWHdyrDUbQ5EbWnfrRSF24Wsj6uPH0P8tW/gVOkipjqQVr+6WnLQ6xYgQI3CnnHC8HGKtFQgYU3tfvM6tNKv3cRKLTQQoEtt1ZOeIeeormiMHLtrj1HMRT2dPL+j3+5tVxhYiFITDfpgIQFxak76V6BwutHzK7RMoMFmnNYus7aEAXLTpas6FL+/ZuFQmJooA+fw8vbWEWDcTn/JN6R+JP/mjgrB3fmWZ93ueDUxBFAy0cn3BAoeiyWZ7FoUJxeauI2FN6jFeCgCKshCqWwpY5ZPeal74h8nB1IVECB83jb66rwTcPiA1vxVl1AAwkg4L/BySSwWld/vwSQECi86WS4/qRhchgJgaLFonSaV4vErbVYbkEZHg9xnkRVrOx1jKoK6xgfyCO1E8/qsguJWSiVlQ9H0koAksSEbabWfWmRKKsgtGri9mJFN6CYPSNLJRbW8ApOZ6ftGAQkXoOix2IGzvmD25lAtPdURJDY8oxCr6zmtQJlzYx3cFoFkmsTkElY0h9iVo9nD27kfr6dSFQMvWTgwNCLNcULd9yFZiY1SGISCNzx7h8dmHBoHCxNh6Uiso87IFB4WHhnZMGjEpyIdedOMYHAhimjsBsJgQLxyFP7caoKLZbirCeVLIgkSGISCG/NFKy5MhssLLznkMCyEydi9oH1TCBwb0Qk7EQCQ5vea1dxkwxTu/Bm3bp8NUp/OwGNDAeVvc7FM0eYQBYt2j9pxssIiVIgFb+7C6fbQHiPeYZFh7RY+b2XTWPhnfQOU8DaWDhaPSFVBBxCDX0G68QSo3jqRym2/0xgFor1xp3zm+1KqgrcIISlJNRl7hsT8DIX0siLhvIKkvZgketA6oevcHsC1tm8skggMpfchLJrNjNfr9ngOSR6MGbgwL5yVvVYcHK3J4CUHdvNBAJ7yEkQKGawwOntzDvox1JNfd0xOcTqMdjbwXt4jiwS2FFo9mlTMnB48cu5f7S0tN0JJHVnP2S+eWEXIO2ERVko5w+wp3ezn1sTB6IN3pNt4e9GOM26KBJoznlPmkovyoj0Kz1v34qCiV+z5Xt9/sgWJpDiaw2OAHnuB3NxsgL2bfDujLfVVjA/V6SqwPFBzKXzqR/9DHIfT4qkZ4FAj/Ljuwtx2hm8s3N5vYgMktpgPfc1YJeiPgAJYFEZ39j4EhXHtHUvop0PbkMpD2zH6UQFYUHhPdgGP5ogaYXQk21pWIb9g9xrw511fWix8MC4UkFIM0+g2IEFKoTRDkCjQ6ZZSKByGC11h+euswKQqILS2NvFrB53JS6f8LEECguMymEWDUp94WluFSlLWoMCa/dOSh6Wnz6Tip/7wbomLE8RCRYWV4dYBAqEHVhgq6zIPvLh8WFhIHB/hTesIstLggJP0CVISJqJU/WVTCD3ruRXDT0UHpDx8mHLUGCvBu9RCBhJuJnXP8ODhgU2RV0pyeVeD1YJ+/vkp/W1WBwHArNcrOlhEiqxVA/VGCKBmS0YcsGNRX1T/cdHX0G9o324sS8LVAkd3tBDGVppY8WiOyOp7UvMQOHtPZ++TO6gZjuA6KFcLcsXWqlbm3cCr5vSLg2BlbtdjZdQTc4x/Ghno+u01ZRbfv+4UkEAiQgULRYrQ61Sg9/4KrN9RG7HHkFCwMhC+fmBN5lAZJ8WZScQLZTUhJdt23JLEp6LqCJcHWLRkLCgWO1HygLVtsKAJSVQgcwG6Uu01UWLhhVzjm1Xeu4uC4kqIPjnERxC76/8g204zDwTfcpN8+oDDqPmPRraSsLWWlUnLNKmgnlgHkl5gwnkzcIdyoCoDuhHWKeSWNldSJuxigORCDjvCtZHqYCR1VWIroZa8KyWyjC6X6LFwjocDjJ5QQo6cPlgJL0WsPIWbiDynkAlmnCnHHYmmo3zv34xDkQbsH6qxGRvAsAABqwMnntzJk7RuOlfPyucIgFbaVlAYAvutv/9eKmJV6HATBOcqiiz5ZYcI1p16j3U39HCvPbsWQ9II7lhPMVeIE7H38/YSE2RgDN5AUtNePgFJ5TAFC1scoLMGcwLg8jG9zRgeAbTxrBylxYySOzAxAOlRaKFcmZBHU5ezMirduznCIsJYbUvYIETT+BZHjBVizN5GV6ICNPAMIsF2271Nxbvfv1WnGaB0CpJTACRhQMZnPFFnCT+qmwL8zrp13+E0yjsQKIq9Ei0WAgUGhYngagKAgUypoCsuv23OJ0MLRRAYhWKl5EYhR4LZDQCMaoqMkg8WUEIFCexqIQSzUhYwzCjoZiXA6qItqrIIPH8EMtpLAQKpBUoss27V0NbQfRQcm68JWqAsIZgRkikgHz6gaAnsDhdVXhIRKDEChBa2Inkvte+ZyplZrJ4UKSBECRegeJ0VRGBEmtIRHoQL1aSxMb7JqTZMD3E8gIUp7GIQomlEG3SAYlXh1xQQfRgRNFY7kG8AsXJIZi2T4kD4VeTe/72Wzi91ofYXkGcgtL/ZDdOp+LEjWWRNAqoJLEOxcw0L62SuA3FdSBOQXELCw9MLEOhAdn33X/EaSYIFKexECC+O36Gc1bHd5hpKxAnhl5uYPnZ3HcNwXgByoevftKxCkKgWMXiRhAotNBisf0+iF1Q/u7lDTi1WJwAA1BI6sEQNG438YBENRSjiMaqYgTF1griNBS3qgvBIjssi3UoXqsqaRkN1DSC4viddLNQ/NPypaC4NRSz0vRHG5Sl7f+DQt+/d0LCfyNpFkv+f5/3TEVxbamJWSRmoGixTOVwoqLowZCUxQJIIN0KAkUYyLHUfZ75QVuBEg93hl5aPLJQ3IyoBCIDZemq38WheAyKbL/iJhKpIZYXkRhBASBTpaIsWJdiGorbYQTFrSGXZSCL71zhKSgsIFNl6GUWSbSE00hiCgitmuiBTAUocSQxCMR36+9tgcICEstQYh2Ik0Ou/wdMYVqfymrEKgAAAABJRU5ErkJggg=="
        val drawableBase64 = base64ToBitmap(imgBase64)
        Glide.with(this).load(drawableBase64).into(ivRandomCode)

    }

    /**
     * Decodes the text with flag 0, which is Base64.DEFAULT, then lets ImageUtils build a Drawable
     * from the bytes. The result is handed to Glide as the model to display.
     */
    private fun base64ToBitmap(base64Data: String?): Drawable? {
        val bytes = Base64.decode(base64Data,0)
        return ImageUtils.bytes2Drawable(bytes)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BindPhoneViewModel::class.java)

        // Maps the view model's load state onto the shared loading dialog: Loading shows it, while
        // Success or Fail closes it. Fail also toasts the message.
        viewModel.loadState.observe(this) {
            if (it is LoadState.Success) {
                LoadingUtil.getInstance().cancel()
            } else if (it is LoadState.Fail) {
                LoadingUtil.getInstance().cancel()
                Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
            } else if (it is LoadState.Loading) {
                LoadingUtil.getInstance().showAnimation(context)
            }
        }

        // 是否需要显示图形验证码
        viewModel.isNeedShowRandomCode.observe(this) {
            // Hidden first, so the row appears only when all four checks pass. These are code 0, a
            // forced-validation flag of true, and a non-empty id and image. Null data fails every
            // check because each comparison is against true.
            layoutRandomCode.visibility = View.GONE
            if (it.code == 0 && it.data?.needForceValidateImageCode == true && it.data?.imageCodeUuid?.isNotEmpty() == true && it.data?.imageCodeStr?.isNotEmpty() == true) {
                layoutRandomCode.visibility = View.VISIBLE
                // Removes the data-URI prefix so only raw base64 reaches the decoder. The image
                // and its id are stored together so that sendCode submits the id that matches the
                // picture shown.
                val drawableBase64 = base64ToBitmap(it.data?.imageCodeStr?.replace("data:image/png;base64,".toRegex(), ""))
                Glide.with(this).load(drawableBase64).placeholder(ivRandomCode.drawable).into(ivRandomCode)
                randomCodeUUID = it.data?.imageCodeUuid
            }
        }

        // 图形验证码
        viewModel.randomCode.observe(this) {
            // Result of a manual or automatic refresh. On failure only a toast is shown, and the
            // previous image and randomCodeUUID are kept.
            if (it.code == 0 && it.data?.imageCodeUuid?.isNotEmpty() == true && it.data?.imageStr?.isNotEmpty() == true) {
                val drawableBase64 = base64ToBitmap(it.data?.imageStr?.replace("data:image/png;base64,".toRegex(), ""))
                Glide.with(this).load(drawableBase64).placeholder(ivRandomCode.drawable).into(ivRandomCode)
                randomCodeUUID = it.data?.imageCodeUuid
            } else {
                ToastUtil.showToast(this, "图形验证码获取失败，请重试")
            }
        }

        // sms 验证码
        viewModel.code.observe(this) {
            // Code 0 means the SMS was sent, so the countdown starts. For any other code the timer
            // is never started.
            if (it.code == 0) {
                mCountDownTimerUtils.start()
                ToastUtil.showToast(this, "发送成功")

            } else if (it.code == 3036) {
                ToastUtils.showShort(it.message ?: "请重试")
                layoutRandomCode.visibility = View.VISIBLE
                if (it.data?.imageCodeUuid?.isNotEmpty() == true && it.data?.imageCodeStr?.isNotEmpty() == true) {
                    val drawableBase64 = base64ToBitmap(it.data?.imageCodeStr?.replace("data:image/png;base64,".toRegex(), ""))
                    Glide.with(this).load(drawableBase64).placeholder(ivRandomCode.drawable).into(ivRandomCode)
                    randomCodeUUID = it.data?.imageCodeUuid
                } else {
                    viewModel.refreshRandomCode()
                }
            } else {
                ToastUtils.showShort(it.message ?: "请重试")
            }
        }

        // sms 校验结果
        viewModel.validSmsCode.observe(this) {
            // A successful check goes straight into login(), which rereads both fields rather than
            // reusing the checked values.
            if (it.code == 0) {
                login()
            } else {
                ToastUtil.showToast(this, it.message)
            }
        }

        // On success the order matters: initUserData fills the services and preferences first,
        // then the statistics calls and the update_caramount event run, and finally LoginManager
        // receives only a weak reference to this activity.
        viewModel.loginInfo.observe(this) {
            if (it.code == 0) {// 成功
                initUserData(it.data as LoginResult)

                UnMengStatisticsUtil.collectUserWeChatInfo(
                    it.data?.phone
                )
                UnMengStatisticsUtil.collectCustInfo(
                    it.data?.phone,
                    it.data?.nickname,
                    this
                )
                LiveEventBus.get<String>("update_caramount").post("")

                LoginManager.instant.loginSuccess(WeakReference(this))
            } else {
                ToastUtil.showToast(this, it.message)
            }
        }

        // 提交厂商注册ID结果
        viewModel.registrationResult.observe(this) {
            // Only failures are surfaced; a successful registration result is silent.
            if (it.code != 0) {
                ToastUtil.showToast(this, it.message)
            }
        }

        // Issued last, after every observer is registered, so the answer about showing the graphic
        // code is observed on this screen.
        viewModel.queryIsNeedShowRandomCode()
    }

    // 厂商注册ID
    private fun registrationJiGuang(registrationID: String?) {
        // Wraps the id in RegistrationJiGuangParam and posts it as a UTF-8 JSON body; the result
        // arrives in the registrationResult observer.
        val json = gson.toJson(RegistrationJiGuangParam(registrationID))
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        viewModel.saveJiguangRegInfo(requestBody)
    }

    private fun initUserData(bean: LoginResult) {
        // orEmpty turns a null token into an empty string for the main and IM services. The
        // account chain uses safe calls, so if AccountService is null none of its setters run.
        ServiceManager.getInstant().MainAppService?.banBanToken = bean.token.orEmpty()
        ServiceManager.getInstant().IMService?.setIMToken(bean.imToken.orEmpty())
        ServiceManager.getInstant().AccountService?.setUserName(bean.nickname)
            ?.setUserToken(bean.token)
            ?.setBindWeChat(if (bean.isBindWechat == null) true else bean.isBindWechat != 0)
            ?.setRole(bean.type)
            ?.setUserImageURL(bean.headImage)
            ?.setUserPhone(bean.phone)
            ?.setIdentifyType(bean.identityType)
            ?.setUniqueId(bean.memberOpenId)
            ?.setAesPhone(bean.aesPhone)
            ?.setLoginState(true)

        // Mirrors the main fields into shared preferences, then posts the token on login_state for
        // listeners.
        SharedPreferencesUtils.setParam(context, "token", bean.token)
        SharedPreferencesUtils.setParam(context, "name", bean.nickname)
        SharedPreferencesUtils.setParam(context, "phone", bean.phone)
        SharedPreferencesUtils.setParam(context, "imgUrl", bean.headImage)
        SharedPreferencesUtils.setParam(context, "imToken", bean.imToken)
        SharedPreferencesUtils.setParam(context, "roleType", bean.type)
        LiveEventBus.get<String?>("login_state").post(bean.token)
    }

    private fun login() {
        // Both values are trimmed, and an empty one ends the method silently without a toast.
        // Unlike sendCode, the phone format is not checked again here.
        val input = etInput.text.toString().trim()
        val code = etInputCode.text.toString().trim()

        if (input.isEmpty()) {//账号为空
            return
        }
        if (code.isEmpty()) {
            return
        }

        // The constant 1 is sent as the third field. A missing bindCode extra becomes the text
        // "null", because toString() is called on a nullable value.
        val json = gson.toJson(
            BindPhoneLoginParam(
                input,
                code,
                1,
                intent.getStringExtra("bindCode").toString()
            )
        )
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        viewModel.login(requestBody)
    }

    private fun initClick() {

        // Tapping the image asks for a new graphic code. Debouncing keeps rapid taps from sending
        // several refreshes.
        ClickUtils.applySingleDebouncing(ivRandomCode) {
            viewModel.refreshRandomCode()
        }

        ClickUtils.applySingleDebouncing(tvGetCode) {
            sendCode()
        }

        // Only changes the submit button's background: exactly 4 characters gives the active
        // drawable, and any other length gives the grey one. login() does not check this length.
        etInputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length == 4) {
                    tvLoginBind.setBackgroundResource(R.drawable.bg_ff813b4)
                } else {
                    tvLoginBind.setBackgroundResource(R.drawable.bg_ccc)
                }
            }
        })
        // The right-side text set by showCommintBT in onCreate switches to the /user/login route
        // and closes this screen.
        commint_tv!!.setOnClickListener {
            TheRouter.build("/user/login").navigation()
            finish()
        }

        ClickUtils.applySingleDebouncing(tvLoginBind) {
            login()
        }
    }

    // 校验短信验证码
    private fun validSmsCode() {
        // Sends the phone and code untrimmed, and without the empty checks used by login().
        val json = gson.toJson(
            CodeVerification(
                etInput.text.toString(),
                etInputCode.text.toString()
            )
        )
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        viewModel.validSmsCode(requestBody)
    }

    // 发送短信验证码
    private fun sendCode() {
        // An empty number returns silently, and a number rejected by PhoneUtil.isMobile shows a
        // toast. The graphic answer may be empty and randomCodeUUID null when no graphic code has
        // been requested; both are passed as they are.
        val input = etInput.text.toString().trim()
        val verificationCode = etRandomCode.text.toString().trim()

        if (input.isEmpty()) {//账号为空
            return
        }
        if (!PhoneUtil.isMobile(input)) {//手机号校验
            ToastUtil.showToast(this, resources.getString(R.string.phone_Illegal))
            return
        }

        viewModel.sendCode(input, verificationCode, randomCodeUUID)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy, which stops the countdown started in the code observer
        // once the activity goes away.
        mCountDownTimerUtils.cancel()
        super.onDestroy()
    }
}

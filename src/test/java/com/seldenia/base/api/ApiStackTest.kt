/*
 * Runs the app's ApiServiceManager service and view-model helpers end to end against a local
 * MockWebServer, replacing the registered INetWorkService in each test. ToLocalServer either
 * rewrites each request to the local server's scheme, host and port and proceeds, or first throws
 * its given IOException. A test therefore chooses between a served reply, an error code inside the
 * reply and a transport failure, and a null service gives the offline case. BookingModel runs a
 * call through launchIO and dealData, so data reaches booked and failures reach errorLiveData.
 * Results arrive asynchronously, so await idles the main looper and polls until a value appears or
 * 30 seconds pass, and tearDown restores the service captured at construction.
 */
package com.seldenia.base.api

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.INetWorkService
import com.calrafen.module_main.v3.video.vm.SteamVideoViewModel
import com.module.basemvvm.widget.PagerModule
import com.seldenia.base.CusterException
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.DriveBookSchoolParam
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launchIO
import com.seldenia.base.dealData
import com.seldenia.base.viewmodel.BaseViewModel
import com.seldenia.base.viewmodel.HomeQueryArticleModel
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Requests of the Retrofit services go through LoggingInterceptor, which hands each one to the
 * registered network service; replies are unwrapped by dealData as the view models do it.
 */
@RunWith(RobolectricTestRunner::class)
class ApiStackTest {

    companion object {
        // The app reads its base URLs once per sandbox: whichever test class loads them first
        // must find the stand-in server's settings in place.
        init {
            // Runs once when the class is first loaded, before any instance or setUp.
            StubServer.shared()
        }
    }

    /**
     * A new instance is made for each test, so each test has its own server.
     */
    private val server = MockWebServer()

    /** The network service of these tests: sends the request on to the local server. */
    private inner class ToLocalServer(private val failure: IOException? = null) : INetWorkService {
        // Throwing before proceed means the request never reaches the server; otherwise the
        // rewritten request goes on down the chain.
        override fun onResponse(chain: Interceptor.Chain): Response {
            failure?.let { throw it }
            // Only scheme, host and port change, and path and query stay, which is why the path
            // check can use endsWith on the app's endpoint.
            val url = chain.request().url.newBuilder()
                .scheme("http").host(server.hostName).port(server.port).build()
            return chain.proceed(chain.request().newBuilder().url(url).build())
        }

        override fun initSDK(application: Application) {}
        // isSuccess is true for every body, while is404, isLogout and isNetWorkLow are false.
        // onFail throws, so any call that reaches it ends in an exception.
        override fun isSuccess(responseString: String) = true
        override fun is404(responseString: String) = false
        override fun onFail(request: Request, responseString: String): Response = throw UnsupportedOperationException()
        override fun onLogout() {}
        override fun isLogout(request: Request, responseString: String) = false
        override fun log(request: Request, responseString: String) {}
        override fun isNetWorkLow() = false
    }

    /** Books a school the way the learn-drive view model does. */
    class BookingModel : BaseViewModel() {
        /**
         * Receives the reply's data field when dealData accepts the reply, e.g. 42 from
         * {"code":0,...,"data":42}.
         */
        val booked = MutableLiveData<Int>()

        /**
         * launchIO is given errorLiveData, which is where the failing tests find the
         * CusterException or its code.
         */
        fun book(param: DriveBookSchoolParam) = launchIO(errorLiveData) {
            ApiServiceManager.getApiService().bookSchool(param).dealData(booked)
        }
    }

    /** The app's own network service, put back after each test. */
    private val given = ServiceManager.instant.NetWorkService

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() {
        // The original service goes back before the server stops, so a later test never sees
        // ToLocalServer.
        ServiceManager.instant.NetWorkService = given
        server.shutdown()
    }

    /**
     * Returns the first non-null value, or null if none arrives within 30 seconds. Each round runs
     * pending main-looper tasks, then sleeps 10 ms.
     */
    private fun <T> await(data: LiveData<T>): T? {
        val end = System.currentTimeMillis() + 30_000
        while (data.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value
    }

    @Test
    fun requestReachesTheServerAndItsDataIsPosted() {
        ServiceManager.instant.NetWorkService = ToLocalServer()
        server.enqueue(MockResponse().setBody("""{"code":0,"message":"ok","data":42}"""))
        val model = BookingModel()

        model.book(DriveBookSchoolParam(address = "Main St", driverSchoolId = 7))

        assertEquals(42, await(model.booked))
        val request = server.takeRequest()
        // The leading part of the path comes from the app's configured base URL, so only the end
        // of the endpoint is compared.
        assertTrue(request.path!!.endsWith("drivertrain/booking/insertDriverBookingOrder"))
        val body = request.body.readUtf8()
        // The body is passed as the failure message, so a mismatch prints the JSON actually sent.
        assertTrue(body, body.contains("\"driverSchoolId\":7") && body.contains("\"address\":\"Main St\""))
        assertNull(model.errorLiveData.value)
    }

    @Test
    fun nonZeroCodeGoesToTheErrorLiveData() {
        ServiceManager.instant.NetWorkService = ToLocalServer()
        // A non-zero code becomes a CusterException carrying code 1001 and message "school full",
        // and booked is never set.
        server.enqueue(MockResponse().setBody("""{"code":1001,"message":"school full","data":null}"""))
        val model = BookingModel()

        model.book(DriveBookSchoolParam(driverSchoolId = 7))

        val error = await(model.errorLiveData) as CusterException
        assertEquals(1001, error.code)
        assertEquals("school full", error.message)
        assertNull(model.booked.value)
    }

    @Test
    fun withoutNetworkServiceTheCallAnswersOffline() {
        // With no network service registered, the call ends with code -1 before anything is sent,
        // as requestCount 0 shows.
        ServiceManager.instant.NetWorkService = null
        val model = BookingModel()

        model.book(DriveBookSchoolParam(driverSchoolId = 7))

        assertEquals(-1, (await(model.errorLiveData) as CusterException).code)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun failedRequestEndsInTheFailState() {
        ServiceManager.instant.NetWorkService = ToLocalServer(IOException("connection reset"))
        val model = HomeQueryArticleModel()
        val states = mutableListOf<LoadState>()
        // observeForever records every state, including the first Loading, which a check of the
        // last value alone would miss.
        model.loadState.observeForever { states.add(it) }

        model.selectArticleInfo("{}".toRequestBody("application/json".toMediaType()))
        // One idle delivers the states posted so far; the loop then waits for a Fail state or the
        // 30-second limit.
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 30_000
        while (states.lastOrNull() !is LoadState.Fail && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(states.first() is LoadState.Loading)
        assertEquals("connection reset", (states.last() as LoadState.Fail).msg)
    }

    @Test
    fun aVideoListThatGetsNoAnswerPostsItsFailure() {
        ServiceManager.instant.NetWorkService = ToLocalServer(IOException("connection reset"))
        // This model reports failure through queryMyVideoResult, as an envelope with code -1 and
        // the exception's message, not through errorLiveData.
        val model = SteamVideoViewModel()

        model.queryMyVideoList(PagerModule())

        // The !! turns a timeout into an immediate failure.
        val answer = await(model.queryMyVideoResult)!!
        assertEquals(-1, answer.code)
        assertEquals("connection reset", answer.message)
    }
}

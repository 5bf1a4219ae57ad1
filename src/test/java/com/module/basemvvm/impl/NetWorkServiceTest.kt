/*
 * Checks that the app's NetWorkService, reached through LoggingInterceptor on a Retrofit
 * ApiService, adds the client headers and the token to each request. It also checks that an
 * expired-token reply raises the logout prompt only when a token was sent, and that a 404 or a
 * call without network comes back with code -1. setUp puts a fresh NetWorkService and two proxy
 * fakes into the shared ServiceManager, and points the API at a local MockWebServer. tearDown
 * restores the services captured when the instance was built. The fakes read the mutable token and
 * count logoutTips calls, so a test sets token before its request and reads the count after it.
 */
package com.module.basemvvm.impl

import android.content.Context
import android.net.ConnectivityManager
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IAccountService
import com.base.component.service.interfaces.INetWorkService
import com.base.component.service.interfaces.IPopupService
import com.fentero.mvvm.api.interceptor.LoggingInterceptor
import com.seldenia.base.api.api.ApiService
import com.seldenia.base.api.interceptor.MyGsonConverterFactory
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NetWorkServiceTest {

    companion object {
        // The app reads its base URLs once per sandbox: whichever test class loads them first
        // must find the stand-in server's settings in place.
        init {
            // Runs once when the class is first loaded, before any instance's fields or setUp.
            StubServer.shared()
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test starts and shuts down its own server.
     */
    private val server = MockWebServer()
    /**
     * The account fake reads this on every getUserToken call, so an assignment applies to every
     * request made after it.
     */
    private var token = ""
    /**
     * The popup fake increments this on each logoutTips call; it stays 0 while no reply takes the
     * logout path.
     */
    private var logoutTips = 0

    /** The app's API client as ApiServiceManager builds it, pointed at the local server. */
    private lateinit var api: ApiService

    /** The app's own services, put back after each test. */
    private val given = ServiceManager.instant.run { listOf(NetWorkService, AccountService, PopupService) }

    @Before
    fun setUp() {
        // Started before the Retrofit base URL is taken from server.url, so that URL carries the
        // bound port.
        server.start()
        val services = ServiceManager.instant
        services.NetWorkService = NetWorkService()
        // The proxy answers null to every method other than getUserToken, so only methods with
        // object return types can be called on it.
        services.AccountService = fake(IAccountService::class.java) { if (it == "getUserToken") token else null }
        services.PopupService = fake(IPopupService::class.java) { if (it == "logoutTips") logoutTips++; null }
        // Retrofit needs a base URL ending in "/". Endpoint paths resolve beneath it, so the
        // message check arrives as "/api/content/message/isNewMessage".
        api = Retrofit.Builder().baseUrl(server.url("/api/"))
            .client(OkHttpClient.Builder().addInterceptor(LoggingInterceptor()).build())
            .addConverterFactory(MyGsonConverterFactory()).build()
            .create(ApiService::class.java)
    }

    @After
    fun tearDown() {
        // The services go back from given, which was read before setUp replaced them. The casts
        // undo the list's common element type.
        server.shutdown()
        ServiceManager.instant.NetWorkService = given[0] as INetWorkService?
        ServiceManager.instant.AccountService = given[1] as IAccountService?
        ServiceManager.instant.PopupService = given[2] as IPopupService?
    }

    @Test
    fun requestGoesToTheServerWithTheClientHeadersAndToken() = runBlocking {
        token = "t-1"
        server.enqueue(json("""{"code":0,"message":"ok","data":true}"""))

        val response = api.queryHasNewMessage(Any())

        // The call has already completed, so takeRequest returns the recorded request without
        // waiting.
        val sent = server.takeRequest()
        assertEquals("/api/content/message/isNewMessage", sent.path)
        assertEquals("t-1", sent.getHeader("token"))
        assertEquals("Android", sent.getHeader("source"))
        assertEquals(0, response.code)
        assertEquals(true, response.data)
        assertEquals(0, logoutTips)
    }

    @Test
    fun expiredTokenTakesTheLogoutPathOnlyForALoggedInRequest() = runBlocking {
        // Before token is assigned, the request carries no token header, and this code-101 reply
        // raises no prompt.
        server.enqueue(json("""{"code":101,"message":"expired"}"""))
        api.logout("{}".toRequestBody())
        assertNull(server.takeRequest().getHeader("token"))
        assertEquals(0, logoutTips)

        // Same reply, but with a token present: the caller still receives code 101, and the prompt
        // is counted once.
        token = "old"
        server.enqueue(json("""{"code":101,"message":"expired"}"""))
        val response = api.logout("{}".toRequestBody())
        assertEquals(101, response.code)
        assertEquals(1, logoutTips)
    }

    @Test
    fun missingPathAndNoNetworkAnswerTheFailureEnvelope() = runBlocking {
        // The body is a server error page rather than the code/message/data envelope. The service
        // maps it to code -1, with the "error" text as the message.
        server.enqueue(MockResponse().setResponseCode(404).setHeader("Content-Type", "application/json")
            .setBody("""{"status":404,"error":"Not Found","path":"/api/content/message/isNewMessage"}"""))
        val notFound = api.queryHasNewMessage(Any())
        assertEquals(-1, notFound.code)
        assertEquals("Not Found", notFound.message)

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network makes the next call end locally with code -1. requestCount
        // stays 1 because only the 404 reached the server.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = api.queryHasNewMessage(Any())
        assertEquals(-1, offline.code)
        assertEquals(1, server.requestCount)
    }

    /**
     * MockResponse defaults to status 200, so this helper gives a successful JSON reply.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Each interface call is routed to answer by method name alone; the proxy instance and the
     * arguments are ignored.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T
}

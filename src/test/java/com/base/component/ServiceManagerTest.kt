/*
 * Checks under Robolectric that ServiceManager.add fills the service field for the interface an
 * object implements only once and files the object under its simple class name, that unrelated
 * service fields stay null and both singleton accessors agree, and that CacheService returns typed
 * values, forgets a key set to null and falls back to the given default.
 */
package com.base.component

import android.app.Application
import com.base.component.service.ServiceManager
import com.base.component.service.impl.CacheService
import com.base.component.service.interfaces.IToastService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceManagerTest {

    private class Toasts : IToastService {
        override fun initSDK(application: Application) {}
        override fun showLong(text: String) {}
        override fun showShort(text: String) {}
    }

    @Test
    fun addFillsTheInterfaceFieldOnceByClassName() {
        val manager = ServiceManager()
        val first = Toasts()
        manager.add(first)
        // A second object of the same class leaves the first in place.
        manager.add(Toasts())
        assertSame(first, manager.ToastService)
        assertSame(first, manager.serviceMaps["Toasts"])
        assertNull(manager.CacheService)
        assertSame(ServiceManager.instant, ServiceManager.getInstant())
    }

    @Test
    fun cacheServiceKeepsTypedValuesAndClearsOnNull() {
        val cache = CacheService()
        cache.set("flag", true)
        cache.set("count", 7)
        cache.set("name", "a")
        assertTrue(cache.getBoolean("flag", false))
        assertEquals(7, cache.getInt("count"))
        // Setting null removes the value rather than storing it.
        cache.set("name", null)
        assertNull(cache.getString("name"))
        assertFalse(cache.getBoolean("missing", false))
    }
}

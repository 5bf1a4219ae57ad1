/*
 * Stores and reads the push registration id in the shared cache service under the key "regId";
 * initSDK, register and unRegister have empty bodies.
 */
package com.module.basemvvm.impl

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPushService

class PushService : IPushService {
    override fun initSDK(application: Application) {
    }

    override fun register(lifecycleOwner: LifecycleOwner) {
    }

    override fun unRegister() {
    }

    override fun getRegId(): String? = ServiceManager.getInstant().CacheService?.getString("regId")

    override fun setRegId(regId: String?) {
            // A null id is written as an empty string.
            ServiceManager.getInstant().CacheService?.set("regId", regId ?: "")
    }
}

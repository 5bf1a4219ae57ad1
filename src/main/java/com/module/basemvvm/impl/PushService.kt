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

    override var regId: String?
        get() = ServiceManager.getInstant().CacheService?.getString("regId")
        set(regId) {
            // A null id is stored as an empty string, so after clearing it the getter returns ""
            // instead of null.
            ServiceManager.getInstant().CacheService?.set("regId", regId ?: "")
        }
}

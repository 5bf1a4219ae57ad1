/*
 * Declares a push registration id that may be null, with register tied to a LifecycleOwner and an
 * unRegister call.
 */
package com.base.component.service.interfaces

import androidx.lifecycle.LifecycleOwner

interface IPushService : IBaseService {
    fun getRegId(): String?

    fun setRegId(id: String?)

    fun register(lifecycleOwner: LifecycleOwner)
    fun unRegister()
}

/*
 * Result callback that hides the loading popup and ignores the result value.
 */
package com.module.basemvvm.impl

import com.base.component.service.ServiceManager

internal val hideLoadingCallback: (result: Int) -> Unit = {
    ServiceManager.instant.PopupService?.loading(false)
}

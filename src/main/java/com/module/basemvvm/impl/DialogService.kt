/*
 * Implements the dialog service with empty setup and show methods, returning a new default Options
 * on each request.
 */
package com.module.basemvvm.impl

import android.app.Application
import com.base.component.service.interfaces.IDialogService

class DialogService : IDialogService() {
    override fun initSDK(application: Application) {

    }

    override fun show(options: Options) {

    }

    override fun getDefaultOptions(): Options = Options()
}

package com.calrafen.module_main.viewmodel

import com.module.basemvvm.base.BaseViewModel

/**
 * Declares no state of its own; everything comes from BaseViewModel.
 */
class MineViewModel : BaseViewModel() {}

/*
 * A config listener whose invoke ignores both the ConfigInfo and the index.
 */
package com.calrafen.module_main.v6.used_car.ui

import com.seldenia.base.bean.ConfigInfo

/**
 * 无操作配置监听器
 */
internal object NoopConfigListener : (ConfigInfo, Int) -> Unit {
    override fun invoke(info: ConfigInfo, index: Int) {}
}

/*
 * Asks for Android runtime permissions and reports the outcome as a Boolean through a callback.
 * Each request method names a Permission entry and hands it to requestPermissions. That method
 * picks the list for API 33 and above or the older list, and answers true at once if the required
 * ("Lite") set is already granted. Otherwise it requests the wider ("Full") set through
 * PermissionUtils, showing the popup service's explanation dialog along the way. It then judges
 * the outcome against the same Lite set.
 */
package com.module.basemvvm.util

import android.Manifest
import android.os.Build
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.util.GPSUtil
import com.module.basemvvm.data.DataCenter

object PermissionUtil {
    /**
     * className is only written to the debug log.
     */
    fun requestLocationPermission(className: String, callback: (Boolean) -> Unit) {
        LogUtils.d("TEST", "requestLocationPermission = $className")
        // With the device location service switched off, the method shows a toast and answers
        // false without ever showing a permission prompt.
        if (!GPSUtil.isLocServiceEnable(DataCenter.getInstant().application)) {
            ToastUtils.showShort(ResourceUtils.getStringIdByName("gpsInfo"))
            callback.invoke(false)
            return
        }
        requestPermissions(
            Permission.LOCATE,
            callback,
        )
    }

    fun requestPhotoPermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.PHOTO,
            callback,
        )
    }

    fun requestCameraPermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.CAMERA,
            callback,
        )
    }

    fun requestOnlyCameraPermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.ONLY_CAMERA,
            callback,
        )
    }

    fun requestPhoneContactsPermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.PHONE_CONTACTS,
            callback,
        )
    }

    fun requestCallPhonePermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.CALL_PHONE,
            callback,
        )
    }

    /**
     * From API 33 on, STORAGE stands for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO rather than the
     * external-storage pair.
     */
    fun requestSDPermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.STORAGE,
            callback,
        )
    }

    fun requestVideoPermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.VIDEO,
            callback,
        )
    }

    /**
     * AUDIO covers the microphone alone, while requestIMPermission below also needs the camera.
     */
    fun requestAudioPermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.AUDIO,
            callback,
        )
    }

    /**
     * Maps to the RECORD_AUDIO entry, which needs both the microphone and the camera.
     */
    fun requestIMPermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.RECORD_AUDIO,
            callback,
        )
    }

    /**
     * Below API 33 both NOTIFICATIONS lists are empty, so the result there depends on how
     * PermissionUtils treats an empty permission set.
     */
    fun requestNotifyPermission(callback: (Boolean) -> Unit) {
        requestPermissions(
            Permission.NOTIFICATIONS,
            callback,
        )
    }

    /**
     * The lock covers only building and starting the request; onGranted and onDenied arrive later
     * through PermissionUtils.
     */
    @Synchronized
    fun requestPermissions(permission: Permission, callback: (Boolean) -> Unit) {
        LogUtils.d(
            javaClass.simpleName,
            "requestPermissions",
            "enum = ${permission.tips}",
            "Build.VERSION.SDK_INT = ${Build.VERSION.SDK_INT}"
        )
        // Fast path: e.g. LOCATE on API 33 checks only ACCESS_COARSE_LOCATION, so a user who
        // granted coarse location gets true with no prompt, even without fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.isGranted(*permission.v33PermissionsLite.toTypedArray())) {
                callback(true)
                return
            }
        } else {
            if (PermissionUtils.isGranted(*permission.v23PermissionsLite.toTypedArray())) {
                callback(true)
                return
            }
        }
        // An exception while building or starting the request is only printed, and the callback is
        // not invoked on that path.
        try {
            // Holds the Full list for the running API level; onGranted logs it next to the granted
            // list.
            val ss: Array<String>
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ss = permission.v33PermissionsFull.toTypedArray()
            } else {
                ss = permission.v23PermissionsFull.toTypedArray()
            }
            // On the rationale step the request is repeated at once, with no UI of this object's
            // own.
            PermissionUtils.permission(*ss)
                .rationale { _, shouldRequest -> shouldRequest.again(true) }
                .explain { _, _, shouldRequest ->
                    ServiceManager.getInstant().PopupService?.showPermission(permission.tips) {
                        // The popup reports the user's choice as it. On false the caller gets
                        // false and start(false) drops the request. On true the system prompt is
                        // shown.
                        if (!it) {
                            callback(false)
                        }
                        shouldRequest.start(it)
                    }
                }.callback(object : PermissionUtils.FullCallback {
                    // Success is judged against the Lite list rather than the requested Full list,
                    // so an optional extra need not be granted here.
                    override fun onGranted(granted: List<String>) {
                        LogUtils.d(
                            javaClass.simpleName,
                            "onGranted",
                            "granted = ${GsonUtils.toJson(granted)}",
                            "permissions = ${GsonUtils.toJson(ss)}"
                        )
                        // The API branch matches the one that chose ss, so Full and Lite come from
                        // the same pair.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (granted.containsAll(permission.v33PermissionsLite)) {
                                LogUtils.d(javaClass.simpleName, "onGranted", "isSuccess = true V33")
                                callback(true)
                            } else {
                                callback(false)
                                LogUtils.d(javaClass.simpleName, "onGranted", "isSuccess = false V33")
                            }
                        } else {
                            if (granted.containsAll(permission.v23PermissionsLite)) {
                                LogUtils.d(javaClass.simpleName, "onGranted", "isSuccess = true V23")
                                callback(true)
                            } else {
                                callback(false)
                                LogUtils.d(javaClass.simpleName, "onGranted", "isSuccess = false V23")
                            }
                        }
                    }

                    // When ACCESS_FINE_LOCATION is the only permanently denied permission, the
                    // method returns here. That skips the log, the settings prompt and
                    // callback(false). This can arise with LOCATE on API 33 and above, whose Full
                    // list adds fine location.
                    override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                        if (deniedForever.size == 1 && deniedForever.first() == Manifest.permission.ACCESS_FINE_LOCATION) {
                            return
                        }
                        LogUtils.d(
                            javaClass.simpleName,
                            "onDenied",
                            "deniedForever = ${GsonUtils.toJson(deniedForever)} , denied = ${GsonUtils.toJson(denied)}"
                        )
                        // A permanent denial cannot be re-asked by the system prompt. The popup
                        // therefore offers to open the app's settings page, which opens only if
                        // the user accepts.
                        if (deniedForever.isNotEmpty()) {
                            ServiceManager.getInstant().PopupService?.showPermissionToAppDetail(permission.tips) {
                                if (it) {
                                    PermissionUtils.launchAppDetailsSettings()
                                }
                            }
                        } else {
                            // An ordinary denial shows a toast: the entry's tips label followed by
                            // a fixed message about enabling the permission in permission
                            // management.
                            ToastUtils.showShort(permission.tips + "所需权限被禁用，请前往权限管理开启")
                        }
                        // false is sent right after the dialog or toast is shown, without waiting
                        // for the user's choice in the settings popup.
                        callback(false)
                    }
                }).request()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the raw permission strings straight through, with no per-API-level mapping.
     */
    fun hasPermission(vararg permissions: String): Boolean {
        return PermissionUtils.isGranted(*permissions)
    }

    /**
     * Applies the same Lite test as the fast path in requestPermissions, so both agree on what
     * "granted" means.
     */
    fun hasPermission(permission: Permission): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.isGranted(*permission.v33PermissionsLite.toTypedArray())
        } else {
            PermissionUtils.isGranted(*permission.v23PermissionsLite.toTypedArray())
        }
    }

    /**
     * True only when ACCESS_COARSE_LOCATION is granted and the location service is on. This is the
     * same service check requestLocationPermission makes before asking.
     */
    fun hasLocationPermission(): Boolean {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && GPSUtil.isLocServiceEnable(DataCenter.getInstant().application)
    }

    /**
     * tips is the label shown in the popups and toast. Each Full list is what gets requested, and
     * each Lite list must be granted in full to count as success. The v23 lists apply on every
     * level below API 33, and the v33 lists apply from API 33 up.
     */
    enum class Permission(
        val tips: String,
        val v23PermissionsFull: List<String>,
        val v23PermissionsLite: List<String>,
        val v33PermissionsFull: List<String>,
        val v33PermissionsLite: List<String>
    ) {
        ONLY_CAMERA(
            "相机",
            listOf(Manifest.permission.CAMERA),
            listOf(Manifest.permission.CAMERA),
            listOf(Manifest.permission.CAMERA),
            listOf(Manifest.permission.CAMERA)
        ),
        /**
         * On API 33 and above, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE for the album
         * part.
         */
        CAMERA(
            "相机与相册",
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES),
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        ),
        PHOTO(
            "相册",
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            listOf(Manifest.permission.READ_MEDIA_IMAGES),
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        ),
        /**
         * Only the API 33 Full list asks for ACCESS_FINE_LOCATION, and none of the Lite lists
         * requires it. That is why onDenied treats a lone permanent denial of fine location
         * specially.
         */
        LOCATE(
            "定位",
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION),
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION),
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        ),
        PHONE_CONTACTS(
            "通讯录",
            listOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE
            ),
            listOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE
            ),
            listOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE
            ),
            listOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE
            ),
        ),
        CALL_PHONE(
            "电话",
            listOf(Manifest.permission.CALL_PHONE),
            listOf(Manifest.permission.CALL_PHONE),
            listOf(Manifest.permission.CALL_PHONE),
            listOf(Manifest.permission.CALL_PHONE)
        ),
        STORAGE(
            "存储",
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        ),
        VIDEO(
            "视频",
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            listOf(Manifest.permission.READ_MEDIA_VIDEO),
            listOf(Manifest.permission.READ_MEDIA_VIDEO)
        ),
        AUDIO(
            "麦克风",
            listOf(Manifest.permission.RECORD_AUDIO),
            listOf(Manifest.permission.RECORD_AUDIO),
            listOf(Manifest.permission.RECORD_AUDIO),
            listOf(Manifest.permission.RECORD_AUDIO)
        ),
        /**
         * On API 33 and above, POST_NOTIFICATIONS is requested as well. It is absent from the Lite
         * list, so it is not needed for true in onGranted or in the fast path.
         */
        RECORD_AUDIO(
            "音视频",
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS),
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        ),
        /**
         * Before API 33 both lists are empty; notification permission is requested only from API
         * 33 on.
         */
        NOTIFICATIONS(
            "通知",
            listOf(),
            listOf(),
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        ),
        /**
         * All four lists are the same. None of the named request methods uses this entry, so it is
         * reached only by passing it to requestPermissions or hasPermission directly.
         */
        TENCENT_AD(
            "广告",
            listOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            listOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            listOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            listOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }
}

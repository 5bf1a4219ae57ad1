// Stand-in for the Baidu OCR SDK and its camera UI (com.baidu.ocr, a recognition service and camera device, not served): the camera's controls.
package com.baidu.ocr.ui.camera;

public interface ICameraControl {
    int FLASH_MODE_OFF = 0;
    int FLASH_MODE_TORCH = 1;
    int FLASH_MODE_AUTO = 2;

    void setFlashMode(int flashMode);

    int getFlashMode();

    void setPermissionCallback(PermissionCallback callback);

    void refreshPermission();

    void start();

    void stop();

    void pause();

    void resume();
}

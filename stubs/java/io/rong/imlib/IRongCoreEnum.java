// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. The core library's error codes.
package io.rong.imlib;

public class IRongCoreEnum {
    public enum CoreErrorCode {
        UNKNOWN(-1, "unknown"),
        NO_SERVER(30001, "no IM server");

        private final int code;
        private final String message;

        CoreErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}

// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, a recognition service, not served): the access token a key pair is exchanged for.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

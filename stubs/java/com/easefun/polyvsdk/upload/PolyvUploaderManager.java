// Stand-in for the Polyv video SDK's upload manager (a video cloud service, not rebuilt): one
// uploader per file.
package com.easefun.polyvsdk.upload;

public class PolyvUploaderManager {
    public static PolyvUploader getPolyvUploader(String filePath, String title, String desc) {
        return new PolyvUploader(filePath, title, desc);
    }
}

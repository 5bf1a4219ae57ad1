// Stand-in for the Polyv video SDK's download manager (a video cloud service, not rebuilt): keeps
// how many downloads may run at once; nothing is downloaded.
package com.easefun.polyvsdk;

public class PolyvDownloaderManager {
    private static int downloadQueueCount = 1;

    public static void setDownloadQueueCount(int count) {
        downloadQueueCount = Math.max(1, count);
    }

    public static int getDownloadQueueCount() {
        return downloadQueueCount;
    }
}

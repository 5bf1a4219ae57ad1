/*
 * Callbacks for an image compression run: start, resulting file, or error.
 */
package com.seldenia.base.interfacee;

import java.io.File;

public interface ImageUtilCompress {
    void OnImgStart();
    void OnImgSuccess(File file);
    void OnImgError();
}

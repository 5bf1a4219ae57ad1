/*
 * Single callback that hands a GetWeChatInfoResult to the caller on success.
 */
package com.seldenia.base.interfacee;

import com.seldenia.base.bean.GetWeChatInfoResult;

public interface WeChatInterface {
    void OnSuccess(GetWeChatInfoResult weChatInfoResult);
}

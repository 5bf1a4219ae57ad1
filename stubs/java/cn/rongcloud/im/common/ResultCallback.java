// Stand-in for RongCloud's SealTalk IM layer (cn.rongcloud.im, not served): the result callback of its calls.
package cn.rongcloud.im.common;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFail(int errorCode);
}

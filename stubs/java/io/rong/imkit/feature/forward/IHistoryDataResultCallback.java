// Stand-in for the RongCloud IM kit (io.rong.imkit, IM service, not served): the answer to a request for a page of
// conversations.
package io.rong.imkit.feature.forward;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}

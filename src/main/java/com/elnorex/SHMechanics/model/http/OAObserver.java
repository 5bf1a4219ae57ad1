package com.elnorex.SHMechanics.model.http;

import com.elnorex.SHMechanics.model.http.api.ExceptionEngine;
import com.elnorex.SHMechanics.model.http.exception.ApiException;

import rx.Subscriber;

/**
 * Subscriber for the portal's requests: every error reaches onError(ApiException), already
 * translated by ExceptionEngine when the chain has not done so.
 */
public abstract class OAObserver<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : ExceptionEngine.handleException(e));
    }

    protected abstract void onError(ApiException ex);
}

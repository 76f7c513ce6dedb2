/*
 * Stand-in for MobSDK's com.mob.OperationCallback (not served here): the outcome of a MobSDK call.
 */
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable throwable);
}

/*
 * Stand-in for SMSSDK's cn.smssdk.EventHandler (not served here): receives SMSSDK's results, off the
 * main thread (callers hand them to a Handler).
 */
package cn.smssdk;

public abstract class EventHandler {

    public abstract void afterEvent(int event, int result, Object data);
}

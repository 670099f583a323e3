/*
 * Stand-in for Flutter's BinaryMessenger so the project's code runs; not the real Flutter engine.
 * It keeps the MethodChannel handlers by channel name; invoke delivers a method call to them the
 * way the Dart side would.
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * Delivers a call as if Dart sent it on the channel; the handler answers through result.
     * With no handler on the channel the call gets notImplemented, as a missing plugin would.
     */
    public void invoke(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}

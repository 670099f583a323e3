/*
 * Stand-in for Flutter's MethodChannel so the project's code runs; not the real Flutter engine.
 * setMethodCallHandler stores the handler in the messenger under the channel name, replacing an
 * earlier one; BinaryMessenger.invoke calls it.
 */
package io.flutter.plugin.common;

public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}

package vendor.sdk.client.core;

/**
 * Stand-in for the vendor SDK's error outcome (the SDK is not served here): it carries the message
 * of a request that did not go through.
 */
public class Outcome {
    private final String message;

    public Outcome(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

package com.facebook;

/** Stand-in for the Facebook SDK, an outside service that is not rebuilt here: it does nothing. */
public class FacebookSdk {
    /**
     * Ignored here, while the SDK keeps the flag for its debug logging.
     */
    public static void setIsDebugEnabled(boolean enabled) {
    }
}

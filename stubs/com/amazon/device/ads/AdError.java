package com.amazon.device.ads;

/** Stand-in for the Amazon ads SDK's load error, which cannot be had here: a code and a message. */
public class AdError {
    private final String code;
    private final String message;

    AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() { return code; }
    public String getMessage() { return message; }
}

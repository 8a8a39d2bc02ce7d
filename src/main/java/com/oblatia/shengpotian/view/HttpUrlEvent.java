/*
 * Immutable holder for one message string, set only in the constructor.
 */
package com.oblatia.shengpotian.view;

public class HttpUrlEvent {
    private String message;

    public HttpUrlEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Common base of the response models. It holds the error code and message that every response
 * shares, and it implements MockModel with methods that return null. The type parameter names the
 * subclass itself, so getMock is typed to it, and a subclass has no mock data unless it overrides
 * these methods.
 */
package com.ralvito.jingxuan.model;

/**
 * Common superclass of the server responses: errorCode (0 = success) and message.
 */
public class BaseModel<T> implements MockModel<T> {

    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String mockJson() {
        return null;
    }

    @Override
    public T getMock() {
        return null;
    }
}

package com.jx.mmvoice.model.entity;

/**
 * Every server answer: status 200 means success, message explains a refusal.
 */
public class CommonEntity<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

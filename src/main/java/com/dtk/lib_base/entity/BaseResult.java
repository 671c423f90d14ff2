/*
 * There are no setters and no getter for msg, so only status and data can be read once the object
 * is built.
 */
package com.dtk.lib_base.entity;

/**
 * The envelope of every API answer: {"status":0,"msg":"","data":...}; status 0 means success.
 */
public class BaseResult<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}

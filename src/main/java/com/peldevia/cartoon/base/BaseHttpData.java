package com.peldevia.cartoon.base;

/**
 * Envelope of every backend response: error 0 means success, otherwise msg says why.
 */
public class BaseHttpData {

    private int error;
    private String msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

package com.peldevia.cartoon.base;

/**
 * Envelope of every backend response: error 0 means success, otherwise msg says why.
 */
public class BaseHttpData {

    /**
     * There are no setters, so only the response parser fills these fields.
     */
    private int error;
    private String msg;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}

package com.melbedor.monitor.domain;

/**
 * The parts of a server reply around its "data": the result code, the server's message and the
 * raw "data" text. Handed to every request callback next to the parsed bean.
 */
public class ExtDataBean extends BaseDataBean {

    private int code;

    private String msg;

    private String data;

    public ExtDataBean(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}

package com.http;

/**
 * The envelope of every Retrofit reply: {"code":200,"msg":"...","data":...}.
 */
public class RetrofitTranslation {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}

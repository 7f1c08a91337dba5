/*
 * Gson fills the fields from the JSON reply, while fail builds the same shape locally with code
 * -1, so callers check isSuccess and getMessage alike for server and client errors.
 */
package com.hc.friendtrack.net;

/**
 * The backend's reply: code 0 is success, otherwise message says what failed.
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    public static <T> BaseResponse<T> fail(String message) {
        BaseResponse<T> response = new BaseResponse<>();
        response.code = -1;
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

/*
 * Holds the status, message and paramMap fields that every response type carries.
 * NetHandler.checkResult reads status and message from it to decide success.
 */
package com.briroza.crll.network;

/**
 * 接口返回的公共部分 {status, message, paramMap}。status 为 "0" 表示成功。
 * 需要 objValue 的接口用 CRLLResponse。
 */
public class BaseResponse {

    /**
     * This is compared as a string, not a number, so a value such as "00" still counts as a
     * failure in checkResult.
     */
    private String status;
    private String message;
    private ParamMap paramMap;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ParamMap getParamMap() {
        return paramMap;
    }

    public void setParamMap(ParamMap paramMap) {
        this.paramMap = paramMap;
    }
}

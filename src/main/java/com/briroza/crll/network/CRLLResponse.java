package com.briroza.crll.network;

/**
 * 接口返回 {status, message, objValue, paramMap}，objValue 的类型由 T 决定。
 */
public class CRLLResponse<T> extends BaseResponse {

    private T objValue;

    public T getObjValue() {
        return objValue;
    }

    public void setObjValue(T objValue) {
        this.objValue = objValue;
    }
}

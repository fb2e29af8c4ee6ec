/*
 * Routes runtime-permission results for HouseNewDetailActivity. Request code 20001 calls
 * requestContactSuccess when the permission is granted and requestContactFailed when it is denied.
 * Every other code does nothing.
 */
package com.briroza.crll.moudle.detail;

import com.zhy.m.permission.PermissionProxy;

public class HouseNewDetailActivity$$PermissionProxy implements PermissionProxy<HouseNewDetailActivity> {


    @Override
    public void grant(HouseNewDetailActivity source, int requestCode) {
        switch (requestCode){
            case 20001:
                source.requestContactSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(HouseNewDetailActivity source, int requestCode) {
        switch (requestCode){
            case 20001:
                source.requestContactFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(HouseNewDetailActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Returns false for every request code, including 20001, and rationale() has an empty
        // body.
        return false;
    }
}

/*
 * Routes runtime permission results to HouseNewFragment by request code. Code 20001 (the
 * fragment's phone-call request) and code 20002 (its location request) go to the matching success
 * method on grant and failure method on denial. Other codes are ignored, rationale does nothing,
 * and needShowRationale always returns false.
 */
package com.briroza.crll.moudle.main;

import com.zhy.m.permission.PermissionProxy;

public class HouseNewFragment$$PermissionProxy implements PermissionProxy<HouseNewFragment> {


    @Override
    public void grant(HouseNewFragment target, int requestCode) {
        switch (requestCode) {
            case 20001:
                target.requestContactSuccess();
                break;
            case 20002:
                target.requestLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(HouseNewFragment target, int requestCode) {
        switch (requestCode) {
            case 20001:
                target.requestContactFailed();
                break;
            case 20002:
                target.requestLocationFailed();
                break;
        }

    }

    @Override
    public void rationale(HouseNewFragment target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}

/*
 * Routes permission results for request code 20001 to the activity: a grant calls
 * requestContactSuccess and a denial calls requestContactFailed, while any other code is ignored.
 * No rationale is ever requested, because needShowRationale returns false for every code and
 * rationale does nothing.
 */
package com.briroza.crll.moudle.detail;

import com.zhy.m.permission.PermissionProxy;

public class HouseDetailActivityOld$$PermissionProxy implements PermissionProxy<HouseDetailActivityOld> {
    @Override
    public void grant(HouseDetailActivityOld source, int requestCode) {
        switch (requestCode) {
            case 20001:
                source.requestContactSuccess();
                break;
        }
    }

    @Override
    public void denied(HouseDetailActivityOld source, int requestCode) {
        switch (requestCode) {
            case 20001:
                source.requestContactFailed();
                break;
        }
    }

    @Override
    public void rationale(HouseDetailActivityOld source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}

/*
 * Sends the permission library's results for request code 20001 to BuildingListActivity. A grant
 * calls requestContactSuccess and a denial calls requestContactFailed. No rationale is ever shown,
 * and any other request code is ignored.
 */
package com.briroza.crll.moudle.main;

import com.zhy.m.permission.PermissionProxy;

public class BuildingListActivity$$PermissionProxy implements PermissionProxy<BuildingListActivity> {
    @Override
    public void grant(BuildingListActivity object, int requestCode) {
        // The code 20001 must match the one passed to MPermissions.requestPermissions and the
        // annotations in the activity.
        switch (requestCode){
            case 20001:
                object.requestContactSuccess();
                break;
        }
    }

    @Override
    public void denied(BuildingListActivity object, int requestCode) {
        switch (requestCode){
            case 20001:
                object.requestContactFailed();
                break;
        }
    }

    @Override
    public void rationale(BuildingListActivity object, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}

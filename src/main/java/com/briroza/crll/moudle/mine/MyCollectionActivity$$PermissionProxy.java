/*
 * Routes runtime-permission results for MyCollectionActivity: request code 20001 calls
 * requestContactSuccess on grant and requestContactFailed on denial. Any other code does nothing,
 * and no rationale is ever shown because needShowRationale returns false for every code.
 */
package com.briroza.crll.moudle.mine;

import com.zhy.m.permission.PermissionProxy;

public class MyCollectionActivity$$PermissionProxy implements PermissionProxy<MyCollectionActivity> {

    @Override
    public void grant(MyCollectionActivity source, int requestCode) {
        switch (requestCode) {
            case 20001:
                source.requestContactSuccess();
                break;
        }
    }

    @Override
    public void denied(MyCollectionActivity source, int requestCode) {
        switch (requestCode) {
            case 20001:
                source.requestContactFailed();
                break;
        }
    }

    @Override
    public void rationale(MyCollectionActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}

/*
 * Routes permission results for request code 20001 to SearchActivity: a grant calls
 * requestContactSuccess and a denial calls requestContactFailed, while other codes are ignored.
 */
package com.briroza.crll.moudle.main;

import com.zhy.m.permission.PermissionProxy;

public class SearchActivity$$PermissionProxy implements PermissionProxy<SearchActivity> {

    @Override
    public void grant(SearchActivity source, int requestCode) {
        switch (requestCode) {
            case 20001:
                source.requestContactSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(SearchActivity source, int requestCode) {
        switch (requestCode) {
            case 20001:
                source.requestContactFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(SearchActivity source, int requestCode) {

    }

    /**
     * Returns false for every request code, and the rationale callback above is empty in any case.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}

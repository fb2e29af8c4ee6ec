/*
 * Routes permission results for BuildingFragment by request code: for code 20001, grant and denial
 * call the contact success and failure methods, and for 20002 the location ones. Any other code
 * does nothing, rationale is a no-op, and needShowRationale returns false for every code.
 */
package com.briroza.crll.moudle.main;

import com.zhy.m.permission.PermissionProxy;

public class BuildingFragment$$PermissionProxy implements PermissionProxy<BuildingFragment> {

	@Override
    public void grant(BuildingFragment source, int requestCode) {
		switch (requestCode) {
			case 20001:
				source.requestContactSuccess();
				break;
			case 20002:
				source.requestLocationSuccess();
				break;
		}
	}

	@Override
    public void denied(BuildingFragment source, int requestCode) {
		switch (requestCode) {
			case 20001:
				source.requestContactFailed();
				break;
			case 20002:
				source.requestLocationFailed();
				break;
		}
	}

	@Override
    public void rationale(BuildingFragment source, int requestCode) {

	}

	@Override
    public boolean needShowRationale(int requestCode) {

		return false;
	}

}

// Stand-in for MPermissions: asks Android for runtime permissions and routes the result to the
// caller's generated "$$PermissionProxy" class.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MPermissions {

    private static final String SUFFIX = "$$PermissionProxy";

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        String[] missing = findMissing(activity, permissions);
        PermissionProxy proxy = findProxy(activity);
        if (missing.length == 0) {
            proxy.grant(activity, requestCode);
        } else if (proxy.needShowRationale(requestCode) && shouldShowRationale(activity, missing)) {
            proxy.rationale(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        Activity activity = fragment.getActivity();
        String[] missing = findMissing(activity, permissions);
        PermissionProxy proxy = findProxy(fragment);
        if (missing.length == 0) {
            proxy.grant(fragment, requestCode);
        } else if (proxy.needShowRationale(requestCode) && shouldShowRationale(activity, missing)) {
            proxy.rationale(fragment, requestCode);
        } else {
            fragment.requestPermissions(missing, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, grantResults);
    }

    private static void dispatch(Object source, int requestCode, int[] grantResults) {
        // An empty result means the request was interrupted, which counts as a denial.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        PermissionProxy proxy = findProxy(source);
        if (granted) {
            proxy.grant(source, requestCode);
        } else {
            proxy.denied(source, requestCode);
        }
    }

    private static String[] findMissing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[missing.size()]);
    }

    private static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The proxy is named after the class that declares the annotated methods; subclasses of it
     * use their parent's proxy.
     */
    private static PermissionProxy findProxy(Object source) {
        // The library looks up the proxy of the exact class only and throws if it is missing, so
        // walking up the superclasses happens only in this stub.
        for (Class<?> c = source.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return (PermissionProxy) Class.forName(c.getName() + SUFFIX).newInstance();
            } catch (ClassNotFoundException e) {
                // Try the superclass.
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("No " + SUFFIX + " for " + source.getClass().getName());
    }
}

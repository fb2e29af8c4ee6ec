/*
 * Routes MPermissions results for RecommentNewFragment by request code. Code 20000 calls
 * requestContactSuccess when granted and requestContactFailed when denied, any other code does
 * nothing, and no rationale is ever requested.
 */
package com.briroza.crll.moudle.main;

import com.zhy.m.permission.PermissionProxy;

public class RecommentNewFragment$$PermissionProxy implements PermissionProxy<RecommentNewFragment> {
  /**
   * Must equal the code the fragment passes to MPermissions.requestPermissions and puts on its
   * grant and deny annotations, or results for that request are ignored.
   */
  private  static final   int REQUEST_requestContactSuccess = 20000;
  @Override
  public void grant(RecommentNewFragment target, int requestCode) {
    switch(requestCode) {
      case REQUEST_requestContactSuccess:
      target.requestContactSuccess();
      break;
      default:
    }
  }
  @Override
  public void denied(RecommentNewFragment target, int requestCode) {
    switch(requestCode) {
      case REQUEST_requestContactSuccess:
      target.requestContactFailed();
      break;
      default:
    }
  }
  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
  @Override
  public void rationale(RecommentNewFragment target, int requestCode) {
  }
}

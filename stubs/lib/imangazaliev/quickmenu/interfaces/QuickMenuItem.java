// Stand-in for quickmenu's QuickMenuItem: an entry that makes its own view in the menu.
package imangazaliev.quickmenu.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface QuickMenuItem {

    View getView(Context context, ViewGroup parent);
}

// Stand-in for androidx.viewbinding (an AAR that Maven can't put on a class path): the one method the bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

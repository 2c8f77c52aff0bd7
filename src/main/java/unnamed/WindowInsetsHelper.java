/*
 * Forwards a few calls: drawer root insets, building touch delegate info, and setting the MIME
 * types an editor accepts.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Map;

public final class WindowInsetsHelper {

    public static WindowInsets getRootWindowInsets(DrawerLayout receiver) {
        return receiver.getRootWindowInsets();
    }

    /**
     * The raw map is passed unchanged to the constructor.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }

    public static void setContentMimeTypes(EditorInfo receiver, String[] contentMimeTypes) {
        // Assigns the public field directly, replacing any earlier value.
        receiver.contentMimeTypes = contentMimeTypes;
    }

}

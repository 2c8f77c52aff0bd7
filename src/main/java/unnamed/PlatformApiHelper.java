/*
 * Static helpers that construct a resources loader, a delegate-last class loader and a priority
 * queue, and forward single setter or getter calls to Material app bar and button views passed in
 * as receiver. The noOp methods have empty bodies.
 */
package unnamed;

import android.content.res.loader.ResourcesLoader;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;

import dalvik.system.DelegateLastClassLoader;

import java.util.Comparator;
import java.util.PriorityQueue;

public final class PlatformApiHelper {
    public static ResourcesLoader newResourcesLoader() {
        return new ResourcesLoader();
    }

    public static Drawable getForeground(AppBarLayout receiver) {
        return receiver.getForeground();
    }

    public static void setKeyboardCluster(AppBarLayout receiver, boolean keyboardCluster) {
        receiver.setKeyboardNavigationCluster(keyboardCluster);
    }

    public static void noOp() {}

    /**
     * The loader looks in dexPath first and falls back to parent only for classes it cannot find
     * there.
     */
    public static DelegateLastClassLoader newDelegateLastClassLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    /**
     * Returns a raw queue that orders its elements by the given comparator and starts at the
     * default capacity.
     */
    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue<>(comparator);
    }

    /**
     * Sets the colour of the ambient part of the view's outline shadow; the spot part below is set
     * separately.
     */
    public static void setAmbientShadowColor(BottomAppBar receiver, int color) {
        receiver.setOutlineAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(BottomAppBar receiver, int color) {
        receiver.setOutlineSpotShadowColor(color);
    }

    /**
     * Sets the text accessibility services read as the button's state.
     */
    public static void setStateDescription(MaterialButton receiver, CharSequence stateDescription) {
        receiver.setStateDescription(stateDescription);
    }

    public static void noOp2() {}

    public static void noOp3() {}

}

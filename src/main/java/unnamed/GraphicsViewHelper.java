/*
 * Constructs graphics and accessibility objects such as blend colour filters, hardware renderers,
 * render nodes and accessibility events. Each other method forwards a single call to a Material
 * Components view passed in as receiver, covering window insets, focus highlight, handwriting
 * bounds and autofill. The methods hold no state and return whatever the called method returns.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.view.autofill.AutofillId;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

public final class GraphicsViewHelper {
    public static BlendModeColorFilter newBlendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void noOp() {}

    /**
     * Returns the insets of the window the layout is attached to, or null if it is not attached.
     */
    public static WindowInsets getRootWindowInsets(BaseTransientBottomBar.SnackbarBaseLayout receiver) {
        return receiver.getRootWindowInsets();
    }

    public static HardwareRenderer newHardwareRenderer() {
        return new HardwareRenderer();
    }

    public static RenderNode newRenderNode(String name) {
        return new RenderNode(name);
    }

    /**
     * The event type is passed straight to the constructor.
     */
    public static AccessibilityEvent newAccessibilityEvent(int eventType) {
        return new AccessibilityEvent(eventType);
    }

    public static void setFocusHighlightEnabled(NavigationBarItemView receiver, boolean enabled) {
        receiver.setDefaultFocusHighlightEnabled(enabled);
    }

    /**
     * Moves each edge of the handwriting area by its offset, in the order left, top, right,
     * bottom.
     */
    public static void setHandwritingOffsets(SearchBar receiver, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        receiver.setHandwritingBoundsOffsets(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public static void setHandwritingDelegatorCallback(SearchBar receiver, Runnable callback) {
        receiver.setHandwritingDelegatorCallback(callback);
    }

    /**
     * mode is one of the View importance-for-autofill constants, passed through unchanged.
     */
    public static void setImportantForAutofill(TextInputLayout receiver, int mode) {
        receiver.setImportantForAutofill(mode);
    }

    public static AutofillId getAutofillId(TextInputLayout receiver) {
        return receiver.getAutofillId();
    }

    /**
     * Calls the view's own autofill hook directly, which fills in the structure given by the
     * caller.
     */
    public static void provideAutofillStructure(TextInputLayout receiver, ViewStructure structure, int flags) {
        receiver.onProvideAutofillStructure(structure, flags);
    }

    /**
     * Like the call above, but for the view's virtual autofill structure.
     */
    public static void provideAutofillVirtualStructure(TextInputLayout receiver, ViewStructure structure, int flags) {
        receiver.onProvideAutofillVirtualStructure(structure, flags);
    }

}

package app.databinding;

import a.b.h0;
import a.b.i0;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.intlscapp.showatune.R;

/**
 * Splash binding with no variables, so it only maps views and never has anything to rebind.
 */
public class SplashActivityBindingImpl extends SplashActivityBinding {

    @i0
    private static final ViewDataBinding.j sIncludes = null;
    @i0
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are slots in the bindings array that the constructor casts from; changing
        // one means changing the matching cast.
        sViewsWithIds.put(R.id.ll_loading, 1);
        // This id comes from the adcore library's R, not the app's own R.
        sViewsWithIds.put(com.mibenia.adcore.R.id.tv_loading, 2);
        sViewsWithIds.put(R.id.splash_holder, 3);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @h0
    private final RelativeLayout mRootView;

    public SplashActivityBindingImpl(@i0 a.l.k bindingComponent, @h0 View root) {
        // Asks for 4 slots: slot 0 for the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.b0(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SplashActivityBindingImpl(a.l.k bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        // Slot 0 is the layout root, which must be a RelativeLayout or this cast fails.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        C0(root);
        // Marks the binding dirty straight after construction so the first pass runs.
        Y();
    }

    @Override
    public void Y() {
        synchronized(this) {
                // A single dirty bit is enough because no variables or observed fields exist.
                mDirtyFlags = 0x1L;
        }
        q0();
    }

    @Override
    public boolean W() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void q() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean V0(int variableId, @i0 Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    public boolean d0(int localFieldId, Object object, int fieldId) {
        return false;
    }


}

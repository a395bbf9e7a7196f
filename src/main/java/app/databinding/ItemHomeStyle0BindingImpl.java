package app.databinding;

import a.b.h0;
import a.b.i0;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.intlscapp.showatune.R;

/**
 * Binding with no variables for the style 0 home item.
 */
public class ItemHomeStyle0BindingImpl extends ItemHomeStyle0Binding {

    @i0
    private static final ViewDataBinding.j sIncludes = null;
    @i0
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only tv_name needs an id; the title row is the root at slot 0.
        sViewsWithIds.put(R.id.tv_name, 1);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemHomeStyle0BindingImpl(@i0 a.l.k bindingComponent, @h0 View root) {
        // Two slots: the root row and tv_name.
        this(bindingComponent, root, ViewDataBinding.b0(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyle0BindingImpl(a.l.k bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so llTitle and the root are the same view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the root's tag once the binding has been attached.
        this.llTitle.setTag(null);
        C0(root);
        Y();
    }

    @Override
    public void Y() {
        synchronized(this) {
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
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    public boolean d0(int localFieldId, Object object, int fieldId) {
        return false;
    }


}

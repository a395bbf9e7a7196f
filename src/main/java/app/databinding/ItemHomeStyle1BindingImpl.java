package app.databinding;

import a.b.h0;
import a.b.i0;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.intlscapp.showatune.R;

/**
 * Binding with no variables for the style 1 home item.
 */
public class ItemHomeStyle1BindingImpl extends ItemHomeStyle1Binding {

    @i0
    private static final ViewDataBinding.j sIncludes = null;
    @i0
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These indexes must match the casts in the private constructor.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemHomeStyle1BindingImpl(@i0 a.l.k bindingComponent, @h0 View root) {
        // Three slots: the root row, the cover image and the name text.
        this(bindingComponent, root, ViewDataBinding.b0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyle1BindingImpl(a.l.k bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the root's tag after binding.
        this.llRecColumn.setTag(null);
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
        // Always reports the variable as handled, whatever its id.
        return true;
    }

    @Override
    public boolean d0(int localFieldId, Object object, int fieldId) {
        return false;
    }


}

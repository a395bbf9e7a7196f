/*
 * Typed view holder for the item_home_style_0 layout, exposing its title LinearLayout and name
 * TextView as final fields. Static factories either inflate that layout or attach to an already
 * inflated view tree. Each one ends in a ViewDataBinding library call that returns the concrete
 * binding, which is cast to this type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.intlscapp.showatune.R;

public abstract class ItemHomeStyle0Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Callers pass views that are already located. _localFieldCount is the number of observable
   * fields the binding watches; ItemHomeStyle0BindingImpl passes 0.
   */
  public ItemHomeStyle0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTitle, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemHomeStyle0Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent() when the caller gives none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyle0Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return (ItemHomeStyle0Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_style_0, null, false, component);
  }

  @NonNull
  public static ItemHomeStyle0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyle0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemHomeStyle0Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_style_0, root, attachToRoot, component);
  }

  public static ItemHomeStyle0Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyle0Binding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a tree inflated from item_home_style_0, since the lookup is
    // keyed by that layout id.
    return (ItemHomeStyle0Binding)ViewDataBinding.bind(component, view, R.layout.item_home_style_0);
  }
}

/*
 * Typed view holder for the item_home_style_1 layout, exposing a cover ImageView, the root
 * LinearLayout and a name TextView. Static factories either inflate that layout or bind to an
 * existing view tree, and each one ends in a ViewDataBinding call whose result is cast to this
 * type. Overloads without a component fall back to DataBindingUtil.getDefaultComponent(), and the
 * component-taking ones are deprecated.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.intlscapp.showatune.R;

public abstract class ItemHomeStyle1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llRecColumn;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters are ordered ivCover, llRecColumn, tvName. The subclass therefore passes array slots
   * 1, 0, 2, not slot order.
   */
  public ItemHomeStyle1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout llRecColumn, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llRecColumn = llRecColumn;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemHomeStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent() when the caller gives none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no container layout params are
    // applied to the root.
    return (ItemHomeStyle1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_style_1, null, false, component);
  }

  @NonNull
  public static ItemHomeStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root.
    return (ItemHomeStyle1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_style_1, root, attachToRoot, component);
  }

  public static ItemHomeStyle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyle1Binding bind(@NonNull View view, @Nullable Object component) {
    // Lookup is keyed by item_home_style_1, so the view should be the root of that layout.
    return (ItemHomeStyle1Binding)ViewDataBinding.bind(component, view, R.layout.item_home_style_1);
  }
}

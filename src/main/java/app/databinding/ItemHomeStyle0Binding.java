package app.databinding;

import a.b.h0;
import a.b.i0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.intlscapp.showatune.R;

/**
 * Binding for R.layout.item_home_style_0, exposing the title row and the name text.
 */
public abstract class ItemHomeStyle0Binding extends ViewDataBinding {
  @h0
  public final LinearLayout llTitle;

  @h0
  public final TextView tvName;

  /**
   * The title row and name text are stored in that order as final fields.
   */
  public ItemHomeStyle0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTitle, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.tvName = tvName;
  }

  @h0
  public static ItemHomeStyle0Binding inflate(@h0 LayoutInflater inflater) {
    // Uses the component from a.l.l.i() when the caller gives none.
    return inflate(inflater, a.l.l.i());
  }

  @Deprecated
  @h0
  public static ItemHomeStyle0Binding inflate(@h0 LayoutInflater inflater, @i0 Object component) {
    // The root is null and attachToRoot is false, so the view comes back unattached.
    return (ItemHomeStyle0Binding)ViewDataBinding.X(inflater, R.layout.item_home_style_0, null, false, component);
  }

  @h0
  public static ItemHomeStyle0Binding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, a.l.l.i());
  }

  @Deprecated
  @h0
  public static ItemHomeStyle0Binding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup root,
      boolean attachToRoot, @i0 Object component) {
    return (ItemHomeStyle0Binding)ViewDataBinding.X(inflater, R.layout.item_home_style_0, root, attachToRoot, component);
  }

  /**
   * The view passed in must have been inflated from R.layout.item_home_style_0.
   */
  public static ItemHomeStyle0Binding bind(@h0 View view) {
    return bind(view, a.l.l.i());
  }

  @Deprecated
  public static ItemHomeStyle0Binding bind(@h0 View view, @i0 Object component) {
    return (ItemHomeStyle0Binding)ViewDataBinding.n(component, view, R.layout.item_home_style_0);
  }
}

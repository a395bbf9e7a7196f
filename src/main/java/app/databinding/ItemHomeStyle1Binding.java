package app.databinding;

import a.b.h0;
import a.b.i0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.intlscapp.showatune.R;

/**
 * Binding for R.layout.item_home_style_1, exposing the cover image, the row and the name text.
 */
public abstract class ItemHomeStyle1Binding extends ViewDataBinding {
  @h0
  public final ImageView ivCover;

  @h0
  public final LinearLayout llRecColumn;

  @h0
  public final TextView tvName;

  /**
   * Arguments must keep this order: cover, row, name.
   */
  public ItemHomeStyle1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout llRecColumn, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llRecColumn = llRecColumn;
    this.tvName = tvName;
  }

  @h0
  public static ItemHomeStyle1Binding inflate(@h0 LayoutInflater inflater) {
    // Uses the component from a.l.l.i() when the caller gives none.
    return inflate(inflater, a.l.l.i());
  }

  @Deprecated
  @h0
  public static ItemHomeStyle1Binding inflate(@h0 LayoutInflater inflater, @i0 Object component) {
    // Inflates with no parent; the caller attaches the view later.
    return (ItemHomeStyle1Binding)ViewDataBinding.X(inflater, R.layout.item_home_style_1, null, false, component);
  }

  @h0
  public static ItemHomeStyle1Binding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, a.l.l.i());
  }

  @Deprecated
  @h0
  public static ItemHomeStyle1Binding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup root,
      boolean attachToRoot, @i0 Object component) {
    return (ItemHomeStyle1Binding)ViewDataBinding.X(inflater, R.layout.item_home_style_1, root, attachToRoot, component);
  }

  /**
   * The view passed in must come from R.layout.item_home_style_1.
   */
  public static ItemHomeStyle1Binding bind(@h0 View view) {
    return bind(view, a.l.l.i());
  }

  @Deprecated
  public static ItemHomeStyle1Binding bind(@h0 View view, @i0 Object component) {
    // The given component and view are passed to ViewDataBinding.n with this layout id.
    return (ItemHomeStyle1Binding)ViewDataBinding.n(component, view, R.layout.item_home_style_1);
  }
}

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
 * Binding for R.layout.activity_splash; the three views are exposed as final fields set once in
 * the constructor.
 */
public abstract class SplashActivityBinding extends ViewDataBinding {
  @h0
  public final LinearLayout llLoading;

  @h0
  public final ImageView splashHolder;

  @h0
  public final TextView tvLoading;

  /**
   * The view arguments are stored as given, in this order: loading row, splash image, loading
   * text.
   */
  public SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoading, ImageView splashHolder, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.splashHolder = splashHolder;
    this.tvLoading = tvLoading;
  }

  @h0
  public static SplashActivityBinding inflate(@h0 LayoutInflater inflater) {
    // Falls back to the component from a.l.l.i() when the caller gives none.
    return inflate(inflater, a.l.l.i());
  }

  @Deprecated
  @h0
  public static SplashActivityBinding inflate(@h0 LayoutInflater inflater, @i0 Object component) {
    // Inflates detached (null root, attachToRoot false), so the caller must add the root view
    // itself.
    return (SplashActivityBinding)ViewDataBinding.X(inflater, R.layout.activity_splash, null, false, component);
  }

  @h0
  public static SplashActivityBinding inflate(@h0 LayoutInflater inflater,
      @i0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, a.l.l.i());
  }

  @Deprecated
  @h0
  public static SplashActivityBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup root,
      boolean attachToRoot, @i0 Object component) {
    return (SplashActivityBinding)ViewDataBinding.X(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  /**
   * Binds to an existing view that must come from R.layout.activity_splash.
   */
  public static SplashActivityBinding bind(@h0 View view) {
    return bind(view, a.l.l.i());
  }

  @Deprecated
  public static SplashActivityBinding bind(@h0 View view, @i0 Object component) {
    return (SplashActivityBinding)ViewDataBinding.n(component, view, R.layout.activity_splash);
  }
}

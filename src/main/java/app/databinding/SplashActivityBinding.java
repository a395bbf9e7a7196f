/*
 * Typed view holder for the activity_splash layout, exposing the loading container, a splash
 * ImageView and a loading TextView. Static factories inflate that layout, optionally into a
 * parent, or bind to an existing tree. Each one casts the ViewDataBinding result to this type. The
 * root view itself is not a public field here, and component-less overloads pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SplashActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ImageView splashHolder;

  @NonNull
  public final TextView tvLoading;

  /**
   * Arguments arrive in field order llLoading, splashHolder, tvLoading, which differs from their
   * array slots in the subclass.
   */
  public SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoading, ImageView splashHolder, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.splashHolder = splashHolder;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the component from DataBindingUtil.getDefaultComponent() when the caller gives none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attachToRoot false, so the root is returned unattached and without
    // container layout params.
    return (SplashActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is R.layout.activity_splash, not a name derived from the class.
    return (SplashActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  public static SplashActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_splash tree; the result is cast to this type.
    return (SplashActivityBinding)ViewDataBinding.bind(component, view, R.layout.activity_splash);
  }
}

package app.meta;

import androidx.databinding.BindingBuildInfo;

/**
 * The class carries only the BindingBuildInfo annotation and has no members of its own.
 */
@BindingBuildInfo
public class ProguardKeep {
}

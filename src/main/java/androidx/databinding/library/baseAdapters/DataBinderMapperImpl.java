package androidx.databinding.library.baseAdapters;

/** This module's data binding mapper: it has no binding layouts. */
public class DataBinderMapperImpl extends com.core.base.DataBinderMapperImpl {
}

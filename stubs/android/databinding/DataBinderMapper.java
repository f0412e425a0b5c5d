// Stand-in for the Android data binding runtime (the served version lacks DataBinderMapper,
// setLifecycleOwner and setContainedBinding): the mapper that the generated DataBinderMapperImpl
// fills in.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}

// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding:databinding-runtime, which
// no registry here serves). With no generated DataBinderMapper, a layout is mapped to its generated binding
// by the generator's naming rule: layout "reg_face_activity" of package P -> P.databinding.RegFaceActivityBindingImpl
// built with (DataBindingComponent, View).
package androidx.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private DataBindingUtil() {
    }

    /** The app sets no default component. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        int before = parent == null ? 0 : parent.getChildCount();
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(before);
        }
        return bind(view, layoutId, bindingComponent);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, int layoutId, DataBindingComponent bindingComponent) {
        Resources res = root.getResources();
        String name = res.getResourceEntryName(layoutId);
        StringBuilder cls = new StringBuilder(res.getResourcePackageName(layoutId)).append(".databinding.");
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        cls.append("BindingImpl");
        Class<?> type;
        try {
            type = Class.forName(cls.toString(), true, DataBindingUtil.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No data binding for layout " + name, e);
        }
        try {
            return (T) type.getConstructor(DataBindingComponent.class, View.class).newInstance(bindingComponent, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}

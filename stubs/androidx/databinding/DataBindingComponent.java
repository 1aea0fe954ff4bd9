// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime,
// which no registry here serves). The app declares no binding adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}

/*
 * Holds typed references to the views of the call-list fragment layout: a FrameLayout root, the
 * lvCalls list and the txtEmpty text. No variables are bound and no objects are observed, so the
 * binding only finds views. bind verifies the root's tag, the constructor stores the views in
 * public fields, and executeBindings only resets the dirty flags. The fragment's own code fills
 * the list and the empty-state text through those fields.
 */
package quavoria.application_trace.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import quavoria.application_trace.com.R;

public class FragmentCallListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * lvCalls and txtEmpty have no tag cleared by the constructor, so mapBindings finds them by
     * these ids and puts them in slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lvCalls, 1);
        sViewsWithIds.put(R.id.txtEmpty, 2);
    }

    /**
     * Only 0x1, full invalidation, is ever set. The starting value of -1 is overwritten when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ListView lvCalls;

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    public final TextView txtEmpty;

    public FragmentCallListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, found by its tag, and slots 1-2 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCallListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.lvCalls = ((ListView) bindings[1]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        // The root is the only view whose binding tag gets cleared. The two children were located
        // by id.
        this.mboundView0.setTag(null);
        this.txtEmpty = ((TextView) bindings[2]);
        setRootTag(root);
        // Schedules a rebind, although executeBindings applies nothing to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true only until the next executeBindings zeroes the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags under the lock is the whole job, and it lets hasPendingBindings
        // report false afterward.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_call_list against root, attaching the view only when
        // attachToRoot is true.
        return (FragmentCallListBinding)DataBindingUtil.<FragmentCallListBinding>inflate(inflater, R.layout.fragment_call_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCallListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the detached view.
        return bind(inflater.inflate(R.layout.fragment_call_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCallListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCallListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not layout/fragment_call_list_0, so a view from a
        // different layout fails here with a RuntimeException.
        if (!"layout/fragment_call_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCallListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

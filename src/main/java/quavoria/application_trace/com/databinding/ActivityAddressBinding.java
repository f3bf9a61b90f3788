/*
 * Connects the activity_address layout to an AddressActivity click handler through Android data
 * binding. The constructor pulls seven views from the inflated root and schedules a first bind;
 * executeBindings then puts two listeners on the back image and the add text. Each click goes
 * through _internalCallbackOnClick to mClick.onClick with the clicked view. setClick only stores
 * the handler, because the listeners read mClick when a click arrives rather than when they are
 * attached. The static inflate and bind overloads build instances, and bind first checks the
 * root's layout tag.
 */
package quavoria.application_trace.com.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.view_controller.more_section.AddressActivity;

public class ActivityAddressBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array that the constructor reads, e.g.
        // etxtHomeAddress to slot 5 and etxtOfficeAddress to slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeaderTLDetail, 3);
        sViewsWithIds.put(R.id.txtDate, 4);
        sViewsWithIds.put(R.id.etxtHomeAddress, 5);
        sViewsWithIds.put(R.id.etxtOfficeAddress, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout activityMain;
    @NonNull
    public final android.widget.EditText etxtHomeAddress;
    @NonNull
    public final android.widget.EditText etxtOfficeAddress;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.RelativeLayout rlHeaderTLDetail;
    @NonNull
    public final android.widget.TextView txtAdd;
    @NonNull
    public final android.widget.TextView txtDate;
    // variables
    @Nullable
    private AddressActivity mClick;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ActivityAddressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 7 slots and each is cast to its view type, so a layout whose view types
        // differ fails here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityMain = (android.widget.RelativeLayout) bindings[0];
        // Views in slots 0, 1 and 2 have their tags reset to null, while the id-mapped views in
        // slots 3 to 6 keep theirs.
        this.activityMain.setTag(null);
        this.etxtHomeAddress = (android.widget.EditText) bindings[5];
        this.etxtOfficeAddress = (android.widget.EditText) bindings[6];
        this.imgBack = (android.widget.ImageView) bindings[1];
        this.imgBack.setTag(null);
        this.rlHeaderTLDetail = (android.widget.RelativeLayout) bindings[3];
        this.txtAdd = (android.widget.TextView) bindings[2];
        this.txtAdd.setTag(null);
        this.txtDate = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 become the sourceId that picks a case in _internalCallbackOnClick:
        // imgBack gets mCallback11 with id 1, and txtAdd gets mCallback12 with id 2.
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 replaces every other bit, including the all-ones start value
                // of mDirtyFlags and any 0x1 from setClick; 0x2 is the bit that makes
                // executeBindings attach the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((AddressActivity) variable);
        }
        else {
            // Any other id is reported back as false. A click value that is not an
            // AddressActivity fails the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable AddressActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only 0x1 is raised, and executeBindings never tests it, so a new handler reattaches
            // nothing; the existing listeners see the new mClick on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public AddressActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so every field change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setClick that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quavoria.application_trace.com.view_controller.more_section.AddressActivity Click = mClick;
        // Only the 0x2 bit attaches listeners; flags of 0x1 alone, as after setClick, skip this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgBack.setOnClickListener(mCallback11);
            this.txtAdd.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // Click
                quavoria.application_trace.com.view_controller.more_section.AddressActivity Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                // mClick is read into a local once, so a setClick(null) between the check and the
                // call cannot cause a NullPointerException; with no handler the click is ignored.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.onClick(callbackArg_0);
                }
                break;
            }
            // Same handling as case 1, so both views reach the one onClick method and differ only
            // in the view passed in.
            case 2: {
                // Click
                quavoria.application_trace.com.view_controller.more_section.AddressActivity Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAddressBinding)android.databinding.DataBindingUtil.<ActivityAddressBinding>inflate(inflater, quavoria.application_trace.com.R.layout.activity_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ parameters are not applied before
        // binding.
        return bind(inflater.inflate(quavoria.application_trace.com.R.layout.activity_address, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_address_0 is accepted; any other tag, or none, throws
        // RuntimeException before a binding exists.
        if (!"layout/activity_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressBinding(bindingComponent, view);
    }
}

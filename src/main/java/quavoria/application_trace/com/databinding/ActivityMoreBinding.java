/*
 * Binds the activity_more layout to a MoreActivity handler. Four views (imgBack, txtMyProfile,
 * txtLogOut and an unnamed TextView kept as mboundView4) each get a click wrapper. Every wrapper
 * funnels into _internalCallbackOnClick, which forwards the view to the current mClick.
 * imbAppTrace and swAppTrace are exposed as fields only and get no listener. mDirtyFlags, locked
 * on this, coordinates setClick, invalidateAll and executeBindings, and the static inflate and
 * bind overloads create instances after checking the root tag.
 */
package quavoria.application_trace.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.view_controller.more_section.MoreActivity;

public class ActivityMoreBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-listed views take slots 5 and 6, above the tagged slots 0 to 4. These two views are
     * reachable through their fields, but no binding acts on them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imbAppTrace, 5);
        sViewsWithIds.put(R.id.swAppTrace, 6);
    }

    /**
     * Wrapper ids run from 1 to 4, and declaration order does not match. mCallback19 has id 2
     * (txtMyProfile), mCallback21 has id 4 (mboundView4), mCallback20 has id 3 (txtLogOut) and
     * mCallback18 has id 1 (imgBack).
     */
    private final android.view.View.OnClickListener mCallback19;

    private final android.view.View.OnClickListener mCallback21;

    private final android.view.View.OnClickListener mCallback20;

    private final android.view.View.OnClickListener mCallback18;

    /**
     * 0x1 is raised by setClick and 0x2 by invalidateAll. The initial -1 has all bits set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView imbAppTrace;

    @NonNull
    public final ImageView imgBack;

    /**
     * The root LinearLayout and the slot-4 TextView have no id in the layout, so they stay private
     * and are reached only through the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView4;

    @NonNull
    public final SwitchCompat swAppTrace;

    @NonNull
    public final TextView txtLogOut;

    @NonNull
    public final TextView txtMyProfile;

    public ActivityMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover indices 0 to 6. The count must match the highest slot plus one, or the
        // casts in the private constructor index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.imbAppTrace = ((ImageView) bindings[5]);
        this.imgBack = ((ImageView) bindings[1]);
        this.imgBack.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Only the five tagged views (slots 0 to 4) have their binding tag cleared here. The
        // id-listed imbAppTrace and swAppTrace are left untouched.
        this.mboundView0.setTag(null);
        this.mboundView4 = ((TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.swAppTrace = ((SwitchCompat) bindings[6]);
        this.txtLogOut = ((TextView) bindings[3]);
        this.txtLogOut.setTag(null);
        this.txtMyProfile = ((TextView) bindings[2]);
        this.txtMyProfile.setTag(null);
        // Lets DataBindingUtil look up this binding from the root view.
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 2);
        mCallback21 = new OnClickListener(this, 4);
        mCallback20 = new OnClickListener(this, 3);
        mCallback18 = new OnClickListener(this, 1);
        // Called last, so that all four wrappers exist before the scheduled rebind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment resets any pending 0x1 to 0x2. executeBindings reads only 0x2, so
            // the result is the same.
            mDirtyFlags = 0x2L;
        }
        // Queues executeBindings rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set. A lone 0x1 therefore still reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than click return false. A non-MoreActivity value
        // throws ClassCastException.
        if (BR.click == variableId) {
            setClick((MoreActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable MoreActivity Click) {
        // Written without the lock. The wrappers fetch this field on each click, so swapping
        // handlers needs no new listeners.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires a property-change notification for click, then queues a rebind.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public MoreActivity getClick() {
        return mClick;
    }

    @Nullable
    private MoreActivity mClick;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout binds no observable fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags atomically, so a flag set after this point triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoreActivity click = mClick;

        // Listeners depend only on the 0x2 flag. A later setClick sets just 0x1, so 0x1 & 0x2 == 0
        // and no listener is re-attached.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.imgBack.setOnClickListener(mCallback18);
                    this.mboundView4.setOnClickListener(mCallback21);
                    this.txtLogOut.setOnClickListener(mCallback20);
                    this.txtMyProfile.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        MoreActivity click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Ids 1 to 4 come from the wrappers: 1 is imgBack, 2 is txtMyProfile, 3 is txtLogOut and 4
        // is mboundView4. Every case sends the tapped view to click.onClick when a handler is set
        // and ignores the click otherwise. Ids outside 1 to 4 fall through with no effect.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_more into root, attaching only if attachToRoot is
        // true, and returns the binding for it.
        return (ActivityMoreBinding)DataBindingUtil.<ActivityMoreBinding>inflate(inflater, R.layout.activity_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so root layout params from the XML are ignored. bind then validates
        // the tag.
        return bind(inflater.inflate(R.layout.activity_more, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including a null tag, is rejected with
        // RuntimeException before construction.
        if (!"layout/activity_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}

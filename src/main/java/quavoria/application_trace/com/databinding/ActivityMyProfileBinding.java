/*
 * Binds the activity_my_profile layout to a MyProfileActivity handler. Of its sixteen mapped
 * views, only imgBack, imgPlus and txtAdd get click wrappers; the profile fields, image and header
 * are exposed for the handler to fill or read directly. Clicks pass through
 * _internalCallbackOnClick, which looks up mClick at click time and forwards the view. setClick,
 * invalidateAll and executeBindings share mDirtyFlags under a lock on this. The static inflate and
 * bind methods construct instances after the root tag check.
 */
package quavoria.application_trace.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.custom.CircularImageView;
import quavoria.application_trace.com.view_controller.more_section.MyProfileActivity;

public class ActivityMyProfileBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Twelve id-listed views fill slots 4 to 15, above the tagged slots 0 to 3. For example,
     * etxtOfficeAddress is stored at index 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlHeader, 4);
        sViewsWithIds.put(R.id.txtUserName, 5);
        sViewsWithIds.put(R.id.profile_img, 6);
        sViewsWithIds.put(R.id.etxtFirstName, 7);
        sViewsWithIds.put(R.id.txtLNEditP, 8);
        sViewsWithIds.put(R.id.etxtLastName, 9);
        sViewsWithIds.put(R.id.txtDNEditP, 10);
        sViewsWithIds.put(R.id.txtDisplayName, 11);
        sViewsWithIds.put(R.id.txtEmail1, 12);
        sViewsWithIds.put(R.id.txtEmail, 13);
        sViewsWithIds.put(R.id.etxtHomeAddress, 14);
        sViewsWithIds.put(R.id.etxtOfficeAddress, 15);
    }

    /**
     * Wrapper ids are 3, 1 and 2 in declaration order. mCallback13 (id 1) goes on imgBack,
     * mCallback14 (id 2) on imgPlus and mCallback15 (id 3) on txtAdd.
     */
    private final android.view.View.OnClickListener mCallback15;

    private final android.view.View.OnClickListener mCallback13;

    private final android.view.View.OnClickListener mCallback14;

    /**
     * Bit 0x1 tracks click changes and 0x2 a full rebind. The -1 start sets every bit until
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView etxtFirstName;

    @NonNull
    public final EditText etxtHomeAddress;

    @NonNull
    public final TextView etxtLastName;

    @NonNull
    public final EditText etxtOfficeAddress;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgPlus;

    /**
     * The root LinearLayout has no id in the layout, so it is kept private and taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final CircularImageView profileImg;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final TextView txtAdd;

    @NonNull
    public final TextView txtDNEditP;

    @NonNull
    public final TextView txtDisplayName;

    @NonNull
    public final TextView txtEmail;

    @NonNull
    public final TextView txtEmail1;

    @NonNull
    public final TextView txtLNEditP;

    @NonNull
    public final TextView txtUserName;

    public ActivityMyProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indices 0 to 15. Adding a tagged or id-listed view means raising this
        // count, or the casts below read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityMyProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        // Each cast must match the view's real class in the layout; a mismatch throws
        // ClassCastException during construction.
        this.etxtFirstName = ((TextView) bindings[7]);
        this.etxtHomeAddress = ((EditText) bindings[14]);
        this.etxtLastName = ((TextView) bindings[9]);
        this.etxtOfficeAddress = ((EditText) bindings[15]);
        this.imgBack = ((ImageView) bindings[1]);
        // Only the tagged views in slots 0 to 3 have their binding tag cleared. The twelve
        // id-listed views keep whatever tag they carry.
        this.imgBack.setTag(null);
        this.imgPlus = ((ImageView) bindings[2]);
        this.imgPlus.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.profileImg = ((CircularImageView) bindings[6]);
        this.rlHeader = ((RelativeLayout) bindings[4]);
        this.txtAdd = ((TextView) bindings[3]);
        this.txtAdd.setTag(null);
        this.txtDNEditP = ((TextView) bindings[10]);
        this.txtDisplayName = ((TextView) bindings[11]);
        this.txtEmail = ((TextView) bindings[13]);
        this.txtEmail1 = ((TextView) bindings[12]);
        this.txtLNEditP = ((TextView) bindings[8]);
        this.txtUserName = ((TextView) bindings[5]);
        // Registers this binding on the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        // Runs after the three wrappers are built, because the rebind it queues attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing, so a pending 0x1 is dropped. This has no effect
            // because executeBindings checks only 0x2.
            mDirtyFlags = 0x2L;
        }
        // Defers executeBindings to the next scheduled pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit reports pending work, including 0x1, which executeBindings does not act
            // on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than click returns false. The cast throws
        // ClassCastException if the value is not a MyProfileActivity.
        if (BR.click == variableId) {
            setClick((MyProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable MyProfileActivity Click) {
        // Assigned outside the lock. Because the click path reads this field on every click, the
        // newest handler is used without re-binding listeners.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks about click, then queues a rebind.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public MyProfileActivity getClick() {
        return mClick;
    }

    @Nullable
    private MyProfileActivity mClick;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields bound, a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so changes made while views are being
        // updated schedule a new pass instead of vanishing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyProfileActivity click = mClick;

        // Listeners are attached only on a full rebind. Example: a setClick after the first pass
        // leaves 0x1, and 0x1 & 0x2 == 0, so nothing is attached again.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.imgBack.setOnClickListener(mCallback13);
                    this.imgPlus.setOnClickListener(mCallback14);
                    this.txtAdd.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        MyProfileActivity click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // The ids match the wrappers: 1 is imgBack, 2 is imgPlus and 3 is txtAdd. Each case hands
        // the tapped view to click.onClick if a handler is set, and drops the click when mClick is
        // null. Any other id does nothing.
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
        }
    }
    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_my_profile under root, attaching only when
        // attachToRoot is true, and returns the matching binding.
        return (ActivityMyProfileBinding)DataBindingUtil.<ActivityMyProfileBinding>inflate(inflater, R.layout.activity_my_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so XML root layout params are not applied, then passed to
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_my_profile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Another layout's view, or a view with a null tag,
        // throws RuntimeException before any field is cast.
        if (!"layout/activity_my_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}

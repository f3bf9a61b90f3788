/*
 * Binds one row of the app list. An AppTraceData item supplies the icon bytes and the name shown
 * in imgAppIcon and txtAppName. setAppTraceData registers this binding as an observer of the item,
 * so later property changes arrive through onFieldChange. Each change sets a separate dirty bit
 * for the whole item, its icon or its name. executeBindings reads the collected bits, fetches only
 * the properties whose views need updating and pushes them into those views. txtDuration is looked
 * up by id but never filled here.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.dao.AppTraceData;

public class ListItemsAppBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * txtDuration is the only view without its tag cleared, so it is found by this id and placed
     * in slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtDuration, 3);
    }

    /**
     * 0x1 means the item was replaced or all its properties changed, 0x2 means the icon changed,
     * 0x4 means the name changed, and 0x8 means full invalidation.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView imgAppIcon;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView txtAppName;

    @NonNull
    public final TextView txtDuration;

    public ListItemsAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0-2 are found by binding tag, and slot 3 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemsAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the appTraceData variable, at local field 0.
        super(bindingComponent, root, 1);

        this.imgAppIcon = ((ImageView) bindings[1]);
        this.imgAppIcon.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.txtAppName = ((TextView) bindings[2]);
        this.txtAppName.setTag(null);
        this.txtDuration = ((TextView) bindings[3]);
        setRootTag(root);
        // Sets 0x8, which both update masks in executeBindings include, so the first pass fills
        // the icon and the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending property bits with 0x8 alone, which still covers both views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.appTraceData == variableId) {
            setAppTraceData((AppTraceData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration at slot 0 moves the change listener from the previous item to this one,
     * so changes on an old item no longer dirty this row. A null item drops the registration, and
     * both views are then set from null values.
     */
    public void setAppTraceData(@Nullable AppTraceData AppTraceData) {
        updateRegistration(0, AppTraceData);
        this.mAppTraceData = AppTraceData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appTraceData);
        super.requestRebind();
    }
    @Nullable
    public AppTraceData getAppTraceData() {
        return mAppTraceData;
    }

    @Nullable
    private AppTraceData mAppTraceData;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppTraceData((AppTraceData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property change to its own bit. Returning true reports the change as relevant so a
     * rebind follows, while any other property returns false and leaves the row untouched.
     */
    private boolean onChangeAppTraceData(AppTraceData AppTraceData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.AppIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.AppName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        byte[] appTraceDataAppIcon = null;
        String appTraceDataAppName = null;
        AppTraceData appTraceData = mAppTraceData;

        // 0xf covers every bit, so when no flags are set nothing is read from the item.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x1|0x2|0x8, so the icon is reread when the item, its icon or everything
            // changed. For example, a name-only change (0x4) gives 0x4 & 0xb = 0 and skips the
            // icon.
            if ((dirtyFlags & 0xbL) != 0) {
                    // With no item set, the property stays null and null is what reaches the view
                    // below.
                    if (appTraceData != null) {
                        appTraceDataAppIcon = appTraceData.getAppIcon();
                    }
            }
            // 0xd is 0x1|0x4|0x8, so a name-only change (0x4) rereads the name, while an icon-only
            // change gives 0x2 & 0xd = 0 and skips it.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (appTraceData != null) {
                        appTraceDataAppName = appTraceData.getAppName();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
                    // Hands the icon bytes, or null, to the static AppTraceData.loadImage for
                    // imgAppIcon, using the same mask as the read above so reads and writes stay
                    // paired.
                    quavoria.application_trace.com.dao.AppTraceData.loadImage(this.imgAppIcon, appTraceDataAppIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                    // Uses the same 0xd mask as the read, so the text changes only when the name
                    // was actually reread.
                    this.txtAppName.setText(appTraceDataAppName);
        }
    }
    @NonNull
    public static ListItemsAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemsAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.list_items_app against root, adding it only when attachToRoot is true,
        // as a list adapter usually passes false.
        return (ListItemsAppBinding)DataBindingUtil.<ListItemsAppBinding>inflate(inflater, R.layout.list_items_app, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemsAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemsAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached row view.
        return bind(inflater.inflate(R.layout.list_items_app, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemsAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemsAppBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not layout/list_items_app_0, so a recycled view from
        // another row layout fails with a RuntimeException instead of being bound wrongly.
        if (!"layout/list_items_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemsAppBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): appTraceData
        flag 1 (0x2L): appTraceData.AppIcon
        flag 2 (0x4L): appTraceData.AppName
        flag 3 (0x8L): null
    flag mapping end*/
}

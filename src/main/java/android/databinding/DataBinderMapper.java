package android.databinding;

import android.view.View;

@SuppressWarnings("unchecked")
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;
    public DataBinderMapper() {
    }
    /**
     * Returns the generated binding for a view that is already inflated, chosen by its layout
     * resource id. Each case binds the given view with the given component. Any id not listed here
     * yields null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        switch(layoutId) {
            case quavoria.application_trace.com.R.layout.activity_address:
                return quavoria.application_trace.com.databinding.ActivityAddressBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.activity_forgot_pwd:
                return quavoria.application_trace.com.databinding.ActivityForgotPwdBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.activity_home:
                return quavoria.application_trace.com.databinding.ActivityHomeBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.activity_list:
                return quavoria.application_trace.com.databinding.ActivityListBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.activity_login:
                return quavoria.application_trace.com.databinding.ActivityLoginBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.activity_more:
                return quavoria.application_trace.com.databinding.ActivityMoreBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.activity_my_profile:
                return quavoria.application_trace.com.databinding.ActivityMyProfileBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.fragment_app_list:
                return quavoria.application_trace.com.databinding.FragmentAppListBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.fragment_call_list:
                return quavoria.application_trace.com.databinding.FragmentCallListBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.fragment_timeline_list:
                return quavoria.application_trace.com.databinding.FragmentTimelineListBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.list_items_app:
                return quavoria.application_trace.com.databinding.ListItemsAppBinding.bind(view, bindingComponent);
            case quavoria.application_trace.com.R.layout.list_items_home:
                return quavoria.application_trace.com.databinding.ListItemsHomeBinding.bind(view, bindingComponent);
        }
        // Reached for every layout id that has no binding class in this mapper.
        return null;
    }
    /**
     * Variant for layouts bound from several root views. No layout is mapped here, so the result
     * is always null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }
    /**
     * Turns a root view tag such as "layout/activity_home_0" into its layout resource id. A null
     * tag, or any tag not listed, gives 0, which callers must treat as no match.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Each case value is the hashCode of the one tag compared inside it, so renaming a layout
        // means updating both together. The equals check is still required because different
        // strings can share a hash code. A collision falls through to break and ends at 0.
        final int code = tag.hashCode();
        switch(code) {
            case -2011884405: {
                if(tag.equals("layout/list_items_home_0")) {
                    return quavoria.application_trace.com.R.layout.list_items_home;
                }
                break;
            }
            case -1820045923: {
                if(tag.equals("layout/activity_forgot_pwd_0")) {
                    return quavoria.application_trace.com.R.layout.activity_forgot_pwd;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return quavoria.application_trace.com.R.layout.activity_login;
                }
                break;
            }
            case 402815770: {
                if(tag.equals("layout/activity_list_0")) {
                    return quavoria.application_trace.com.R.layout.activity_list;
                }
                break;
            }
            case 436941841: {
                if(tag.equals("layout/activity_more_0")) {
                    return quavoria.application_trace.com.R.layout.activity_more;
                }
                break;
            }
            case -625521033: {
                if(tag.equals("layout/list_items_app_0")) {
                    return quavoria.application_trace.com.R.layout.list_items_app;
                }
                break;
            }
            case 1377230307: {
                if(tag.equals("layout/fragment_timeline_list_0")) {
                    return quavoria.application_trace.com.R.layout.fragment_timeline_list;
                }
                break;
            }
            case -58742746: {
                if(tag.equals("layout/fragment_call_list_0")) {
                    return quavoria.application_trace.com.R.layout.fragment_call_list;
                }
                break;
            }
            case 293647131: {
                if(tag.equals("layout/activity_home_0")) {
                    return quavoria.application_trace.com.R.layout.activity_home;
                }
                break;
            }
            case -370017710: {
                if(tag.equals("layout/activity_my_profile_0")) {
                    return quavoria.application_trace.com.R.layout.activity_my_profile;
                }
                break;
            }
            case -2048236422: {
                if(tag.equals("layout/activity_address_0")) {
                    return quavoria.application_trace.com.R.layout.activity_address;
                }
                break;
            }
            case -2099439721: {
                if(tag.equals("layout/fragment_app_list_0")) {
                    return quavoria.application_trace.com.R.layout.fragment_app_list;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * Returns the property name for an id, which is its index in sKeys. Negative or too large ids
     * give null rather than throwing.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    private static class InnerBrLookup {
        /**
         * Array position is the id, so the order must stay in step with the ids passed to
         * convertBrIdToString. Inserting or removing a name shifts every later one. Entry 0 is
         * "_all".
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"AppFirstTimeStamp"
            ,"AppIcon"
            ,"AppIsServiceApp"
            ,"AppLastTimeStamp"
            ,"AppName"
            ,"AppPackageName"
            ,"AppTotalTimeInForeground"
            ,"AppTotalTimeInForegroundbyDay"
            ,"AppUsageLocation"
            ,"CurrentDate"
            ,"CurrentTimeStamp"
            ,"DeviceRecordId"
            ,"LastUpdated"
            ,"StartTime"
            ,"Status"
            ,"SyncStatus"
            ,"TaskId"
            ,"TimeDuration"
            ,"adapter"
            ,"appTraceData"
            ,"click"
            ,"endTime"
            ,"handler"
            ,"hanlder"
            ,"id"
            ,"startTime"};
    }
}

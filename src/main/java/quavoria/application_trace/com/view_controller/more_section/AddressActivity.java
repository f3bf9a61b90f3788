/*
 * Screen that collects a home and an office address, checks that both are non-blank, hands the
 * bound fields to its AddressModel for a latitude/longitude lookup and stores the trimmed texts in
 * ApplicationTracePreferences. The binding set up in onCreatePost sends clicks to onClick, so the
 * field reads there depend on that setup having run first. goToBack shows a success toast and then
 * closes the screen.
 */
package quavoria.application_trace.com.view_controller.more_section;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belbevik.lib.init.Env;
import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.view.AbstractFragmentActivity;

import java.util.Observable;

import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.databinding.ActivityAddressBinding;
import quavoria.application_trace.com.model.AddressModel;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;

/**
 * class used to give option of new address to add
 */
public class AddressActivity extends AbstractFragmentActivity implements View.OnClickListener {
    //region initialization
    private ActivityAddressBinding activityAddressBinding;
    /**
     * Created with the activity and returned by getModel, so the base class and the click handler
     * work on the same instance.
     */
    private AddressModel addressModel = new AddressModel();

    //endregion

    //region override method

    /**
     * this method is used to binding xml file
     *
     * @param savedInstanceState savedinstace state.
     */
    @Override
    protected void onCreatePost(Bundle savedInstanceState) {
        activityAddressBinding = DataBindingUtil.setContentView(this, R.layout.activity_address);
        // Registers this activity as the layout's click handler; without it, onClick is never
        // reached from the bound views.
        activityAddressBinding.setClick(this);
    }

    /**
     * this method returns the model instance of this screen
     *
     * @return BasicModel the model.
     */
    @Override
    protected BasicModel getModel() {
        return addressModel;
    }

    /**
     * abstract method of implementation.
     */
    @Override
    public void update(Observable o, Object arg) {

    }

    //endregion


    //region onclick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.txtAdd:
                // Fields are checked in order, home first; whitespace-only input such as "   "
                // trims to empty and counts as missing, and both fields show the same prompt.
                if (TextUtils.isEmpty(activityAddressBinding.etxtHomeAddress.getText().toString().trim())) {
                    Util.showCenteredToast(Env.appContext, getResources().getString(R.string.please_enter_address));
                } else if (TextUtils.isEmpty(activityAddressBinding.etxtOfficeAddress.getText().toString().trim())) {
                    Util.showCenteredToast(Env.appContext, getResources().getString(R.string.please_enter_address));
                } else {
                    // The lookup is requested before anything is saved; both addresses are then
                    // stored trimmed, e.g. " 5 Elm St " becomes "5 Elm St".
                    addressModel.getLatLngFromAddress(activityAddressBinding);
                    ApplicationTracePreferences.setHomeAddress(activityAddressBinding.etxtHomeAddress.getText().toString().trim());
                    ApplicationTracePreferences.setOfficeAddress(activityAddressBinding.etxtOfficeAddress.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    //endregion


    //region common method
    public void goToBack() {
        // The toast uses the application context from Env, while onBackPressed closes this
        // activity.
        Util.showCenteredToast( Env.appContext,getResources().getString(R.string.address_add_successfully));
        onBackPressed();
    }
    //endregion
}

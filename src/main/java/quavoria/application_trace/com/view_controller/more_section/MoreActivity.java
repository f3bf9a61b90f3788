/*
 * Settings screen offering back navigation, a link to the profile screen, and logout behind a
 * yes/no confirmation. Clicks from the bound layout arrive in onClick. The logout path dismisses
 * the dialog, checks connectivity, shows a progress dialog and then asks the LogoutModel, the same
 * instance getModel exposes, to log out.
 */
package quavoria.application_trace.com.view_controller.more_section;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.belbevik.lib.init.Env;
import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.view.AbstractFragmentActivity;

import java.util.Observable;

import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.databinding.ActivityMoreBinding;
import quavoria.application_trace.com.model.LogoutModel;

/**
 * set more section.
 */
public class MoreActivity extends AbstractFragmentActivity implements View.OnClickListener {
    //region variable declaration
    private ActivityMoreBinding activityMoreBinding;
    private LogoutModel logoutModel = new LogoutModel();
    /**
     * Kept as a field because the dialog's own button listener must reach it to dismiss it; it is
     * assigned from the return value before any of the dialog's buttons can be pressed.
     */
    private Dialog confirmDialog;
    //endregion

    //region override method

    /**
     * this method is used to binding xml file
     *
     * @param savedInstanceState savedinstace state.
     */
    @Override
    protected void onCreatePost(Bundle savedInstanceState) {
        activityMoreBinding = DataBindingUtil.setContentView(this, R.layout.activity_more);
        activityMoreBinding.setClick(this);
    }

    /**
     * this method returns the model instance of this screen
     *
     * @return BasicModel the model.
     */
    @Override
    protected BasicModel getModel() {
        return logoutModel;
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
            case R.id.txtLogOut:
                // Built on Env.currentActivity rather than on this; only one listener slot is
                // filled, and the other handler arguments are passed as null.
                confirmDialog = Util.showYesNoMessageDialog(Env.currentActivity,
                        Env.currentActivity.getResources().getString(R.string.do_you_want_to_logout),
                        Env.currentActivity.getResources().getString(R.string.app_name),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                // Logout runs only when the online check passes; otherwise the
                                // dialog simply closes. The progress dialog is opened before
                                // doLogOut is called and is not closed anywhere in this class.
                                if (Util.isDeviceOnline(true)) {
                                    Util.showProDialog(null);
                                    logoutModel.doLogOut();
                                }
                            }
                        },
                        null,
                        null);

                break;
            case R.id.txtMyProfile:
                // Opens the profile screen on top of this one, so going back from it returns here.
                Intent myProfileIntent = new Intent(this, MyProfileActivity.class);
                startActivity(myProfileIntent);
                break;
            default:
                break;
        }
    }
    //endregion
}

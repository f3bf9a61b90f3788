/*
 * Profile screen that fills its fields from values stored in ApplicationTracePreferences when it
 * is created, and lets the user open AddressActivity or save home and office addresses directly.
 * onCreatePost binds the layout and the click handler, looks up the image view, and then populates
 * the views. setProfiledata relies on that order because it writes through the binding and the
 * image view. The txtAdd action follows AddressActivity's save path using this screen's
 * MyProfileModel.
 */
package quavoria.application_trace.com.view_controller.more_section;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.view.AbstractFragmentActivity;

import java.util.Observable;

import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.custom.CircularImageView;
import quavoria.application_trace.com.databinding.ActivityMyProfileBinding;
import quavoria.application_trace.com.model.MyProfileModel;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;

public class MyProfileActivity extends AbstractFragmentActivity implements View.OnClickListener {

    //region initialization
    private MyProfileModel myProfileModel = new MyProfileModel();
    private ActivityMyProfileBinding activityMyProfileBinding;
    /**
     * Looked up with findViewById after the layout is set, and then used only to load the profile
     * picture.
     */
    private CircularImageView profile_img;
    //endregion

    //region override method

    /**
     * this method is used to binding xml file
     *
     * @param savedInstanceState savedinstace state.
     */
    @Override
    protected void onCreatePost(Bundle savedInstanceState) {
        activityMyProfileBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile);
        activityMyProfileBinding.setClick(this);

        profile_img = (CircularImageView) findViewById(R.id.profile_img);

        setProfiledata();
    }

    /**
     * The full name is built as first name, a space, then last name, so "First" and "Last" show
     * "First Last" in both name labels; an absent email shows "-". The image is loaded by its
     * stored name, with default_user_profile as the fallback resource. This method runs only from
     * onCreatePost.
     */
    private void setProfiledata() {
        //first name
        activityMyProfileBinding.etxtFirstName.setText(ApplicationTracePreferences.getUserFirstName());
        //last name
        activityMyProfileBinding.etxtLastName.setText(ApplicationTracePreferences.getUserLastName());
        //user first name and user last name
        activityMyProfileBinding.txtUserName.setText("" + ApplicationTracePreferences.getUserFirstName() + " " + ApplicationTracePreferences.getUserLastName());
        //user display name
        activityMyProfileBinding.txtDisplayName.setText("" + ApplicationTracePreferences.getUserFirstName() + " " + ApplicationTracePreferences.getUserLastName());
        //user email
        activityMyProfileBinding.txtEmail.setText("" + (ApplicationTracePreferences.getUserEmail()!=null?ApplicationTracePreferences.getUserEmail():"-"));

        Util.loadImage(this, profile_img, ApplicationTracePreferences.getImageName(), R.mipmap.default_user_profile);
    }


    /**
     * this method returns the model instance of this screen
     *
     * @return BasicModel the model.
     */
    @Override
    protected BasicModel getModel() {
        return myProfileModel;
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
            case R.id.imgPlus:
                // Opens the address entry screen on top of this one; the fields on this screen are
                // filled only in onCreatePost.
                Intent AddressIntent = new Intent(this, AddressActivity.class);
                startActivity(AddressIntent);
                break;
            case R.id.txtAdd:
                // The lookup is requested through the profile's model, and then both trimmed
                // address fields are stored.
                myProfileModel.getLatLngFromAddress(activityMyProfileBinding);
                ApplicationTracePreferences.setHomeAddress(activityMyProfileBinding.etxtHomeAddress.getText().toString().trim());
                ApplicationTracePreferences.setOfficeAddress(activityMyProfileBinding.etxtOfficeAddress.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    //endregion

    //region common method
    public void goToBack() {
        // Closes the screen without the toast that AddressActivity.goToBack shows.
        onBackPressed();
    }
    //endregion


}

package quavoria.application_trace.com.model;

import com.belbevik.lib.model.BasicModel;

import quavoria.application_trace.com.databinding.ActivityMyProfileBinding;

/**
 * Locates the typed home and office addresses, then the screen goes back.
 */
public class MyProfileModel extends BasicModel {

    public void getLatLngFromAddress(final ActivityMyProfileBinding binding) {
        CommonModel.locateAddresses(binding.etxtHomeAddress.getText().toString().trim(),
                binding.etxtOfficeAddress.getText().toString().trim(), new Runnable() {
                    @Override
                    public void run() {
                        binding.getClick().goToBack();
                    }
                });
    }
}

package quavoria.application_trace.com.model;

import com.belbevik.lib.model.BasicModel;

import quavoria.application_trace.com.databinding.ActivityAddressBinding;

/**
 * Locates the typed home and office addresses, then the screen goes back.
 */
public class AddressModel extends BasicModel {

    public void getLatLngFromAddress(final ActivityAddressBinding binding) {
        CommonModel.locateAddresses(binding.etxtHomeAddress.getText().toString().trim(),
                binding.etxtOfficeAddress.getText().toString().trim(), new Runnable() {
                    @Override
                    public void run() {
                        binding.getClick().goToBack();
                    }
                });
    }
}

package app.license;

import android.app.AlertDialog;
import android.view.View;

import jnhl.itsolutions.licensegenerator.MainActivity;
import jnhl.itsoultions.licensegenerator.R;

public final class GenerateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        String vendoId = activity.vendoIdInput.getText().toString();
        String generatorLicense = activity.generatorLicenseInput.getText().toString();

        if (vendoId.trim().length() == 0) {//                        Vendo ID and Generator License Validation
            activity.vendoIdInput.setError("Please Enter Vendo ID!");
        } else if (generatorLicense.length() == 0) {
            activity.generatorLicenseInput.setError("Please Enter Generator License!");
        } else {
//                        vendo id must be correct
            activity.vendoId = activity.vendoIdInput.getText().toString();
            new AlertDialog.Builder(v.getContext(), R.style.AlertDialogStyle)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Warning!")
                    .setMessage("Please make sure Vendo ID (" + activity.vendoId + ") is correct.\n\nAre you sure you want to generate license for Vendo ID: " + activity.vendoId + "?")
                    .setPositiveButton("Proceed", new ProceedClickListener(activity))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    public GenerateClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

package app.license;

import android.view.View;
import android.widget.Toast;

import jnhl.itsolutions.licensegenerator.MainActivity;
import jnhl.itsoultions.licensegenerator.R;

public final class CheckClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        String savedLicense = activity.getSavedLicense(activity.vendoIdInput.getText().toString());
        if (savedLicense.equals("none")) {
//                Vendo ID has no saved License
            Toast.makeText(activity.getApplicationContext(), "No Saved License for this Vendo ID", Toast.LENGTH_LONG).show();
            activity.statusText.setText(R.string.message_Nosaved);
        } else {
//                Vendo ID has saved License
            Toast.makeText(activity.getApplicationContext(), "Vendo ID was already generated check License below", Toast.LENGTH_LONG).show();
            activity.statusText.setText(R.string.message_generated);
        }
        activity.licenseText.setText(savedLicense);
    }

    public CheckClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

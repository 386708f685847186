package app.license;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import jnhl.itsolutions.licensegenerator.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class RefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
//                check generator lic balance
    public final void onClick(View view) {
        MainActivity act = activity;

        String generatorLicense;
        generatorLicense = act.generatorLicenseInput.getText().toString();
        String licenseList = act.validateLicense(generatorLicense);
        if (licenseList.equals("error")) {
//                no internet connection or invalid generator license
            Toast.makeText(act.getApplicationContext(), "Invalid Generator License or No internet Connection", Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject jo = new JSONObject(licenseList);
                String status = jo.getString("success");
                if (status.equals("true")) {
//                        valid generator license
                    JSONObject ja = jo.getJSONObject("data");
                    int timesActivated = ja.getInt("timesActivated");
                    int remainingActivations = ja.getInt("remainingActivations");
                    int timesActivatedMax = ja.getInt("timesActivatedMax");
//                        update balance
                    act.totalCount.setText(String.valueOf(timesActivatedMax));
                    act.generatedCount.setText(String.valueOf(timesActivated));
                    act.remainingCount.setText(String.valueOf(remainingActivations));

                    if (timesActivatedMax == 0) {
//                            Credits limit
                        Toast.makeText(act.getApplicationContext(), "Max Limit! Please Buy Generator License again", Toast.LENGTH_LONG).show();
                        Snackbar.make(view, "Max Limit! Please Buy Generator License again", Snackbar.LENGTH_LONG).setAction("Action", null).show();

                    } else {
                        Snackbar.make(view, "Balance Updated", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                    }
                } else {
//                        check generator license
                    Snackbar.make(view, "Check Generator License", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public RefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

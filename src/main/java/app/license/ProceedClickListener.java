package app.license;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.concurrent.ExecutionException;

import jnhl.itsolutions.licensegenerator.MainActivity;
import jnhl.itsoultions.licensegenerator.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProceedClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity act = activity;

//            validity check for vendo id
        String savedLic = act.getSavedLicense(act.vendoIdInput.getText().toString());
        if (!savedLic.equals("none")) {
//                vendo license was already generated
            Toast.makeText(act.getApplicationContext(), "Vendo ID was already generated check License below", Toast.LENGTH_LONG).show();
            act.statusText.setText(R.string.message_Already);
            act.licenseText.setText(savedLic);
            return;
        }

        boolean validGenLic = true;

//            validity check and balance for generator license
        String generatorLicense = act.generatorLicenseInput.getText().toString();
        String licenselist = act.validateLicense(generatorLicense);
        if (licenselist.equals("error")) {
//                no internet connection or invalid generator license
            Toast.makeText(act.getApplicationContext(), "Invalid Generator License or No internet Connection", Toast.LENGTH_LONG).show();
            validGenLic = false;
        } else {
            try {
                JSONObject jo = new JSONObject(licenselist);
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
                        validGenLic = false;
                    }
//                        if all conditions are ok, generate license
                } else {
//                        check generator license
                    Toast.makeText(act.getApplicationContext(), "Check Generator License", Toast.LENGTH_LONG).show();
                    validGenLic = false;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                validGenLic = false;
            }
        }

//            license generation
        if (validGenLic) {
            String postUrl = "https://vendor.example/wp-json/lmfwc/v2/licenses/activate/";
            String data = act.vendoIdInput.getText().toString();

            String dec_license = data;

            int dec = Integer.parseInt(dec_license) * 2;
            dec = dec + 1619;
            String firstPart = Integer.toString(dec, 16);

            dec = Integer.parseInt(dec_license) + 1234;
            dec = dec + 1619;
            String secondPart = Integer.toString(dec, 16);

            String nLicense = "ACME-" + firstPart + "-" + secondPart;

//                vendo id must not have a saved license yet
            if (act.getSavedLicense(data).equals("none")) {
                String response;
                try {
                    response = new LicenseRequestTask().execute(postUrl, generatorLicense).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    response = "error";
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    response = "error";
                }

                if (response.equals("error")) {
//                        no internet connection
                    Toast.makeText(act.getApplicationContext(), "Invalid Generator License or No internet Connection", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String jsonStatus = jsonObject.getString("success");
                        Toast.makeText(act.getApplicationContext(), "status:" + jsonStatus, Toast.LENGTH_LONG).show();
                        if (jsonStatus.equals("true")) {
                            JSONObject ja = jsonObject.getJSONObject("data");
                            int timesActivated = ja.getInt("timesActivated");
                            int timesActivatedMax = ja.getInt("timesActivatedMax");
                            int remaind = timesActivatedMax - timesActivated;
//                                    update balance
                            act.totalCount.setText(String.valueOf(timesActivatedMax));
                            act.generatedCount.setText(String.valueOf(timesActivated));
                            act.remainingCount.setText(String.valueOf(remaind));

                            Toast.makeText(act.getApplicationContext(), "Generating...", Toast.LENGTH_LONG).show();
                            nLicense = nLicense.toUpperCase();
                            act.statusText.setText(R.string.message_copypaste);
                            act.licenseText.setText(nLicense);
                            act.saveLicense(data, nLicense);
                            act.saveLicense("JNHLGENLIC", generatorLicense);
                            Toast.makeText(act.getApplicationContext(), "VENDO LIC: " + nLicense, Toast.LENGTH_LONG).show();
                        } else {
//                                    Check Generator License
                            Toast.makeText(act.getApplicationContext(), "Check Generator License", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(act.getApplicationContext(), "Vendo ID already In used", Toast.LENGTH_LONG).show();
            }
        }
    }

    public ProceedClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

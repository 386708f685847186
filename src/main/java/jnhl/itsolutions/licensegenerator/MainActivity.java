package jnhl.itsolutions.licensegenerator;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.license.CheckClickListener;
import app.license.CopyClickListener;
import app.license.GenerateClickListener;
import app.license.LicenseRequestTask;
import app.license.RefreshClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.concurrent.ExecutionException;

import jnhl.itsoultions.licensegenerator.R;

public class MainActivity extends AppCompatActivity {

    public String vendoId = "null";
    public TextView totalCount;
    public TextView generatedCount;
    public TextView remainingCount;
    public TextView licenseText;
    public EditText vendoIdInput;
    public TextView statusText;
    public EditText generatorLicenseInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectNonSdkApiUsage()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        }

        setTitle("License Generator V1.0.7");
        totalCount = findViewById(R.id.tv_dash_otal);
        generatedCount = findViewById(R.id.tv_dash_generated);
        remainingCount = findViewById(R.id.tv_dash_remaining);
        licenseText = findViewById(R.id.edit_text_message);
        vendoIdInput = findViewById(R.id.edit_text_Vendo_ID);
        generatorLicenseInput = findViewById(R.id.edit_text_generator_lic);
        statusText = findViewById(R.id.textView_message);
        Button buttonGenerate = findViewById(R.id.button_generate);
        Button buttonCheck = findViewById(R.id.button_check);
        FloatingActionButton floatingActionButtonRefresh = findViewById(R.id.floatingActionButton_refresh);
        ImageButton imageButtonCopy = findViewById(R.id.imageButton_copy);

//        auto load generator License if generator License were saved
        String savedGenLic = getSavedLicense("JNHLGENLIC");
        if (savedGenLic.equals("none")) {
            Toast.makeText(getApplicationContext(), "Hello, thanks for using the Acme System -admin", Toast.LENGTH_LONG).show();
        } else {
            generatorLicenseInput.setText(savedGenLic);
        }

        floatingActionButtonRefresh.setOnClickListener(new RefreshClickListener(this));
        imageButtonCopy.setOnClickListener(new CopyClickListener(this));
        buttonCheck.setOnClickListener(new CheckClickListener(this));
        buttonGenerate.setOnClickListener(new GenerateClickListener(this));
    }


    public String validateLicense(String jlval) {

        String hostUrl = "https://vendor.example/wp-json/lmfwc/v2/licenses/validate/";

        try {
            return new LicenseRequestTask().execute(hostUrl, jlval).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return "error";
        } catch (InterruptedException e) {
            e.printStackTrace();
            return "error";
        }

    }

    public String getSavedLicense(String key) {
//        For reading saved licenses
        SharedPreferences settings = getApplicationContext().getSharedPreferences("JNHLVENDOLIC", Context.MODE_PRIVATE);
        return settings.getString(key,"none");
    }
    public void saveLicense(String key, String license) {
//        For saving licenses
        SharedPreferences settings = getApplicationContext().getSharedPreferences("JNHLVENDOLIC",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key,license);
        editor.apply();
    }


}

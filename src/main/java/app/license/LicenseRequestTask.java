/*
 * Fetches a license server's reply on a background thread: params[0] and params[1] are joined with
 * nothing between them to form the URL, a GET is sent, and the body's lines are appended without
 * their line breaks. Any IOException, including one from opening the connection, is caught and the
 * literal "error" is returned instead.
 */
package app.license;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class LicenseRequestTask extends AsyncTask<String, Void, String> {

    @Override
    protected final String doInBackground(String... params) {
//        params: the licence server's url and the license key that follows it
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0] + params[1]).openConnection();
            try {
                connection.setRequestMethod("GET");
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
                reader.close();
                return body.toString();
            } finally {
                // Runs on both the success and the failure path, so the connection is released
                // before the result or the exception leaves the try.
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "error";
        }
    }
}

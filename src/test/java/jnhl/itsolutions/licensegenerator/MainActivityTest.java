/*
 * Robolectric tests that drive MainActivity through its buttons and input fields. They read the
 * results from toasts, the latest alert dialog, the activity's text views and the "JNHLVENDOLIC"
 * shared preferences. In those preferences a vendo ID key maps to its saved license, and
 * "JNHLGENLIC" holds the generator license. Tests that need stored data commit it before start(),
 * because the saved generator license is already in the input field once setup returns. No license
 * server accepts a request here, so every path that depends on one ends with the REFUSED toast.
 */
package jnhl.itsolutions.licensegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import jnhl.itsoultions.licensegenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected toast text whenever the server's answer is not accepted; both refresh and
     * generating for an unsaved ID reach it in these tests.
     */
    private static final String REFUSED = "Invalid Generator License or No internet Connection";

    /**
     * Same file and mode the activity uses, so entries committed here are what it reads back.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("JNHLVENDOLIC", Context.MODE_PRIVATE);
    }

    private static MainActivity start() {
        // setup() runs create, start and resume, so the title, the welcome toast and the loaded
        // preferences are in place before any assertion.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the most recent dialog shown in the test, or null if none has appeared; a null
     * result therefore means validation stopped before any confirmation dialog.
     */
    private static AlertDialog generate(MainActivity act, String vendoId, String generatorLicense) {
        act.vendoIdInput.setText(vendoId);
        act.generatorLicenseInput.setText(generatorLicense);
        act.findViewById(R.id.button_generate).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper runs whatever the click posted there, so its results show before the
     * caller asserts.
     */
    private static void proceed(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSetsTitleAndWelcomesWithoutSavedGeneratorLicense() {
        MainActivity act = start();
        assertEquals("License Generator V1.0.7", act.getTitle().toString());
        assertEquals("Hello, thanks for using the Acme System -admin", ShadowToast.getTextOfLatestToast());
        assertEquals("", act.generatorLicenseInput.getText().toString());
    }

    @Test
    public void startLoadsSavedGeneratorLicense() {
        saved().edit().putString("JNHLGENLIC", "GEN-42").commit();
        assertEquals("GEN-42", start().generatorLicenseInput.getText().toString());
    }

    @Test
    public void checkTellsVendoIdWithoutSavedLicense() {
        MainActivity act = start();
        act.vendoIdInput.setText("7");
        act.findViewById(R.id.button_check).performClick();
        assertEquals("No Saved License for this Vendo ID", ShadowToast.getTextOfLatestToast());
        assertEquals(act.getString(R.string.message_Nosaved), act.statusText.getText().toString());
        // A missing license shows as "none", the same value getSavedLicense returns for an absent
        // key.
        assertEquals("none", act.licenseText.getText().toString());
    }

    @Test
    public void checkShowsSavedLicense() {
        saved().edit().putString("7", "ACME-1A2B-3C4D").commit();
        MainActivity act = start();
        act.vendoIdInput.setText("7");
        act.findViewById(R.id.button_check).performClick();
        assertEquals(act.getString(R.string.message_generated), act.statusText.getText().toString());
        assertEquals("ACME-1A2B-3C4D", act.licenseText.getText().toString());
    }

    @Test
    public void copyPutsLicenseUpperCasedOnClipboard() {
        MainActivity act = start();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        // With licenseText still empty, the click only toasts and leaves the clipboard without a
        // primary clip.
        act.findViewById(R.id.imageButton_copy).performClick();
        assertEquals("Nothing to Copy", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());

        act.licenseText.setText("acme-1a2b-3c4d");
        act.findViewById(R.id.imageButton_copy).performClick();
        assertEquals("Copied to Clipboard!", ShadowToast.getTextOfLatestToast());
        // The copied text is upper-cased: "acme-1a2b-3c4d" becomes "ACME-1A2B-3C4D".
        assertEquals("ACME-1A2B-3C4D", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void generateAsksForVendoIdThenGeneratorLicense() {
        MainActivity act = start();
        // A vendo ID of a single space is rejected like an empty one, and the vendo ID is checked
        // before the generator license.
        assertNull(generate(act, " ", "GEN-42"));
        assertEquals("Please Enter Vendo ID!", act.vendoIdInput.getError().toString());

        assertNull(generate(act, "7", ""));
        assertEquals("Please Enter Generator License!", act.generatorLicenseInput.getError().toString());
    }

    @Test
    public void generateProceedShowsAlreadySavedLicense() {
        saved().edit().putString("7", "ACME-1A2B-3C4D").commit();
        MainActivity act = start();
        AlertDialog dialog = generate(act, "7", "GEN-42");
        // The confirmation message repeats the entered vendo ID in parentheses.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Vendo ID (7) is correct."));

        proceed(dialog);
        // Proceeding with an ID that already has a saved license shows that license with the
        // message_Already status.
        assertEquals(act.getString(R.string.message_Already), act.statusText.getText().toString());
        assertEquals("ACME-1A2B-3C4D", act.licenseText.getText().toString());
    }

    @Test
    public void refreshIsRefusedByLicenseServer() {
        MainActivity act = start();
        act.generatorLicenseInput.setText("GEN-42");
        act.findViewById(R.id.floatingActionButton_refresh).performClick();
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // After a refusal, all three counters show "0".
        assertEquals("0", act.totalCount.getText().toString());
        assertEquals("0", act.generatedCount.getText().toString());
        assertEquals("0", act.remainingCount.getText().toString());
    }

    @Test
    public void generateForNewVendoIdIsRefusedAtLicenseCheck() {
        MainActivity act = start();
        proceed(generate(act, "7", "GEN-42"));
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // A refused generation saves nothing: both the vendo ID and the generator license key read
        // back as "none", and licenseText stays empty.
        assertEquals("none", act.getSavedLicense("7"));
        assertEquals("none", act.getSavedLicense("JNHLGENLIC"));
        assertEquals("", act.licenseText.getText().toString());
    }
}

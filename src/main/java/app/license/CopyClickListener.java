package app.license;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import jnhl.itsolutions.licensegenerator.MainActivity;

public final class CopyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
//                Copy to clipboard
        String message = activity.licenseText.getText().toString();
        if (message.length() <= 0) {
            Toast.makeText(activity.getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("VendoLic", message.toUpperCase());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity.getApplicationContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
        }
    }

    public CopyClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

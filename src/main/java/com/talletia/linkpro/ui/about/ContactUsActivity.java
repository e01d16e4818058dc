/*
 * Contact screen with two actions on the same support address: composing an email and copying the
 * address to the clipboard.
 */
package com.talletia.linkpro.ui.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseActivity;

public class ContactUsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);

		findViewById(R.id.contact_email).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, and the
				// recipient comes from EXTRA_EMAIL. The chooser is shown with no title.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
				emailIntent.setData(Uri.parse("mailto:"));
				startActivity(Intent.createChooser(emailIntent, null));
			}
		});

		findViewById(R.id.engineering_copy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(getApplicationContext(), getString(R.string.copy_success_tip), Toast.LENGTH_SHORT).show();
				ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// Copies the same address the email intent uses, under the clip label "text".
				ClipData clip = ClipData.newPlainText("text", "support@mail.example");
				clipboardManager.setPrimaryClip(clip);
			}
		});
	}
}

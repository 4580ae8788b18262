// Stand-in for Google+'s share builder (internal name), which cannot be had here: builds the intent of the share
// screen: text, type, content URL, a call to action, the sender and the recipients' ids.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.plus.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

public final class j {
	private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.google.android.apps.plus");

	public j(Context context) {
	}

	public void a(String label, Uri uri, String deepLinkId) {
		intent.putExtra("call_to_action_label", label).putExtra("call_to_action_url", uri);
	}

	public void a(CharSequence text) {
		intent.putExtra(Intent.EXTRA_TEXT, text);
	}

	public void a(Uri contentUrl) {
		intent.putExtra("content_url", contentUrl);
	}

	public void a(String type) {
		intent.setType(type);
	}

	public void a(a_2 sender, List recipients) {
		ArrayList<String> ids = new ArrayList<String>();
		for(Object person : recipients) ids.add(((a_2) person).g());
		intent.putExtra("sender_id", sender.g()).putStringArrayListExtra("recipient_ids", ids);
	}

	public Intent a() {
		return intent;
	}
}
